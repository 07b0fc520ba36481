/*
 * Plays whole arcade matches through the harness. Each test reaches a deal with startMatch or
 * versusScreen, rewrites the board, hands and market between two frames with deal, then acts by
 * drags and taps and waits on the view's own fields. Cards are number/suit pairs, so 7, 2 is a
 * seven of suit 2. The statuses read here are 20 after a deal, 23 when a round ends, 27 after a
 * match win and 12 for the pause menu.
 */
package com.dortelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An arcade match: deal, moves, action cards, round and match ends, pause, save and load. */
@RunWith(RobolectricTestRunner.class)
public class MatchTest extends GameHarness {

	@Test
	public void dealThenPlayDrawAndTheOpponentsMove() throws Exception {
		startMatch();
		assertEquals(4, cards("player").size());
		assertEquals(4, cards("opponent").size());
		// Four cards in each hand plus 46 on board and market make 54 cards in all.
		assertEquals(46, cards("board").size() + cards("market").size());
		assertFalse(cards("board").get(0).isActionCard(get("options")));
		between(() -> {
			deal("board", 7, 2);
			deal("player", 3, 1, 7, 4, 9, 1);
			deal("opponent", 7, 1, 11, 0, 12, 0, 13, 0);
		});
		// 3/1 on 7/2 shares neither number nor suit, so it is refused and the hand stays as dealt;
		// 7/4 then goes on by its number.
		drag(0);
		assertEquals("Invalid Move", get("message"));
		assertEquals("3/1 7/4 9/1 ", describe("player"));
		yes();
		drag(1);
		assertTrue(describe("board").startsWith("7/4 "));
		assertEquals("3/1 9/1 ", describe("player"));
		// The opponent answers 7/4 with 7/1, its one card that matches.
		waitFor(() -> get("playersTurn"));
		assertEquals("11/0 12/0 13/0 ", describe("opponent"));
		// No to Auto Market draws one card, so the two-card hand becomes three.
		tap(450, 240);
		assertEquals("Auto Market", get("title"));
		no();
		waitFor(() -> cards("player").size() == 3);
	}

	@Test
	public void holdOnPickTwoAndWhotWithSuitChoice() throws Exception {
		startMatch();
		between(() -> {
			deal("board", 3, 2);
			deal("player", 1, 2, 2, 2, 20, 5, 4, 4);
			deal("opponent", 11, 0, 12, 0, 13, 0);
		});
		// 1/2 on 3/2 keeps the turn with the player; 2/2 then makes the opponent pick two, from
		// three cards to five, before the turn comes back.
		drag(0);
		assertTrue(get("playersTurn"));
		drag(0);
		waitFor(() -> status() == 20 && cards("opponent").size() == 5);
		assertTrue(get("playersTurn"));
		// The whot 20/5 opens the suit choice (25); x = 100 + 120*3 + 60 = 520 is the middle of
		// the fourth 120-pixel column and picks suit 3.
		drag(0);
		assertEquals(25, status());
		tap(100 + 120 * 3 + 60, 120);
		assertEquals(3, (int) (Integer) get("wantedSuit"));
		assertEquals(20, status());
		assertFalse(get("playersTurn"));
	}

	@Test
	public void blockPickTwoWithTheChosenCard() throws Exception {
		startMatch();
		// With options[3] at 2, the opponent's 2/1 lets the player block, as the Block Pick 2
		// confirm shows.
		between(() -> {
			((int[]) get("options"))[3] = 2;
			deal("board", 9, 1);
			deal("player", 2, 3, 4, 4);
			deal("opponent", 2, 1, 11, 0, 12, 0, 13, 0);
			set("playersTurn", false);
		});
		waitFor(() -> get("showConfirm"));
		assertEquals("Block Pick 2", get("title"));
		yes();
		assertEquals(26, status());
		frames();
		// The tap at x 457 leaves the choice open; the one at x 360 plays 2/3 and ends the block.
		tap(457, 200);
		assertEquals(26, status());
		tap(360, 200);
		waitFor(() -> status() == 20);
		assertEquals("4/4 ", describe("player"));
		assertTrue(describe("board").startsWith("2/3 "));
		assertFalse(get("isBlocking"));
	}

	@Test
	public void roundOverThenMatchWonLeadsToTheNextStage() throws Exception {
		startMatch();
		// With playerWins already 1, the last card ends the round (23), then the match (27,
		// numberOfWins 1), then returns to the versus screen against players[1].
		between(() -> {
			set("playerWins", 1);
			deal("board", 7, 1);
			deal("player", 7, 2);
		});
		drag(0);
		assertEquals(23, status());
		tap(400, 240);
		assertEquals(27, status());
		assertEquals(1, (int) (Integer) get("numberOfWins"));
		tap(400, 240);
		assertEquals(18, status());
		assertEquals(new WhotPlayers().players[1], get("opponentsName"));
	}

