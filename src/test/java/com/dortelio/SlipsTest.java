/*
 * Checks single cases at the edges of play: the opponent's suit call after a whot, the boss
 * warning, a game restored when the surface returns, Next in the last lesson, and key releases at
 * a row's right edge. Each drives the game through the harness and reads its fields.
 */
package com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlipsTest extends GameHarness {

	@Test
	public void opponentsWhotAsksForItsLastCardsSuit() throws Exception {
		startMatch();
		between(() -> {
			deal("board", 4, 2);
			deal("opponent", 20, 5, 7, 3);
			set("playersTurn", false);
		});
		waitFor(() -> get("showMessage"));
		assertEquals("OPPONENT", get("title"));
		yes();
		waitFor(() -> get("playersTurn"));
		// The suit asked for is 3, that of 7/3, the one card the opponent still holds.
		assertEquals(3, (int) (Integer) get("wantedSuit"));
	}

	@Test
	public void bossWarningBeforeTheLastOpponent() throws Exception {
		versusScreen();
		between(() -> set("opponentsName", new WhotPlayers().players[18]));
		tap(400, 240);
		waitFor(() -> status() == 19);
		assertEquals("BOSS WARNING", get("title"));
	}

	/** Leave and return: the running game comes back paused, with its hand and its own rules. */
	@Test
	public void restoredGameComesBackPausedWithItsOwnRules() throws Exception {
		startMatch();
		between(() -> ((int[]) get("options"))[6] = 7);
		String hand = describe("player");
		leaveAndReturn();
		waitFor(() -> status() == 12);
		assertEquals(7, ((int[]) get("options"))[6]);
		// The game comes back paused (12) over status 20, and options[6] keeps the 7 set during
		// the match.
		assertEquals(20, (int) (Integer) get("previousStatus"));
		assertEquals(hand, describe("player"));
	}

	@Test
	public void nextInTheLastLessonDoesNotReset() throws Exception {
		menu(0);
		tap(400, 55 + 8 * 43 + 20);
		back();
		waitFor(() -> status() == 13 && menusIn());
		menu(2);
		assertEquals(13, status());
		assertTrue(!"Reboot".equals(get("title")));
	}

	@Test
	public void releaseOnARowsRightEdgeActsAsThePressedKey() throws Exception {
		menu(1);
		tap(100, 300);
		waitFor(() -> status() == 15);
		between(() -> {
			set("highscoreName", "AB");
		});
		tap(760, 280);
		assertEquals("A", get("highscoreName"));
		tap(100, 440);
		tap(680, 360);
		assertEquals("", get("highscoreName"));
		between(() -> set("keySwitched", true));
		// x 800 is the right edge of the 800-pixel screen; with keySwitched set, a release there
		// leaves the empty name as it is.
		tap(800, 200);
		assertEquals("", get("highscoreName"));
	}
}
