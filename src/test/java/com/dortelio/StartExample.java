package com.dortelio;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game and saves the main menu as target/start.png. The host (Robolectric) never
 * creates the view's surface, so GameHarness hands it a canvas on an 800x480 bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends GameHarness {
	@Test
	public void start() throws Exception {
		frames();
		File picture = new File("target/start.png");
		synchronized (holder) {
			try (FileOutputStream out = new FileOutputStream(picture)) {
				holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		System.out.println("main menu saved as " + picture.getAbsolutePath());
	}
}
