/*
 * Drives the How To Play lessons through GameHarness. A lesson is opened with menu and tap, and
 * state is read with get, describe and status. Dialogs are answered with yes, cards are set inside
 * between, and a card is played with drag. The tests check the first lesson's fixed deal and
 * hints, the pause menu's way on to the next lesson and out, and the end of the last lesson.
 */
package com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The How To Play lessons: fixed decks, hints, the lesson pause menu and the way between lessons. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest extends GameHarness {

	/** Opens How To Play and taps the lesson of that row. */
	void lesson(int row) throws Exception {
		menu(0);
		// Lesson rows lie 43 pixels apart from y 55, and the tap lands 20 pixels into the row. Row
		// 8, for example, is tapped at y 419.
		tap(400, 55 + row * 43 + 20);
	}

	@Test
	public void firstLessonHintsThenConfirmNext() throws Exception {
		lesson(0);
		waitFor(() -> get("showMessage"));
		assertEquals("13/0 10/1 7/2 3/3 ", describe("player"));
		assertEquals("13/4 ", describe("board"));
		assertEquals("PLAY A CARD", get("title"));
		yes();
		assertEquals("You can only play a card of the same number or suit as the board", get("message"));
		yes();
		yes();
		assertFalse(get("showMessage"));
		between(() -> deal("player", 13, 0));
		drag(0);
		assertEquals("CONFIRM NEXT", get("title"));
		yes();
		assertEquals(1, (int) (Integer) get("tutorialMode"));
		assertEquals(19, status());
		waitFor(() -> get("showMessage"));
		between(() -> {
			deal("board", 13, 4);
			deal("player", 13, 0);
		});
		// Answers every remaining hint until none is shown, so the drag reaches the board.
		while ((Boolean) get("showMessage"))
			yes();
		drag(0);
		assertEquals("Stage Completed. Proceed to Hold On?", get("message"));
	}

	@Test
	public void lessonPauseGoesToTheNextLessonAndEnds() throws Exception {
		lesson(0);
		back();
		assertEquals(13, status());
		menu(2);
		assertEquals("Confirm Proceed", get("title"));
		yes();
		assertEquals(1, (int) (Integer) get("tutorialMode"));
		back();
		menu(3);
		yes();
		assertEquals(7, status());
		assertFalse(get("isTutorial"));
	}

	@Test
	public void lastLessonEndsWithTheFinalMessage() throws Exception {
		lesson(8);
		waitFor(() -> get("showMessage"));
		between(() -> {
			deal("board", 7, 0);
			deal("player", 7, 1);
			set("playersTurn", true);
		});
		yes();
		drag(0);
		assertEquals("TUTORIAL COMPLETE", get("title"));
		yes();
		assertEquals(7, status());
	}
}
