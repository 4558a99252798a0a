/* Stand-in for the interstitial ad: show() only logs. */
package com.google.android.gms.ads;

import android.util.Log;

public class InterstitialAd {
	/**
	 * The real method displays a loaded ad full screen.
	 */
	public void show() {
		Log.i("InterstitialAd", "show");
	}
}
