// A stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdRequest, with only
// the members the game calls. No ad is served here.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
