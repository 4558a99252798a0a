/*
 * Runs the camera behind a frame overlay. The camera is opened and a CameraPreview is inserted
 * under the other views in onResume, and both are torn down in onPause, so camera and preview are
 * valid only while the activity is resumed. shoot asks for a picture once the preview is ready.
 * onPictureTaken draws the frame view onto the decoded photo and keeps the result in shot, and
 * share saves that bitmap as a JPEG and offers it to other apps. The layout holding the preview,
 * frame, shoot and share views must already be set before onResume.
 */
package com.ixranix.frames;

import java.io.File;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.a.a.d;
import com.google.android.gms.analytics.Tracker;
import com.ixranix.R;
import com.ixranix.utils.ErrorLogger;
import com.ixranix.utils.MenuHandler;

public class BaseActivity extends FragmentActivity implements Camera.PictureCallback {

	private MenuHandler menuHandler;
	private Camera camera;
	private CameraPreview preview;
	private Bitmap shot;
	private boolean shareAndSave;
	private boolean multipleShots;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menuHandler = new MenuHandler(this, new Tracker());
		// The share text is the tApp string followed directly by the package name.
		menuHandler.setShareText(getString(R.string.tApp) + getPackageName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		// Maps display rotation 0, 1, 2 and 3 to 90, 0, 270 and 180 degrees; for example, rotation
		// 1 gives (450 - 90) % 360 = 0.
		int degrees = (450 - 90 * getWindowManager().getDefaultDisplay().getRotation()) % 360;
		camera.setDisplayOrientation(degrees);
		Camera.Parameters parameters = camera.getParameters();
		// The same angle is stored as the picture rotation, so the JPEG comes out turned like the
		// preview.
		parameters.setRotation(degrees);
		camera.setParameters(parameters);
		preview = new CameraPreview(this, camera);
		((ViewGroup) findViewById(R.id.preview)).addView(preview, 0);
	}

	@Override
	protected void onPause() {
		((ViewGroup) findViewById(R.id.preview)).removeView(preview);
		// Released so the camera is free while paused; onResume opens it again, so every resume
		// needs a matching pause.
		camera.release();
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items that MenuHandler does not handle fall through to the default handling.
		return menuHandler.handleMenuItem(item) || super.onOptionsItemSelected(item);
	}

	public void shoot(View view) {
		// Skips the shot until the preview reports ready, so a tap that comes too early does
		// nothing.
		if (preview.isReady()) {
			camera.takePicture(null, null, this);
		}
	}

	public void onPictureTaken(byte[] data, Camera camera) {
		// Decoded bitmaps are immutable by default and a Canvas needs a mutable one, so the photo
		// is copied as mutable ARGB_8888.
		shot = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length).copy(Bitmap.Config.ARGB_8888, true);
		View frame = findViewById(R.id.frame);
		Canvas canvas = new Canvas(shot);
		// Scales view coordinates to picture pixels so the frame covers the whole photo; a
		// 1280x960 shot under a 640x480 frame gives 2 on both axes.
		canvas.scale((float) shot.getWidth() / frame.getWidth(), (float) shot.getHeight() / frame.getHeight());
		frame.draw(canvas);
		if (shareAndSave) {
			findViewById(R.id.share).setVisibility(View.VISIBLE);
		}
		// takePicture stops the camera preview, so it is restarted here for the next shot;
		// otherwise the shoot button is hidden.
		if (multipleShots) {
			preview.startPreview();
		} else {
			findViewById(R.id.shoot).setVisibility(View.GONE);
		}
	}

	public void share(View view) {
		// The file is named by the current time in milliseconds inside the public Pictures folder,
		// so each share writes a new file.
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
			// share uses the shot left by onPictureTaken; the share button only appears after one.
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
			Toast.makeText(this, file.getPath(), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, android.net.Uri.fromFile(file));
			startActivity(Intent.createChooser(intent, getString(R.string.tCompartir)));
		} catch (java.io.IOException e) {
			// A failed write is logged and reported, and the chooser is not opened.
			ErrorLogger.logError(this, e);
			d.a(e);
			Toast.makeText(this, R.string.eErrorGuardar, Toast.LENGTH_SHORT).show();
		}
	}

	public void setEdgeMargin(boolean edgeMargin) {
		// The margin is the edge dimension or 0, applied as padding on all four sides of the
		// preview container.
		int margin = edgeMargin ? getResources().getDimensionPixelSize(R.dimen.edge) : 0;
		findViewById(R.id.preview).setPadding(margin, margin, margin, margin);
	}

	/**
	 * FIT_XY stretches the frame image to the view's size; MATRIX draws it at its own size.
	 */
	public void setAutoScale(boolean autoScale) {
		((ImageView) findViewById(R.id.frame)).setScaleType(autoScale ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.MATRIX);
	}

	public void enableShareAndSave() {
		shareAndSave = true;
	}

	public void setMultipleShots(boolean multipleShots) {
		this.multipleShots = multipleShots;
	}

	public void enableAutoRotation() {
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}
}
