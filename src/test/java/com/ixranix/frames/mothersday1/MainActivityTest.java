/*
 * Drives MainActivity under Robolectric through its full start-up and checks the frame screen,
 * taking and sharing a picture, the menu entries and the exit counter. The preview field is the
 * first child of the preview container, where BaseActivity inserts its CameraPreview.
 */
package com.ixranix.frames.mothersday1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.*;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import com.ixranix.frames.CameraPreview;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private CameraPreview preview = (CameraPreview) ((ViewGroup) activity.findViewById(R.id.preview)).getChildAt(0);

	/**
	 * Clicks a menu item, runs the main looper so posted work finishes, and returns the intent of
	 * the activity that was started, or null.
	 */
	private Intent click(int id) {
		shadowOf(activity).clickMenuItem(id);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startsTheFrameScreen() {
		assertNotNull(preview);
		// The fresh screen is expected to stretch the frame and to have no edge padding.
		assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) activity.findViewById(R.id.frame)).getScaleType());
		assertEquals(0, activity.findViewById(R.id.preview).getPaddingLeft());
	}

	@Test
	public void shootsOnlyOnALiveSurfaceThenShares() {
		View share = activity.findViewById(R.id.share);
		// Before surfaceCreated the preview is not ready, so no picture is taken and share stays
		// hidden.
		activity.findViewById(R.id.shoot).performClick();
		assertEquals(View.GONE, share.getVisibility());
		preview.surfaceCreated(preview.getHolder());
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// A 64x48 JPEG is passed straight to onPictureTaken instead of coming from the camera.
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		activity.onPictureTaken(jpeg.toByteArray(), null);
		assertEquals(View.VISIBLE, share.getVisibility());
		share.performClick();
		// share toasts the saved path, which is used to find the written file.
		String path = ShadowToast.getTextOfLatestToast();
		assertTrue(new File(path).length() > 0);
		// The started activity is the chooser; the send intent sits inside it as EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("file://" + path, send.getExtras().get(Intent.EXTRA_STREAM).toString());
	}

	@Test
	public void menuStartsItsScreensAndVoteFailsWithoutStore() {
		assertTrue(click(R.id.menu_config).getComponent().getClassName().endsWith("SettingsActivity"));
		Intent send = click(R.id.menu_recomendar).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.tRecomendarT), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.tLinks), click(R.id.menu_masapp).getDataString());
		// From here on, starting an activity that nothing resolves fails, as when no store app is
		// installed.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(R.id.menu_votar);
		assertEquals(activity.getString(R.string.eErrorMarket), ShadowToast.getTextOfLatestToast());
		// A failed vote must not be recorded.
		assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(activity).contains("voteDone"));
	}

	@Test
	public void exitFinishesTwiceThenOffersThePromotedApp() {
		// The exit count lives in shared preferences and outlives each new activity. Exits 1 and 2
		// finish; exit 3 leaves the activity running and shows the promoted-app dialog.
		for (int exit = 1; exit <= 3; exit++) {
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			click(R.id.menu_salir);
			assertEquals(exit < 3, activity.isFinishing());
		}
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
