/*
 * Checks, under Robolectric with native graphics, how LanderAlpha counts, erases, measures and
 * wraps text, and how JavaSprite cuts a sheet into frames. LanderAlpha treats emoticons, and the
 * word "nerd", as single characters. JavaSprite rejects frame sizes that do not divide its sheet,
 * and draws one frame chosen by index.
 */
package com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** LanderAlpha's emoticon-aware text rules and JavaSprite's frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAndSpriteTest {
	Resources res = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void emoticonsCountAndEraseAsOneCharacter() throws Exception {
		LanderAlpha text = new LanderAlpha(res);
		// ":)" counts as one unit, so ":)hi" has length 3, while ">:O" is a single unit and the
		// whole word "nerd" has length 1.
		assertEquals(3, text.length(":)hi"));
		assertEquals(2, text.length("a>:O"));
		assertEquals(1, text.length("nerd"));
		// Backspace removes only the last unit. A trailing emoticon goes whole, a letter after an
		// emoticon leaves the emoticon in place, and empty input stays empty.
		assertEquals("ab", text.backspace("ab:)"));
		assertEquals("x:)a", text.backspace("x:)ab"));
		assertEquals("a", text.backspace("ab"));
		assertEquals("", text.backspace(""));
	}

	/** Widths in device pixels on a 1600-wide screen; a line that its words fill exactly keeps the next word. */
	@Test
	public void widthsAndWrappedLines() throws Exception {
		LanderAlpha text = new LanderAlpha(res);
		text.paint = new Paint();
		text.paint.setTextSize(60);
		// deviceWidth and deviceHeight are static fields of WotcardView, so each test sets them
		// before it measures or draws.
		WotcardView.deviceWidth = 1600;
		assertEquals(48, text.textWidth(":)"));
		assertEquals((int) text.paint.measureText("a"), text.textWidth("a"));
		WotcardView.deviceWidth = 800;
		WotcardView.deviceHeight = 480;
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		// The width fits "ab cd" exactly, so "ab cd ab" breaks into two lines, and DrawString
		// returns twice its single-line result.
		int width = text.Length("ab") + text.Length(" cd");
		assertEquals(2 * text.DrawString(canvas, "ab", 0, 0, width, false), text.DrawString(canvas, "ab cd ab", 0, 0, width, false));
	}

	@Test
	public void spriteSheetsSplitIntoWholeFramesRowByRow() throws Exception {
		Bitmap sheet = Bitmap.createBitmap(96, 48, Bitmap.Config.ARGB_8888);
		// Builds a 4 by 2 grid of 24-pixel frames numbered left to right, then down. Frame k is
		// filled with colour k*20, so frame 6 sits at column 2, row 1 with blue 120.
		for (int frame = 0; frame < 8; frame++)
			for (int x = 0; x < 24; x++)
				for (int y = 0; y < 24; y++)
					sheet.setPixel(frame % 4 * 24 + x, frame / 4 * 24 + y, 0xff000000 | frame * 20);
		try {
			new JavaSprite(res, sheet, 25, 24);
			fail("a width that does not divide the sheet");
		} catch (Exception expected) {
			assertEquals("Invalid width parameter supplied", expected.getMessage());
		}
		try {
			new JavaSprite(res, sheet, 24, 25);
			fail("a height that does not divide the sheet");
		} catch (Exception expected) {
			assertEquals("Invalid height parameter supplied", expected.getMessage());
		}
		JavaSprite sprite = new JavaSprite(res, sheet, 24, 24);
		Bitmap screen = Bitmap.createBitmap(1600, 960, Bitmap.Config.ARGB_8888);
		sprite.paint(new Canvas(screen), null, 6, 100, 50, 0);
		// Pixel 210 falls inside the drawn frame 6, while 190 and 250 fall outside it, so only one
		// frame's width is drawn.
		assertEquals(0xff000000 | 120, screen.getPixel(210, 110));
		assertEquals(0, screen.getPixel(190, 110));
		assertEquals(0, screen.getPixel(250, 110));
	}
}
