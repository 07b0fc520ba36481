package com.dortelio;

import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class WotcardView extends SurfaceView implements SurfaceHolder.Callback {
	/*
	 * Steps the card dealing and sharing animations and updates the game state
	 * as cards move between the market, board, player and opponent.
	 */
	public class WotcardThread extends Thread {
		/**
		 * Each cycle moves one card from the front of the market: frame 0 transfers it, later
		 * frames animate it through translateCard.
		 */
		private void doTranslate(Canvas canvas) {
			if (currentFrame == 0) {
				if (sound)
					PlayEffect(dealId);
				cardsToTrans = cardsToTrans - 1;
				autoMarketing = false;
				// A frameType of 1 sends the card to the opponent; any other value sends it to the
				// player.
				if (frameType == 1)
					opponent.add(0, market.get(0));
				else
					player.add(0, market.get(0));
				market.remove(0);
				if (market.size() == 0) {
					if (isTutorial && tutorialMode == 1) {
						showConfirm = true;
						message = "Stage Completed. Proceed to Hold On?";
						title = "CONFIRM NEXT";
						landerAlpha.messageStatus = 0;
						tutorialIndex = 4;
						status = 23;
						return;
					} else if (options[8] == 1 && !isTutorial) {
						status = 217;
						return;
					} else if (!isTutorial && isOnline && !endGame) {
						status = 217;
						return;
					} else if (board.size() < 2 && !isOnline)
						return;
					else {
						// Keep the top card on the board and reshuffle the rest into the market
						WhotCard hold = board.get(0);
						board.remove(0);
						// The held card goes back at index 0, so board.get(0) below still returns
						// the top card.
						market = shuffle(board);
						board.clear();
						board.add(hold);
					}
				}
				// With cardsToTrans at 3, three cycles run, and the third returns play to status
				// 20.
				if (cardsToTrans == 0) {
					WhotCard card = board.get(0);
					status = 20;
					if (retrievedMove && opponentsMove.size() == 0)
						doAutoMarket();
					else if (playersTurn)
						doAutoMarket();
				} else
					currentFrame = 1;
			} else
				translateCard(canvas);
		}

		private void doSharing(Canvas canvas) {
			if (currentFrame == 0) {
				if (sound)
					PlayEffect(dealId);
				if (playersTurn == true) {
					player.add(0, market.get(0));
					frameType = 1;
				} else {
					opponent.add(0, market.get(0));
					frameType = 0;
				}
				market.remove(0);
				playersTurn = !playersTurn;

				// Has the dealing completed
				if (player.size() == opponent.size()
						&& player.size() == options[6]) {
					WhotCard card;
					// Open the board with the first card that is not an action card
					do {
						card = market.get(0);
						// Each drawn card is inserted at index 0, so any skipped action cards end
						// up beneath the opening card.
						board.add(0, market.get(0));
						market.remove(0);
					} while (card.isActionCard(options));
					status = 20;
					if (currentStage > 16) {
						title = "WARNING";
						showMessage = true;
						message = opponentsName + " CHEATS";
					}
					if (isTutorial)
						BeginTutorial();
				} else
					currentFrame = 1;
			} else
				translateCard(canvas);
		}
	}

	LanderAlpha landerAlpha;
	private int status;
	private int currentStage;
	private int tutorialMode; // the tutorial mode
	private int tutorialIndex; // the current tutorial
	private int currentFrame;
	private int cardsToTrans;
	private int dealId;
	private int frameType;
	private int[] options;

	String opponentsName;
	String message;
	String title;
	boolean showConfirm;
	boolean showMessage;
	boolean retrievedMove;
	boolean playersTurn;
	boolean isOnline;
	boolean endGame;
	boolean isTutorial;
	boolean sound;
	boolean autoMarketing;
	ArrayList<WhotCard> market;
	ArrayList<WhotCard> board;
	ArrayList<WhotCard> player;
	ArrayList<WhotCard> opponent;
	ArrayList<WhotCard> opponentsMove;

}
