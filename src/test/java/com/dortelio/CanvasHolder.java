package com.dortelio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The host's part of a surface: lockCanvas gives a Canvas on an 800x480 bitmap, which the game
 * thread draws each frame into while it holds this holder's lock.
 */
public class CanvasHolder implements SurfaceHolder {
	public final Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(bitmap);

	public Canvas lockCanvas() {
		return canvas;
	}

	volatile int frames;

	/** Waits a little for the next frame, as a display does, so that others get the lock between frames. */
	public Canvas lockCanvas(Rect dirty) {
		frames++;
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
		}
		return canvas;
	}

	public void unlockCanvasAndPost(Canvas canvas) {
	}

	public void addCallback(Callback callback) {
	}

	public void removeCallback(Callback callback) {
	}

	public boolean isCreating() {
		return false;
	}

	public void setType(int type) {
	}

	public void setFixedSize(int width, int height) {
	}

	public void setSizeFromLayout() {
	}

	public void setFormat(int format) {
	}

	public void setKeepScreenOn(boolean screenOn) {
	}

	public Rect getSurfaceFrame() {
		return new Rect(0, 0, 800, 480);
	}

	public Surface getSurface() {
		return null;
	}
}
