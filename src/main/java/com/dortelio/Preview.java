/*
 * Shows the camera preview on this surface and turns a finger lift into a photo. surfaceCreated
 * opens the camera and starts the preview on the holder, onTouchEvent asks for a JPEG,
 * jpegCallback decodes it into the shared cameraImage and finishes cameraActivity, and
 * surfaceDestroyed stops and releases the camera. cameraActivity has to be set before a picture
 * arrives, since the callback calls finish on it.
 */
package com.dortelio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview that CameraActivity shows. A touch takes the picture; the JPEG becomes
 * cameraImage, which the game takes as the player's photo once CameraActivity has finished.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {

	public static Bitmap cameraImage;
	CameraActivity cameraActivity;
	Camera mCamera;

	Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			cameraImage = BitmapFactory.decodeByteArray(data, 0, data.length);
			cameraActivity.finish();
		}
	};

	public Preview(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			mCamera = Camera.open();
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
		} catch (Exception e) {
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Setting mCamera to null after release keeps onTouchEvent from using a released camera,
		// and a second destroy then does nothing.
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && mCamera != null)
			mCamera.takePicture(null, null, jpegCallback);
		// Consuming the press is what lets the view receive the later ACTION_UP.
		return true;
	}
}
