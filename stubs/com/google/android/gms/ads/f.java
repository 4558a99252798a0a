/* Stand-in for the interstitial ad: a() only logs. */
package com.google.android.gms.ads;

import android.util.Log;

public class f {
	public void a() {
		Log.i("f", "interstitial");
	}
}
