/*
 * Follows each photo route out of the profile and back. The profile button's intent builds
 * CameraActivity or FileChooser, the test drives that activity until it finishes, and
 * leaveAndReturn gives the game its surface again. The game then holds, as playerPhoto, the same
 * bitmap the activity left in its static field, at the size it was made.
 */
package com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile's Take Photo and Select Photo, each through the activity it starts and back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest extends GameHarness {

	static Bitmap picture(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// One solid colour is enough, as only the width is checked after the round trip.
		bitmap.eraseColor(0xff2080c0);
		return bitmap;
	}

	/** Taps a profile button (0 Take Photo, 1 Select Photo) and returns the intent it sends. */
	Intent profileButton(int row) throws Exception {
		menu(1);
		waitFor(() -> status() == 5 && menusIn());
		// Profile rows lie at y = 50 + row*80 + 35, so 85 for Take Photo and 165 for Select Photo.
		tap(600, 50 + row * 80 + 35);
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	@Test
	public void takePhoto() throws Exception {
		Intent intent = profileButton(0);
		assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
		Preview preview = (Preview) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
		// The test opens the camera itself, then hands a JPEG straight to jpegCallback as the
		// camera would.
		preview.surfaceCreated(preview.getHolder());
		long now = SystemClock.uptimeMillis();
		preview.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 400, 240, 0));
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		picture(64, 48).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		preview.jpegCallback.onPictureTaken(jpeg.toByteArray(), preview.mCamera);
		assertTrue(camera.isFinishing());
		// Destroying the surface releases the camera before the game comes back.
		preview.surfaceDestroyed(preview.getHolder());

		leaveAndReturn();
		waitFor(() -> status() == 5);
		Bitmap photo = get("playerPhoto");
		assertSame(Preview.cameraImage, photo);
		assertEquals(64, photo.getWidth());
	}

	@Test
	public void selectPhoto() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "Pictures");
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, "face.png"))) {
			picture(30, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent intent = profileButton(1);
		FileChooser chooser = Robolectric.buildActivity(FileChooser.class, intent).setup().get();
		// Folders are listed with a trailing slash; clicking Pictures/ refills the entries, which
		// then hold face.png.
		chooser.getListView().performItemClick(null, chooser.entries.indexOf("Pictures/"), 0);
		chooser.getListView().performItemClick(null, chooser.entries.indexOf("face.png"), 0);
		assertTrue(chooser.isFinishing());

		leaveAndReturn();
		waitFor(() -> status() == 5);
		Bitmap photo = get("playerPhoto");
		assertSame(FileChooser.fileImage, photo);
		assertEquals(30, photo.getWidth());
	}
}
