/* Stand-in for the analytics tracker: hits go to the log. */
package com.google.android.gms.analytics;

import java.util.Map;

import android.util.Log;

public class Tracker {
	/**
	 * Unlike the real tracker, nothing is queued or sent over the network.
	 */
	public void send(Map<String, String> hit) {
		Log.i("Tracker", hit.toString());
	}
}
