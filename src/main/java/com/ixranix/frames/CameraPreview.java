/*
 * Shows a live camera preview on a SurfaceView by registering itself as its surface holder's
 * callback, so the preview starts when the surface is created and is rebound whenever the surface
 * changes. A ready flag is set after a successful start on creation and cleared on destruction,
 * and it gates startPreview, which restarts the preview on demand. The Camera comes from the
 * caller and is never opened or released here.
 */
package com.ixranix.frames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.a.a.d;

@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback{

	private SurfaceHolder holder;  
	private Camera camera;
	/**
	 * True only between a successful surfaceCreated and the next surfaceDestroyed; surfaceChanged
	 * never sets it.
	 */
	private boolean ready = false;
	
	public CameraPreview(Context context, Camera camera) {
		super(context);
		d.a(android.util.Log.DEBUG,"CameraPreview", "CameraPreview");
		this.camera = camera;
		holder = getHolder(); 
		holder.addCallback(this);  
		// Older platforms need the push-buffer type for camera preview surfaces; newer ones set it
		// automatically.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		d.a(android.util.Log.DEBUG,"CameraPreview", "surfaceChanged");
		if (this.holder.getSurface() != null){
			try {  
				// The preview must be stopped before it is rebound to the resized surface; this
				// throws if none was running, which is harmless.
				camera.stopPreview();  
			} catch (Exception e){  
				// ignored
			}  
			try {  
				camera.setPreviewDisplay(this.holder);  
				camera.startPreview();   
			} catch (Exception e){
				d.a(android.util.Log.DEBUG,"CameraPreview", "Error starting camera preview: " + e.getMessage());
				d.a(e);
			}  
		}  
	}  

	public void surfaceCreated(SurfaceHolder holder) {
		d.a(android.util.Log.DEBUG,"CameraPreview", "surfaceCreated");
		try {  
			camera.setPreviewDisplay(holder);  
			camera.startPreview();  
			ready = true;
		} catch (Exception e) {  
			d.a(android.util.Log.DEBUG,"CameraPreview", "Error setting camera preview: " + e.getMessage());
			d.a(e);
		}  
	}  

	public void surfaceDestroyed(SurfaceHolder holder) {
		d.a(android.util.Log.DEBUG,"CameraPreview", "surfaceDestroyed");
		ready = false;
	}
	
	public boolean startPreview(){
		boolean ok = false;
		d.a(android.util.Log.DEBUG,"CameraPreview", "startPreview");
		try {  
			// Until the surface exists this returns false without touching the camera; it returns
			// true only if the restart succeeds.
			if (ready){
				camera.stopPreview();  
				camera.startPreview();
				ok = true;
			}
		} catch (Exception e) {  
			d.a(android.util.Log.DEBUG,"CameraPreview", "Error setting camera preview: " + e.getMessage());
			d.a(e);
		}  
		return ok;
	}
	
	public boolean isReady(){
		return ready;
	}
	
}
