/*
 * Maps options-menu selections to actions for a host activity. Each recognised item first sends an
 * analytics event, then opens settings, a share chooser, the app's store page or a links page, or
 * runs the exit flow. Share text and the interstitial ad are optional and are set by the caller
 * before the menu is used. If no activity can handle a launched intent, a toast is shown instead
 * of letting the exception escape.
 */
package com.ixranix.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.a.a.d;
import com.ixranix.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MenuHandler {

	
	private FragmentActivity activity;
	private Tracker analyticsTracker;
	private PromoState promo;
	/**
	 * When this stays null, exit finishes the activity directly once promotion has been skipped.
	 */
	private InterstitialAd interstitial = null;
	/**
	 * Sent as EXTRA_TEXT; if it is never set, the shared text is null.
	 */
	private String shareText;

	public MenuHandler(FragmentActivity activity, Tracker analyticsTracker) {
		this.activity = activity;
		this.analyticsTracker = analyticsTracker;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public void setInterstitial(InterstitialAd interstitial) {
		this.interstitial = interstitial;
	}

	/**
	 * Returns true for the five handled ids and false otherwise, so the caller can pass unhandled
	 * items on.
	 */
	public boolean handleMenuItem(MenuItem item) {
		if (item.getItemId() == R.id.menu_config) {
			analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("menu_press").setLabel("settings").build());
			Intent settingsIntent = new Intent(activity, SettingsActivity.class);
			activity.startActivity(settingsIntent);
		} else if (item.getItemId() ==  R.id.menu_recomendar) {
			analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("menu_press").setLabel("recommend").build());
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.tRecomendarT));
			sendIntent.putExtra(Intent.EXTRA_TEXT, this.shareText);
		    try {
		    	// The chooser lets the user pick the target app; ActivityNotFoundException means
		    	// no app can take a plain-text send.
		    	activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getString(R.string.tEnviarCorreo)));
		    } catch (ActivityNotFoundException ex) {
		    	ErrorLogger.logError(activity, ex);
		    	d.a(ex);
		    	Toast.makeText(activity, activity.getResources().getString(R.string.eErrorCorreo), Toast.LENGTH_SHORT).show();
		    }
		} else if (item.getItemId() ==  R.id.menu_votar) {
			analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("menu_press").setLabel("vote").build());
			try {
				// The package name is appended to the tApp string, so the link points at this
				// app's own listing.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.tApp) + activity.getPackageName()));
				activity.startActivity(intent);
				// voteDone is written only after startActivity returns without throwing, so a
				// failed launch leaves it unset; commit writes synchronously.
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("voteDone", true);
				editor.commit();
			} catch (ActivityNotFoundException ex) {
		    	ErrorLogger.logError(activity, ex);
		    	d.a(ex);
		    	Toast.makeText(activity, activity.getResources().getString(R.string.eErrorMarket), Toast.LENGTH_SHORT).show();
			}
		} else if (item.getItemId() ==  R.id.menu_masapp) {
			analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("menu_press").setLabel("moreapp").build());
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.tLinks)));
				activity.startActivity(intent);
		    } catch (ActivityNotFoundException ex) {
		    	ErrorLogger.logError(activity, ex);
		    	d.a(ex);
		    	Toast.makeText(activity, activity.getResources().getString(R.string.eErrorMarket), Toast.LENGTH_SHORT).show();
		    }
		} else if (item.getItemId() == R.id.menu_salir) {
			analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("ui_action").setAction("menu_press").setLabel("exit").build());
			promo = new PromoState(activity);
    				// A true result from handleExit means it has taken over the exit, so nothing
    				// further runs here.
    				if (! promo.handleExit()){
    					SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
    					// The promotion dialog is shown only while the resource flag is on and the
    					// "promotedapp" preference is still false, its default.
    					if (activity.getResources().getBoolean(R.bool.promotedapp) && 
   	    						! sharedPref.getBoolean("promotedapp", false)){
   	    					PromotedAppDialog promotedAppDialog = new PromotedAppDialog();
   	    					promotedAppDialog.init(activity, analyticsTracker);
   	    					promotedAppDialog.show(activity.getSupportFragmentManager(), "PromotedApp");
   	    				} else if (interstitial != null){
   	    					// The activity is not finished here; the ad is shown in its place.
   	    					interstitial.show();
   	    				} else {
   	    					activity.finish();
   	    				}
    				}
		} else {
			return false;
		}
		return true;
	}
	
}
