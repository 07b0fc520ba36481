package com.dortelio;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Random;

public class WotcardView extends SurfaceView implements SurfaceHolder.Callback {
	public static SharedPreferences settings;
	ArrayList<WhotCard> player, opponent, market, board, opponentsMove;
	LanderAlpha landerAlpha;
	boolean gameRunning = false, firstTime, autoMarket, isOnline, isTutorial, showMessage,
			showConfirm, isAddingUp, isBlocking, playersTurn, quitTranslation, firstMarket;
	Bitmap playerPhoto, opponentPhoto;
	String opponentsName, opponentsTaunt, message, title, taunt, highscoreName;
	JavaSprite cardback;
	SharedPreferences.Editor editor;
	SurfaceHolder holder;
	private Context mContext;

	private int[] options, menusX;

	private int v2, playerX, playerY, opponentX, opponentY, tableY, boardX,
			marketX, boardSize, currentStage, playerWins, opponentWins, versusHeight,
			cardsToTrans, numberOfWins, currentSound, position, status, frameType,
			tutorialIndex, tutorialMode, addupCards, selectedCard, currentFrame,
			selectedMenu;

	// display tutorial messages
	private void messageTutorial() {
		// tutorial messages
		if (tutorialMode == 0) {
			// message must be non-null here. An "INVALID MOVE" message restarts the current mode's
			// hint chain at step 1.
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			// Each mode shows two hints in turn: index 1 leads to 2, and 2 leads to 3. Index 3 or
			// above shows nothing more until an invalid move resets it.
			if (tutorialIndex == 1) {
				showMessage = true;
				message = "You can only play a card of the same number or suit as the board";
				title = "PLAY A CARD";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				message = "Drag a card you want to play to the board to play ";
				title = "PLAY A CARD";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 1) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				showMessage = true;
				message = "You pick a card from the market when you have no moves or dont want to play.";
				title = "GO TO MARKET";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				message = "Click on the market when its your turn to play to pick card from market.";
				title = "GO TO MARKET";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 2 && player.size() > 2) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show holdOn card message
				showMessage = true;
				message = "Cards with number '1' makes your opponent lose a turn";
				title = "HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show play holdOn card message
				message = "Play your number 1 cards to make you keep playing";
				title = "HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 3 && player.size() > 2) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show allHoldOn card message
				showMessage = true;
				message = "Cards with number '8' makes all your opponent lose a turn in multiplayer mode";
				title = "ALL_HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show play allHoldOn card message
				message = "Play your number 8 cards to keep playing";
				title = "ALL_HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 4 && player.size() > 2) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show allMarket card message
				showMessage = true;
				message = "Cards with number '14' makes all your opponents pick a card from the market";
				title = "ALL_HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show play allMarket card message
				message = "Play your number 14 cards to send your opponent to the market";
				title = "ALL_HOLD ON";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 5 && player.size() == 4) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show whot card message
				showMessage = true;
				message = "Cards with number '20' allows you to change the suit on the board";
				title = "WHOT";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show play whot card message
				message = "Play your number 20 card then change the board suit to cross";
				title = "WHOT";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 6) {
			// Mode 6 has two chains: steps 1-2 for pick two and steps 4-5 for pick three. An
			// invalid move at index 3 replays the pick two chain; at any other index it goes to
			// the pick three chain.
			if (message.equalsIgnoreCase("INVALID MOVE")) {
				if (tutorialIndex == 3)
					tutorialIndex = 1;
				else
					tutorialIndex = 4;
			}
			if (tutorialIndex == 1) {
				// show pick two card message
				showMessage = true;
				message = "Cards with number '2' makes your opponent to pick 2 cards from the market";
				title = "PICK 2 AND PICK 3";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show play pick two card message
				message = "Play your number 2 cards to make your opponent pick 2 cards from the market";
				title = "PICK 2 AND PICK 3";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			} else if (tutorialIndex == 4) {
				// show pick three card message
				showMessage = true;
				message = "Cards with number '5' makes your opponent to pick 3 cards from the market";
				title = "PICK 2 AND PICK 3";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 5;
			} else if (tutorialIndex == 5) {
				showMessage = true;
				// show play pick three card message
				message = "Play your number 5 cards to make your opponent pick 3 cards from the market";
				title = "PICK 2 AND PICK 3";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 6;
			}
		} else if (tutorialMode == 7 && player.size() == 4) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show block three message
				showMessage = true;
				message = "Pick 2 And Pick 3 can be set to blockable so you can avoid picking by blocking it";
				title = "BLOCKING";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show block three message
				message = "Block The Pick 3 your opponent plays and avoid picking 3 cards";
				title = "BLOCKING";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		} else if (tutorialMode == 8 && player.size() == 4) {
			if (message.equalsIgnoreCase("INVALID MOVE"))
				tutorialIndex = 1;
			if (tutorialIndex == 1) {
				// show add three message
				showMessage = true;
				message = "Pick 2 And Pick 3 can be set to addup so that cards to be picked add up back to your opponent";
				title = "ADDING";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 2;
			} else if (tutorialIndex == 2) {
				showMessage = true;
				// show add three message
				message = "Add Up 6 cards back when your opponent plays pick 3";
				title = "ADDING";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			}
		}
	}

	// confirm next tutorial
	private void cardActionTutorial() {
		// confirm Proceed to go to market
		if (tutorialMode == 0 && status == 23) {
			showConfirm = true;
			message = "Stage Completed. Proceed to Go To Market?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proceed to allHoldOn
		else if (tutorialMode == 2 && status == 23) {
			showConfirm = true;
			message = "Stage Completed. Proceed to All Hold On?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proced to allMarket stage.
		else if (tutorialMode == 3 && status == 23) {
			showConfirm = true;
			message = "Stage Completed. Proceed to All Market?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proceed to Whot stage.
		else if (tutorialMode == 4 && status == 23) {
			showConfirm = true;
			message = "Stage Completed. Proceed to Whot?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proceed to pick two and three stage
		else if (tutorialMode == 5 && status == 23) {
			showConfirm = true;
			message = "Stage Completed. Proceed to Pick 2 and pick 3?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// move on to the pick three messages when a suit 0 seven or ten is on the board
		else if (tutorialMode == 6 && player.size() > 0) {
			// Reads the top of the board, so board must hold at least one card here.
			WhotCard c = board.get(0);
			if (c.getSuit() == 0 && (c.getNumber() == 7 || c.getNumber() == 10)) {
				// Jumping to index 4 makes messageTutorial show the first pick three hint and move
				// to index 5.
				tutorialIndex = 4;
				messageTutorial();
			}
		}
		// confirm proceed to blocking stage
		else if (tutorialMode == 6 && status == 23) {
			showConfirm = true;
			message = "Stage Completed. Proceed to Blocking?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// confirm proceed to adding stage
		else if (tutorialMode == 7 && status == 23) {
			showConfirm = true;
			message = "Stage Completed. Proceed to Adding?";
			title = "CONFIRM NEXT";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}
		// success adding stage completed
		else if (tutorialMode == 8 && status == 23) {
			showMessage = true;
			message = "Final tutorial Complete. Now start normal game and play against opponents.";
			title = "TUTORIAL COMPLETE";
			landerAlpha.messageStatus = 0;
			tutorialIndex = 4;
		}

	}

	// get total number in array of WhotCards.
	private int totalNumber(ArrayList<WhotCard> holder, int suit) {
		int total = 0;
		for (int i = 0; i < holder.size(); i++) {
			WhotCard c = holder.get(i);
			if (c.getSuit() == suit)
				total += c.getNumber();
		}
		// Suit 3 counts double. Example: suit 3 cards numbered 4 and 7 give (4 + 7) * 2 = 22. An
		// empty list, or one with no card of that suit, gives 0.
		if (suit == 3)
			total *= 2;
		return total;
	}

	// reset board and card positions
	public void resetBoard() {
		opponent.clear();
		player.clear();
		market.clear();
		board.clear();
		opponentsMove.clear();
		// Positions assume an 800x480 drawing space and depend on the cardback size.
		playerX = cardback.getHeight() + 40;
		playerY = 480 - (cardback.getHeight() + 5);
		opponentX = 800 - (cardback.getWidth() + cardback.getHeight() + 20);
		opponentY = 5;
		tableY = (480 - cardback.getHeight()) / 2;
		// Centres two cards with a 10 pixel gap between them. The board sits on the left and the
		// market just to its right.
		boardX = (800 - (cardback.getWidth() * 2 + 10)) / 2;
		marketX = boardX + cardback.getWidth() + 10;
		// Counts how many half-card-width steps fit right of playerX, less one. Example with a
		// 60x90 cardback: playerX = 130, so (800 - 130) / 30 - 1 = 22 - 1 = 21.
		boardSize = (800 - playerX) / (cardback.getWidth() / 2) - 1; // use to check when table size is reached.
	}

	// start new round.
	public void startRound() {
		// createWhotDeck itself calls resetBoard, so both hands and the board are emptied before
		// the new deck is dealt.
		createWhotDeck();
		market = shuffle(market);
		cardsToTrans = 0;
		addupCards = 0;
		isAddingUp = false;
		isBlocking = false;
		// Flipping the turn makes the opening move alternate from round to round.
		playersTurn = !playersTurn;
		gameRunning = true;
		currentFrame = 0;
		quitTranslation = false;
		status = 19;

		selectedCard = 0;
		addupCards = 0;
		if (playersTurn)
			frameType = 0;
		else
			frameType = 1;
	}

	// start a new game
	public void startNewGame() {
		currentStage = 0;
		numberOfWins = 0;
		currentSound = -1;
		autoMarket = false;
		firstTime = true;
		isOnline = false;
		// These fields are set before startGame because startGame reads currentStage.
		position = -100;
		startGame();
	}

	// start a game against the current stage's opponent
	public void startGame() {
		// set the oppoennt name and photo
		v2 = 0;
		resetBoard();
		// The game waits in status 18 with gameRunning false until startRound sets status 19.
		status = 18;
		playerWins = 0;
		opponentWins = 0;
		gameRunning = false;
		isTutorial = false;
		firstTime = true;
		firstMarket = true;
		PlaySound(R.raw.sound0);
		// currentStage indexes the WhotPlayers arrays, so it must stay within their length.
		opponentsName = new WhotPlayers().players[currentStage];
		opponentsTaunt = new WhotPlayers().taunts[currentStage];
		Resources res = mContext.getResources();
		opponentPhoto = BitmapFactory.decodeResource(res,
				new WhotPlayers().displayPicture[currentStage]);
		versusHeight = 380;
		menusX[0] = 0;
		menusX[1] = 460;
	}

	// start a tutorial
	public void startTutorial() {
		versusHeight = cardback.getHeight();
		playerWins = 0;
		opponentWins = 0;
		gameRunning = true;
		isTutorial = true;
		firstTime = false;
		autoMarket = false;
		selectedCard = 2;
		PlaySound(R.raw.sound0);
		opponentsName = "Trainer";
		opponentsTaunt = "Try Again";
		// Must run before the market is filled below, because resetBoard clears market.
		resetBoard();
		// The chosen tutorial menu entry becomes the tutorial mode. Only the options entries
		// written in a mode's branch change; all others keep their current values.
		tutorialMode = selectedMenu;
		tutorialIndex = 0;
		options[6] = 4;

		int[] number;
		int[] suit;

		if (tutorialMode == 0) {
			// play a card step
			number = new int[9];
			number[0] = 3;
			number[1] = 13;
			number[2] = 7;
			number[3] = 10;
			number[4] = 10;
			number[5] = 7;
			number[6] = 13;
			number[7] = 14;
			number[8] = 13;
			suit = new int[9];
			suit[0] = 3;
			suit[1] = 1;
			suit[2] = 2;
			suit[3] = 2;
			suit[4] = 1;
			suit[5] = 3;
			suit[7] = 4;
			suit[8] = 4;
			playersTurn = true;
		} else if (tutorialMode == 1) {
			// go to market step
			number = new int[14];
			number[0] = 11;
			number[1] = 1;
			number[2] = 3;
			number[3] = 2;
			number[4] = 13;
			number[5] = 1;
			number[6] = 8;
			number[7] = 1;
			number[8] = 7;
			number[9] = 13;
			number[10] = 1;
			number[11] = 3;
			number[12] = 4;
			number[13] = 1;
			suit = new int[14];
			suit[0] = 1;
			suit[1] = 4;
			suit[2] = 1;
			suit[3] = 4;
			suit[5] = 1;
			suit[6] = 4;
			suit[7] = 2;
			suit[8] = 3;
			suit[9] = 1;
			suit[11] = 2;
			suit[13] = 3;
			playersTurn = true;
		} else if (tutorialMode == 2) {
			options[0] = 1;
			// hold on step
			number = new int[9];
			number[0] = 1;
			number[1] = 3;
			number[2] = 1;
			number[3] = 2;
			number[4] = 3;
			number[5] = 1;
			number[6] = 3;
			number[7] = 1;
			number[8] = 4;
			suit = new int[9];
			suit[0] = 3;
			suit[1] = 3;
			suit[2] = 1;
			suit[3] = 4;
			suit[4] = 1;
			suit[5] = 4;
			suit[8] = 3;
			playersTurn = true;
		} else if (tutorialMode == 3) {
			options[1] = 1;
			// all hold on step
			number = new int[9];
			number[0] = 8;
			number[1] = 13;
			number[2] = 8;
			number[3] = 1;
			number[4] = 4;
			number[5] = 2;
			number[6] = 13;
			number[7] = 3;
			number[8] = 7;
			suit = new int[9];
			suit[0] = 3;
			suit[3] = 2;
			suit[5] = 2;
			suit[6] = 4;
			suit[7] = 2;
			suit[8] = 3;
			playersTurn = true;
		} else if (tutorialMode == 4) {
			options[2] = 1;
			// all market step
			number = new int[11];
			number[0] = 14;
			number[1] = 1;
			number[2] = 14;
			number[3] = 1;
			number[4] = 10;
			number[5] = 4;
			number[6] = 7;
			number[7] = 3;
			number[8] = 3;
			number[9] = 2;
			number[10] = 3;
			suit = new int[11];
			suit[0] = 4;
			suit[1] = 1;
			suit[2] = 1;
			suit[3] = 3;
			suit[4] = 1;
			suit[5] = 3;
			suit[6] = 3;
			suit[8] = 4;
			playersTurn = true;
		} else if (tutorialMode == 5) {
			options[5] = 1;
			// whot step
			number = new int[10];
			number[0] = 20;
			number[1] = 14;
			number[2] = 1;
			number[3] = 14;
			number[4] = 1;
			number[5] = 1;
			number[6] = 7;
			number[7] = 4;
			number[8] = 3;
			number[9] = 3;
			suit = new int[10];
			suit[0] = 5;
			suit[1] = 4;
			suit[2] = 1;
			suit[3] = 2;
			suit[4] = 4;
			suit[5] = 2;
			suit[6] = 4;
			suit[7] = 3;
			suit[9] = 4;
			playersTurn = true;
		} else if (tutorialMode == 6) {
			options[2] = 1;
			options[3] = 1;
			options[4] = 1;
			// pick two and pick three step
			number = new int[22];
			number[0] = 2;
			number[1] = 14;
			number[2] = 2;
			number[3] = 14;
			number[4] = 3;
			number[5] = 7;
			number[6] = 5;
			number[7] = 10;
			number[8] = 7;
			number[9] = 1;
			number[10] = 13;
			number[11] = 7;
			number[12] = 10;
			number[13] = 5;
			number[14] = 11;
			number[15] = 1;
			number[16] = 4;
			number[17] = 5;
			number[18] = 7;
			number[19] = 8;
			number[20] = 10;
			number[21] = 11;
			suit = new int[22];
			suit[0] = 1;
			suit[1] = 4;
			suit[2] = 4;
			suit[3] = 0;
			suit[4] = 4;
			suit[5] = 0;
			suit[6] = 0;
			suit[7] = 0;
			suit[8] = 1;
			suit[9] = 1;
			suit[10] = 1;
			suit[11] = 1;
			suit[12] = 1;
			suit[13] = 1;
			suit[14] = 1;
			suit[15] = 4;
			suit[16] = 4;
			suit[17] = 4;
			suit[18] = 4;
			suit[19] = 4;
			suit[20] = 4;
			suit[21] = 4;
			playersTurn = true;
		} else if (tutorialMode == 7) {
			options[0] = 1;
			options[3] = 1;
			options[4] = 2;
			// blocking step
			number = new int[11];
			number[0] = 5;
			number[1] = 5;
			number[2] = 1;
			number[3] = 5;
			number[4] = 1;
			number[5] = 3;
			number[6] = 13;
			number[7] = 3;
			number[8] = 4;
			number[9] = 5;
			number[10] = 11;
			suit = new int[11];
			suit[0] = 0;
			suit[1] = 1;
			suit[2] = 1;
			suit[3] = 3;
			suit[4] = 3;
			suit[5] = 2;
			suit[6] = 4;
			suit[7] = 4;
			suit[8] = 0;
			suit[9] = 2;
			suit[10] = 4;
			playersTurn = false;
		} else if (tutorialMode == 8) {
			options[0] = 1;
			options[4] = 3;
			// adding step
			number = new int[17];
			number[0] = 5;
			number[1] = 5;
			number[2] = 7;
			number[3] = 1;
			number[4] = 1;
			number[5] = 10;
			number[6] = 1;
			number[7] = 1;
			number[8] = 10;
			number[9] = 5;
			number[10] = 5;
			number[11] = 5;
			number[12] = 4;
			number[13] = 11;
			number[14] = 5;
			number[15] = 8;
			number[16] = 2;
			suit = new int[17];
			suit[0] = 0;
			suit[1] = 1;
			suit[2] = 3;
			suit[3] = 1;
			suit[4] = 2;
			suit[5] = 4;
			suit[6] = 3;
			suit[7] = 4;
			suit[8] = 0;
			suit[9] = 0;
			suit[10] = 1;
			suit[11] = 3;
			suit[12] = 1;
			suit[13] = 0;
			suit[14] = 1;
			suit[15] = 3;
			suit[16] = 1;
			playersTurn = false;
		} else {
			// default step
			number = new int[9];
			number[0] = 1;
			number[1] = 3;
			number[2] = 1;
			number[3] = 2;
			number[4] = 3;
			number[5] = 1;
			number[6] = 3;
			number[7] = 1;
			number[8] = 4;
			suit = new int[9];
			suit[0] = 0;
			suit[1] = 1;
			suit[2] = 3;
			suit[3] = 1;
			suit[4] = 2;
			suit[5] = 4;
			suit[6] = 3;
			suit[7] = 4;
			suit[8] = 0;
			playersTurn = true;
		}

		// The tutorial deal is not shuffled; market gets the cards in exactly this order.
		// number[i] pairs with suit[i], and any suit entry not set above stays 0 by Java array
		// defaults.
		for (int i = 0; i < suit.length; i++) {
			WhotCard c = new WhotCard(number[i], suit[i]);
			market.add(c);
		}
		status = 19;
	}

	// create a whot game deck
	public void createWhotDeck() {
		// resetBoard clears market first, so calling this again does not pile a second deck on the
		// first.
		resetBoard();
		int[] crossNumber = { 1, 2, 3, 5, 7, 10, 11, 13, 14 };
		// Deck layout by index: 0-8 suit 1, 9-17 suit 2, 18-29 suit 4, 30-41 suit 0, 42-48 suit 3,
		// then 49-53 hold the five (20, 5) cards when options[5] is 1. That gives 9+9+12+12+7 = 49
		// cards.
		int[] triangleNumber = { 1, 2, 3, 4, 5, 7, 8, 10, 11, 12, 13, 14 };
		int[] starNumber = { 1, 2, 3, 4, 5, 7, 8 };
		WhotCard cards[];
		if (options[5] == 1) {
			// five whot is used.
			cards = new WhotCard[49 + 5];
			// The five number-20 cards are added to market before the rest, so market order
			// differs from index order in cards.
			for (int x = 49; x < cards.length; x++) {
				cards[x] = new WhotCard(20, 5);
				market.add(cards[x]);
			}
		} else
			cards = new WhotCard[49];
		// 9 cards each of suits 1 and 2 on deck
		for (int x = 0; x < 9; x++) {
			cards[x] = new WhotCard(crossNumber[x], 1);
			market.add(cards[x]);
			cards[x + 9] = new WhotCard(crossNumber[x], 2);
			market.add(cards[x + 9]);
		}
		// 12 cards each of suits 4 and 0 on deck
		for (int x = 18; x < 30; x++) {
			cards[x] = new WhotCard(triangleNumber[x - 18], 4);
			market.add(cards[x]);
			// Maps x = 18..29 onto 30..41, so suit 0 uses the same numbers as suit 4.
			cards[x - 18 + 30] = new WhotCard(triangleNumber[x - 18], 0);
			market.add(cards[x - 18 + 30]);
		}
		// 7 star cards (suit=3) on deck
		for (int x = 42; x < 49; x++) {
			cards[x] = new WhotCard(starNumber[x - 42], 3);
			market.add(cards[x]);
		}
	}

	// shuffle array list of whot cards
	public ArrayList<WhotCard> shuffle(ArrayList<WhotCard> hold) {
		// Builds a new list instead of reordering in place, so callers must use the return value,
		// as startRound does with market = shuffle(market). An empty list gives an empty list.
		Random r = new Random();
		int[] marker = new int[hold.size()];
		for (int x = 0; x < marker.length; x++)
			marker[x] = 0;
		int check;
		// shuffle array list here...
		ArrayList<WhotCard> newHold = new ArrayList<WhotCard>();
		// Each pass picks a random index. If that card was already taken, it steps forward and
		// wraps to the first unused one. Example with size 3 and marker {1,0,1}: a pick of 2 steps
		// to 0, then to 1, which is free. After size passes, every card has been taken exactly
		// once.
		for (int x = 0; x < marker.length; x++) {
			check = Math.abs(r.nextInt()) % marker.length;
			if (marker[check] != 0) {
				// This always ends, because on pass x only x slots are marked, so at least one is
				// still free.
				while (marker[check] == 1) {
					check++;
					check = check % marker.length;
				}
				newHold.add(hold.get(check));
				marker[check] = 1;
			} else {
				newHold.add(hold.get(check));
				marker[check] = 1;
			}
		}
		return newHold;
	}

	// save and load profiles to preference.
	void SaveProfile(String code) {
		// Keys are the profile code plus a fixed suffix, so each code keeps its own name, taunt
		// and picture.
		if (settings.contains(code + "Name"))
			editor.remove(code + "Name");
		editor.putString(code + "Name", highscoreName);

		if (settings.contains(code + "Taunt"))
			editor.remove(code + "Taunt");
		editor.putString(code + "Taunt", taunt);

		if (settings.contains(code + "Picture"))
			editor.remove(code + "Picture");
		// save profile picture
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The picture is stored as Base64 text of a quality-100 JPEG, because preferences hold
		// strings, not bitmaps.
		playerPhoto.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		try {
			String temp = Base64.encodeToString(b, 0);
			// These changes are only staged on editor; this method does not commit them.
			editor.putString(code + "Picture", temp);
		} catch (Exception e) {

		}

	}

	void LoadProfile(String code) {
		// Each field is overwritten only when its key exists. Otherwise the current value stays.
		if (settings.contains(code + "Name"))
			highscoreName = settings.getString(code + "Name", "");

		if (settings.contains(code + "Taunt"))
			taunt = settings.getString(code + "Taunt", "");

		if (settings.contains(code + "Picture")) {
			// Load profile picture here
			String temp = settings.getString(code + "Picture", "");
			// Reverses SaveProfile: Base64 text back to JPEG bytes, then back to a bitmap.
			byte[] b = Base64.decode(temp, 0);
			playerPhoto = BitmapFactory.decodeByteArray(b, 0, b.length);

		}
	}
}