	@Test
	public void emptyMarketCountsTheCardScores() throws Exception {
		startMatch();
		// One card in the market: declining Auto Market draws it and empties the market, which
		// leads to status 217, and the tap after it gives the round to the opponent, who also gets
		// the next turn.
		between(() -> {
			deal("market", 3, 0);
			deal("board", 12, 4);
			deal("player", 4, 3, 7, 3);
			deal("opponent", 10, 1, 11, 2);
		});
		tap(450, 240);
		no();
		waitFor(() -> status() == 217);
		tap(400, 240);
		assertEquals(23, status());
		assertEquals(1, (int) (Integer) get("opponentWins"));
		assertFalse(get("playersTurn"));
	}

	@Test
	public void gameOverPlacesTheRunInTheHighscores() throws Exception {
		startMatch();
		// The opponent's single 7/1 on 7/2 ends the round; nine wins then take highscore row 3,
		// above Dayo Sample, and the name is stored under Name3.
		between(() -> {
			set("numberOfWins", 9);
			set("opponentWins", 1);
			deal("board", 7, 2);
			deal("opponent", 7, 1);
			set("playersTurn", false);
		});
		waitFor(() -> status() == 23);
		tap(400, 240);
		assertEquals(97, status());
		tap(400, 240);
		assertEquals(29, status());
		assertEquals(get("highscoreName"), ((String[]) get("highscoreNames"))[3]);
		assertEquals("Dayo Sample", ((String[]) get("highscoreNames"))[4]);
		assertEquals(9, ((int[]) get("highscores"))[3]);
		assertEquals(get("highscoreName"), WotcardView.settings.getString("Name3", null));
	}

	@Test
	public void rubbingTheVersusScreenJumpsToStage17() throws Exception {
		versusScreen();
		rub();
		assertEquals(17, (int) (Integer) get("currentStage"));
		assertEquals(new WhotPlayers().players[17], get("opponentsName"));
		assertEquals(18, status());
		rub();
		assertEquals(18, (int) (Integer) get("currentStage"));
		assertEquals(new WhotPlayers().players[18], get("opponentsName"));
		assertEquals(18, status());
		tap(400, 240);
		waitFor(() -> status() == 20);
	}

	/** Rubs the versus screen until the stage changes, then lifts the finger. */
	private void rub() throws Exception {
		// The cap of 2000 moves ends the loop if the stage never changes, so the assertions fail
		// instead of the test hanging.
		int stage = get("currentStage");
		for (int i = 0; i < 2000 && (Integer) get("currentStage") == stage; i++)
			touch(MotionEvent.ACTION_MOVE, 400, 240);
		touch(MotionEvent.ACTION_UP, 400, 240);
	}

	@Test
	public void pauseMenuResumesShowsSettingsAndEnds() throws Exception {
		startMatch();
		back();
		assertEquals(12, status());
		menu(0);
		assertEquals(20, status());
		back();
		menu(2);
		assertEquals(33, status());
		back();
		assertEquals(12, status());
		menu(3);
		assertEquals("Confirm End Game", get("title"));
		yes();
		assertEquals(4, status());
		assertFalse(get("gameRunning"));
	}

	@Test
	public void savedGameLoadsFromTheMainMenu() throws Exception {
		startMatch();
		String hand = describe("player");
		// LoadGame returns false here and leaves the dealt hand as it is; after the save, the end
		// and the load, the hand must match it again.
		between(() -> assertFalse((Boolean) call("LoadGame", "Game")));
		assertEquals(hand, describe("player"));
		back();
		menu(1);
		yes();
		assertEquals("Game Successfully Saved", get("message"));
		yes();
		menu(3);
		yes();
		menu(2);
		yes();
		assertEquals("Saved game sucessfully loaded", get("message"));
		assertEquals(hand, describe("player"));
		assertEquals(12, status());
	}

	@Test
	public void adBannerShowsDuringPlayOnly() throws Exception {
		startMatch();
		frames();
		// Idling the main looper runs what is queued there before the banner is read.
		idleMainLooper();
		assertEquals(View.VISIBLE, WotcardActivity.adView.getVisibility());
		back();
		frames();
		idleMainLooper();
		assertEquals(View.GONE, WotcardActivity.adView.getVisibility());
	}
}
