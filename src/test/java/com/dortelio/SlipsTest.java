package com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlipsTest extends GameHarness {

	@Test
	public void opponentsWhotAsksForItsLastCardsSuit() throws Exception {
		startMatch();
		between(() -> {
			try {
				cards("board").add(0, new WhotCard(4, 2));
				cards("opponent").clear();
				cards("opponent").add(new WhotCard(20, 5));
				cards("opponent").add(new WhotCard(7, 3));
				set("playersTurn", false);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		waitFor(() -> get("showMessage"));
		assertEquals("OPPONENT", get("title"));
		yes();
		waitFor(() -> get("playersTurn"));
		assertEquals(3, (int) (Integer) get("wantedSuit"));
	}

	@Test
	public void bossWarningBeforeTheLastOpponent() throws Exception {
		menu(1);
		tap(600, 245);
		tap(400, 450);
		waitFor(() -> status() == 18);
		between(() -> {
			try {
				set("opponentsName", new WhotPlayers().players[18]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		tap(400, 240);
		waitFor(() -> status() == 19);
		assertEquals("BOSS WARNING", get("title"));
	}

	@Test
	public void restoredGameKeepsItsOwnRules() throws Exception {
		startMatch();
		between(() -> {
			try {
				((int[]) get("options"))[6] = 7;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		leaveAndReturn();
		waitFor(() -> status() == 12);
		assertEquals(7, ((int[]) get("options"))[6]);
	}

	@Test
	public void nextInTheLastLessonDoesNotReset() throws Exception {
		menu(0);
		tap(400, 55 + 8 * 43 + 20);
		between(() -> activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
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
			try {
				set("highscoreName", "AB");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		tap(760, 280);
		assertEquals("A", get("highscoreName"));
		tap(100, 440);
		tap(680, 360);
		assertEquals("", get("highscoreName"));
	}
}
