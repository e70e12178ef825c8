// A stand-in for the Leadbolt app-wall SDK class com.rygzzyqfdce.AdController, with only the
// members the game calls. No ad is served here; loadAdCount counts the calls to loadAd().
package com.rygzzyqfdce;

import android.content.Context;

public class AdController {

	public int loadAdCount;

	public AdController(Context context, String sectionId) {
	}

	public void loadAdToCache() {
	}

	public void loadAd() {
		loadAdCount++;
	}

	public void destroyAd() {
	}
}
