// A stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdView, with only the
// members the game calls. No ad is served here: it shows a plain grey box with the word "AD".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("AD");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.GRAY);
	}

	public void loadAd(AdRequest request) {
	}
}
