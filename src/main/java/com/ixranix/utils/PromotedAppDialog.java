/*
 * Offers to install a promoted app. init must run before the dialog is shown, since building it
 * and handling clicks use the stored activity and tracker.
 */
package com.ixranix.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixranix.R;

public class PromotedAppDialog extends DialogFragment implements DialogInterface.OnClickListener {

	private FragmentActivity activity;
	private Tracker analyticsTracker;

	/**
	 * Must be called before the dialog is shown; both fields stay null otherwise.
	 */
	public void init(FragmentActivity activity, Tracker analyticsTracker) {
		this.activity = activity;
		this.analyticsTracker = analyticsTracker;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(activity).setMessage(R.string.tPromocion)
				.setPositiveButton(R.string.tInstalar, this).setNegativeButton(R.string.tNo, this).create();
	}

	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button sends an install event and opens a link built from tApp
		// followed by tAppPromocionada.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("promoted_app").setLabel("install").build());
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.tApp) + activity.getString(R.string.tAppPromocionada))));
		}
		// Either button marks the promotion as answered and finishes the activity; commit writes
		// the flag synchronously before finish.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("promotedapp", true).commit();
		activity.finish();
	}
}
