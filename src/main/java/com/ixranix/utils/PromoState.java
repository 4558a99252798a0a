/*
 * Counts exits in the default shared preferences and finishes the activity on every exit except
 * each third. Exits 1 and 2 finish and return true, exit 3 returns false so the caller can act,
 * and exits 4 and 5 finish again.
 */
package com.ixranix.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

public class PromoState {

	private FragmentActivity activity;

	public PromoState(FragmentActivity activity) {
		this.activity = activity;
	}

	public boolean handleExit() {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
		int exits = sharedPref.getInt("exits", 0) + 1;
		sharedPref.edit().putInt("exits", exits).commit();
		if (exits % 3 == 0) {
			return false;
		}
		activity.finish();
		return true;
	}
}
