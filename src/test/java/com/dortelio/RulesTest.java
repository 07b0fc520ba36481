/*
 * Calls the view's private rule methods by reflection inside between, so no frame runs while a
 * test rewrites the board or hands. land() plays transCard as whoever has the turn and reports
 * status, cardsToTrans, frameType and showConfirm as one string. Each test sets status 4 before
 * letting go of the lock, which puts the game thread back at the main menu's status.
 */
package com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the match rests on, run on the game's own view between two frames. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends GameHarness {

	boolean canPlay(int number, int suit) throws Exception {
		return (Boolean) call("canPlay", new WhotCard(number, suit));
	}

	@Test
	public void whotOnTheBoardAsksForTheWantedSuit() throws Exception {
		between(() -> {
			deal("board", 7, 3);
			// On 7/3 a card plays by the same number (7/1) or the same suit (8/3), not with
			// neither (8/1); on a whot the wanted suit 2 rules, and 20/5 plays but 20/3 does not.
			assertTrue(canPlay(7, 1));
			assertTrue(canPlay(8, 3));
			assertFalse(canPlay(8, 1));
			deal("board", 20, 5);
			set("wantedSuit", 2);
			assertTrue(canPlay(7, 2));
			assertFalse(canPlay(20, 3));
			assertTrue(canPlay(20, 5));
			deal("player", 7, 3, 1, 1);
			// hasMove turns true once one card plays, here 9/2 by the wanted suit.
			assertFalse((Boolean) call("hasMove", cards("player")));
			deal("player", 7, 3, 9, 2);
			assertTrue((Boolean) call("hasMove", cards("player")));
		});
	}

	/** Lands transCard as the side whose turn it is and returns what happens. */
	String land(int number, int suit) throws Exception {
		set("transCard", new WhotCard(number, suit));
		set("showConfirm", false);
		call("doCardAction");
		return status() + " " + get("cardsToTrans") + " " + get("frameType") + " " + get("showConfirm");
	}

	@Test
	public void pickTwoAndThreeWithBlockAndAddUp() throws Exception {
		between(() -> {
			int[] options = get("options");
			set("opponentsName", "Avery:)");
			deal("player", 2, 3, 5, 1);
			deal("opponent", 11, 0);
			set("playersTurn", true);
			options[3] = 1;
			assertEquals("22 2 1 false", land(2, 1));
			options[3] = 2;
			set("playersTurn", false);
			// With options[3] at 2 and 2/3 in the player's hand, the opponent's pick two asks
			// Block Pick 2; with only 4/1 in hand it asks nothing.
			assertEquals("22 2 1 true", land(2, 1));
			assertEquals("Block Pick 2", get("title"));
			deal("player", 4, 1);
			assertEquals("22 2 0 false", land(2, 1));
			options[4] = 2;
			set("isBlocking", true);
			set("playersTurn", true);
			land(5, 1);
			assertFalse(get("isBlocking"));
			assertFalse(get("playersTurn"));
			options[4] = 3;
			deal("player", 5, 2);
			assertEquals("22 2 0 true", land(5, 1));
			assertEquals("Yes to addup 6, No to pick 3", get("message"));
			set("playersTurn", true);
			// A pick three answered by a pick three adds up to 3 + 3 = 6 cards for the opponent,
			// and addupCards goes back to 0.
			assertEquals("22 6 1 false", land(5, 2));
			assertEquals(0, (int) (Integer) get("addupCards"));
			set("status", 4);
		});
	}

	@Test
	public void cardScoresGoToTheLowerTotal() throws Exception {
		between(() -> {
			set("status", 217);
			deal("player", 20, 5);
			deal("opponent", 10, 1, 9, 2);
			// A whot 20 against 10 and 9 gives the round to the opponent; 5/1 against 5/2 gives it
			// to the player, who also takes the next turn.
			view.DoFire();
			assertEquals(1, (int) (Integer) get("opponentWins"));
			set("status", 217);
			deal("player", 5, 1);
			deal("opponent", 5, 2);
			view.DoFire();
			assertEquals(1, (int) (Integer) get("playerWins"));
			assertTrue(get("playersTurn"));
			set("status", 4);
		});
	}

	@Test
	public void highscoreTiesDoNotPlaceAndTheTopPushesTheLastOut() throws Exception {
		between(() -> {
			set("highscoreName", "Top");
			set("numberOfWins", 1);
			call("checkHighscores");
			assertEquals(-100, (int) (Integer) get("position"));
			assertEquals("Hadiza Sample", ((String[]) get("highscoreNames"))[7]);
			set("numberOfWins", 17);
			call("checkHighscores");
			String[] names = get("highscoreNames");
			assertEquals("Top", names[0]);
			assertEquals("Ada Sample", names[1]);
			assertEquals("Gbenga Sample", names[7]);
			set("status", 4);
		});
	}
}
