/*
 * Walks the menus as a player would, tapping at screen coordinates and waiting out each slide-out
 * with menu(), then checks the view's fields and, once, a drawn pixel. Menu rows sit at y = 20 +
 * row*80 + 40, so rows 0 to 3 are tapped at 60, 140, 220 and 300.
 */
package com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The menus, the profile with its keyboard, the settings, the highscores and the credits. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest extends GameHarness {

	/** The start: the splash gives way to the main menu, drawn with its sprites. */
	@Test
	public void startShowsTheMainMenu() throws Exception {
		assertNotNull(WotcardView.buttons);
		assertNotNull(WotcardView.textForButtons);
		assertNotNull(get("versus"));
		assertNotNull(((LanderAlpha) get("landerAlpha")).bigWhot);
		frames();
		// OR-ing 0xff000000 forces full alpha, so only red, green and blue are compared; reading
		// inside between keeps the game thread from drawing meanwhile.
		between(() -> assertEquals(Color.rgb(30, 60, 140), holder.bitmap.getPixel(510, 60) | 0xff000000));
	}

	@Test
	public void mainMenuButtonsSlideOutThenAct() throws Exception {
		// y 340 is where a fifth row would start, so no slide-out begins; row 0 at y 60 starts one
		// while the status is still 4.
		tap(600, 340);
		assertFalse(get("reverseMenu"));
		tap(600, 60);
		assertTrue(get("reverseMenu"));
		assertEquals(4, status());
		waitFor(() -> status() == 7);
		back();
		menu(1);
		waitFor(() -> status() == 5);
		back();
		waitFor(() -> status() == 4);
		menu(2);
		assertEquals("Confirm Load", get("title"));
		yes();
		assertEquals("No saved game to load", get("message"));
		yes();
		menu(3);
		assertEquals(6, status());
	}

	@Test
	public void soundIconTogglesTheMusic() throws Exception {
		// Robolectric's media player needs media info for its data source; a 1000 ms duration lets
		// it prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		tap(750, 430);
		assertFalse(get("sound"));
		tap(750, 430);
		assertTrue(get("sound"));
		assertTrue(((MediaPlayer) get("mediaPlayer")).isPlaying());
		tap(750, 430);
		assertEquals(null, get("mediaPlayer"));
	}

	@Test
	public void moreMenuOpensItsScreens() throws Exception {
		menu(3);
		menu(0);
		assertEquals("Confirm Load", get("title"));
		no();
		assertFalse(get("showConfirm"));
		menu(1);
		assertEquals(9, status());
		back();
		menu(2);
		assertEquals(29, status());
		assertEquals("Ada Sample", ((String[]) get("highscoreNames"))[0]);
		assertEquals(16, ((int[]) get("highscores"))[0]);
		back();
		menu(3);
		assertEquals(14, status());
		back();
		assertEquals(6, status());
	}

	@Test
	public void profileSavesAndOpensTheSettings() throws Exception {
		menu(1);
		waitFor(() -> status() == 5 && menusIn());
		// Profile rows lie at 85, 165, 245 and 325; the last answers Unavailable, the third opens
		// the settings with startAfter set.
		tap(600, 325);
		assertEquals("Unavailable", get("title"));
		yes();
		assertFalse(get("showMessage"));
		between(() -> set("highscoreName", "Ada"));
		tap(600, 245);
		assertEquals(9, status());
		assertTrue(get("startAfter"));
		back();
		back();
		waitFor(() -> status() == 4);
		// The name set in memory survives the surface going and coming back.
		leaveAndReturn();
		assertEquals("Ada", get("highscoreName"));
	}

	@Test
	public void keyboardEditsNameAndTaunt() throws Exception {
		menu(1);
		tap(100, 300);
		assertEquals(15, status());
		between(() -> set("highscoreName", ""));
		tap(40, 200);
		tap(60, 360);
		tap(120, 200);
		tap(120, 440);
		tap(40, 200);
		tap(200, 440);
		tap(40, 440);
		tap(150, 60);
		assertEquals("Qw1 :)", get("highscoreName"));
		// One tap here takes the trailing :) off, leaving Qw1 and its space.
		tap(740, 360);
		assertEquals("Qw1 ", get("highscoreName"));
		between(() -> set("highscoreName", "123456789012345"));
		// From 15 characters the first tap adds a 1 and the second nothing, so the name stops at
		// 16.
		tap(40, 200);
		tap(40, 200);
		assertEquals("1234567890123451", get("highscoreName"));
		between(() -> set("highscoreName", ""));
		// Back refills an empty name with Jane Doe and an empty taunt with some text.
		back();
		assertEquals("Jane Doe", get("highscoreName"));
		tap(100, 400);
		assertEquals(17, status());
		between(() -> set("taunt", "Hi"));
		tap(600, 440);
		assertEquals("Hi@", get("taunt"));
		between(() -> set("taunt", ""));
		back();
		assertEquals(5, status());
		assertTrue(((String) get("taunt")).length() > 0);
	}

	@Test
	public void settingsToggleAndSaveTheRules() throws Exception {
		menu(3);
		menu(1);
		tap(100, 100);
		tap(450, 100);
		tap(400, 300);
		tap(400, 350);
		tap(400, 400);
		int[] options = get("options");
		assertEquals("[0, 0, 1, 2, 3, 1, 5, 3, 0]", Arrays.toString(options));
		// After a tap, options[6] at 10 comes back as 4 and options[7] at 3 as 1; saving stores
		// options[6] as the string 4 under Options6.
		options[6] = 10;
		options[7] = 3;
		tap(400, 300);
		tap(400, 350);
		assertEquals(4, options[6]);
		assertEquals(1, options[7]);
		tap(400, 450);
		assertEquals(6, status());
		assertEquals("4", WotcardView.settings.getString("Options6", null));
	}

	@Test
	public void rubbingTheCreditsPlaysAsTheBoss() throws Exception {
		menu(3);
		menu(3);
		// Rubbing the credits sets isJavaDemon and the matching name; afterwards the profile row
		// leads to the settings (9), then to status 99 with playAny.
		for (int i = 0; i < 2000 && !(Boolean) get("isJavaDemon"); i++)
			touch(MotionEvent.ACTION_MOVE, 400, 240);
		assertEquals("IAmJava>=)", get("highscoreName"));
		yes();
		back();
		back();
		waitFor(() -> status() == 4);
		menu(1);
		assertEquals(9, status());
		tap(400, 450);
		assertEquals(99, status());
		tap(400, 90);
		assertTrue(get("playAny"));
		tap(400, 300);
		assertEquals(18, status());
	}

	@Test
	public void backLeavesSubmenusAndAsksToExitFromTheMainMenu() throws Exception {
		menu(3);
		back();
		assertTrue(get("isBack"));
		waitFor(() -> status() == 4);
		// From the main menu DoBackButton returns true.
		assertTrue(view.DoBackButton());
	}
}
