package com.dortelio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

/**
 * SurfaceView for Whot card Games
 */
public class WotcardView extends SurfaceView implements SurfaceHolder.Callback {
	private WotcardThread thread;
	private Context mContext;
	public WotcardActivity wotcardActivity;
	public static SharedPreferences settings;
	private int status, noOfFrames = 5, tutorialMode, currentFrame, selectedCard, cardsToTrans, frameType, position, selectedMenu, dealId,
			tableY, boardX, playerX, playerY, opponentX, opponentY, currentStage, playerWins, opponentWins, numberOfWins, marketX, tutorialIndex,
			v2, addupCards, previousStatus, wantedSuit, wotcardX, gameoverId, gameWonId, confirmStatus, options[], highscores[];
	JavaSprite cardback, cardfront;
	String opponentsName, highscoreName, highscoreNames[], title, message;
	Bitmap playerPhoto;
	SharedPreferences.Editor editor;
	ArrayList<WhotCard> opponent, player, market, board, all;
	WhotCard transCard;
	boolean firstTime, noPick, playAny, autoMarket, endGame, isTutorial, sound, setAccelerometerX,
			isJavaDemon, showMessage, showConfirm, showOpponent, isBlocking, isAddingUp, gameRunning = false,
			playersTurn, startAfter, isArcade, isOnline, showOther, reverseMenu, isCheating;
	LanderAlpha landerAlpha;
	long elapsed;
	final String[] HOWTOPLAY;
	
	/**
	 * Clears the placing to the -100 sentinel, then takes the first slot whose stored score
	 * numberOfWins beats. Ties use a strict comparison, so they rank below existing entries.
	 */
	private void checkHighscores() {
		position = -100;
		LoadHighscores();
		for (int i = 0; i < highscores.length; i++) {
			if (numberOfWins > highscores[i]) {
				position = i;
				break;
			}
		}
		// The arcade run counts as won only when the last match reached the options[7] win target
		// after stage 18. Every other case falls into the game-over branch.
		if (playerWins == options[7] && currentStage > 18) {
			status = 4;
			showMessage = true;
			title = "IAmJava>=) Cheat";
			message = "Go to options then credits. While viewing, rub the screen for 15 secs to play as IAmJava>=)";
			if (sound) {
				PlayEffect(gameWonId);
			}
		} else {
			if (currentStage == 17) {
				showMessage = true;
				title = "<3<3Boutique;;)O:) Cheat";
				message = "At versus screen, rub the screen for 15 secs to play against <3<3Boutique;;)O:)";
			} else if (currentStage > 17) {
				showMessage = true;
				title = "IAmJava>=) Cheat";
				message = "At <3<3Boutique;;)O:) versus screen, rub the screen for 15 secs to play against IAmJava>=)";
			}
			if (sound) {
				PlayEffect(gameoverId);
			}
			status = 97;
			gameRunning = false;
			if (position != -100) {
				// Rebuilds an 8-slot table. Entries from position onward shift down one place and
				// the last one drops off. Example: position 2 keeps entries 0 and 1, puts this run
				// at 2, and old 2 moves to 3.
				String newNames[] = new String[8];
				int newScores[] = new int[8];
				for (int i = 0; i < highscores.length; i++) {
					if (i < position) {
						newNames[i] = highscoreNames[i];
						newScores[i] = highscores[i];
					} else if (i == position) {
						newNames[i] = highscoreName;
						newScores[i] = numberOfWins;
					} else {
						newNames[i] = highscoreNames[i - 1];
						newScores[i] = highscores[i - 1];
					}
				}
				highscoreNames = newNames;
				highscores = newScores;
				SaveHighscores(highscoreNames, highscores);
				status = 97;
				gameRunning = false;
			}
			PlaySound(R.raw.sound1);
		}
	}
	
	/**
	 * Advances a card animation by one frame per call. currentFrame wraps to 0 after the last
	 * frame, and playCard reads that as finished. With a null canvas the frame still advances
	 * without drawing.
	 */
	public void translateCard(Canvas canvas) {
		JavaSprite card = cardback;
		int transX, transY;
		// Each step is the whole distance divided by noOfFrames, clamped at zero so the card never
		// moves backward. Example: marketX 300, playerX 100 and 5 frames give 40 per step, so
		// frame 1 is at x 260 and frame 4 at x 140.
		int yGap = (playerY - tableY) / noOfFrames;
		if (yGap < 0)
			yGap = 0;
		// frameType 0 moves a face-down card from market to player. Type 3 moves a face-up card
		// from player to board. Type 2 moves one from opponent to board. Any other value moves a
		// face-down card from market to opponent.
		if (frameType == 0) {
			transX = (marketX - playerX) / noOfFrames;
			if (transX < 0)
				transX = 0;
			transX = marketX - (currentFrame * transX);
			transY = tableY + (currentFrame * yGap);
			card.setRefPixelPosition(transX, transY);
			if (canvas != null)
				card.paint(canvas);
		} else if (frameType == 3) {
			transX = Math.abs(boardX - playerX) / noOfFrames;
			if (transX < 0)
				transX = 0;
			transX = playerX + (currentFrame * transX);
			transY = playerY - (currentFrame * yGap);
			if (canvas != null)
				drawCard(canvas, transCard.getSuit(), transCard.getNumber(), transX, transY, (showConfirm | showMessage | showOther));
		} else if (frameType == 2) {
			transX = (opponentX - boardX) / noOfFrames;
			transY = (tableY - opponentY) / noOfFrames;
			if (transX < 0)
				transX = 0;
			if (transY < 0)
				transY = 0;
			transX = opponentX - (currentFrame * transX);
			transY = opponentY + (currentFrame * transY);
			if (canvas != null)
				drawCard(canvas, transCard.getSuit(), transCard.getNumber(), transX, transY, (showConfirm | showMessage | showOther));
		} else {
			transX = (opponentX - marketX) / noOfFrames;
			transY = (tableY - opponentY) / noOfFrames;
			if (transX < 0)
				transX = 0;
			if (transY < 0)
				transY = 0;
			transX = marketX + (currentFrame * transX);
			transY = tableY - (currentFrame * transY);
			card.setRefPixelPosition(transX, transY);
			if (canvas != null)
				card.paint(canvas, showMessage|showConfirm);
		}
		currentFrame++;
		if (currentFrame == noOfFrames) {
			currentFrame = 0;
		}
	}

	/**
	 * Suits below 5 centre a 64x64 big suit and other suits an 80x48 one. Example: a 100 px wide
	 * card gives deltaX (100 - 64) / 2 = 18.
	 */
	private void drawCard(Canvas canvas, int suit, int number, int x, int y, boolean indiglo) {
		int deltaX, deltaY;
		if (suit < 5) {
			deltaX = (cardfront.getWidth() - 64) / 2;
			deltaY = (cardfront.getHeight() - 64) / 2;
		} else {
			deltaX = (cardfront.getWidth() - 80) / 2;
			deltaY = (cardfront.getHeight() - 48) / 2;
		}
		cardfront.setRefPixelPosition(x, y);
		cardfront.paint(canvas, indiglo);
		landerAlpha.drawCardNumber(canvas, "" + number, x + 10, y + 10, indiglo);
		// Two-digit numbers need wider offsets for the corner index and small pips. Small pips are
		// left off on cards 50 px wide or less and on number 20.
		if (number > 9) {
			landerAlpha.drawCardNumber(canvas, "" + number, x + cardfront.getWidth() - 42, y + cardfront.getHeight() - 30, indiglo);
			if (cardfront.getWidth() > 50 && number != 20) {
				landerAlpha.drawSuit(canvas, suit, x + 54, y + 10, indiglo);
				landerAlpha.drawSuit(canvas, suit, x + cardfront.getWidth() - 70, y + cardfront.getHeight() - 34, indiglo);
			}
		} else {
			landerAlpha.drawCardNumber(canvas, "" + number, x + cardfront.getWidth() - 26, y + cardfront.getHeight() - 30, indiglo);
			if (cardfront.getWidth() > 50 && number != 20) {
				landerAlpha.drawSuit(canvas, suit, x + 30, y + 10, indiglo);
				landerAlpha.drawSuit(canvas, suit, x + cardfront.getWidth() - 54, y + cardfront.getHeight() - 34, indiglo);
			}
		}
		landerAlpha.drawBigSuit(canvas, suit, x + deltaX, y + deltaY, indiglo);
	}
	
	private void playCard(Canvas canvas) {
		setAccelerometerX = false;
		// currentFrame is back at 0 only once translateCard has finished the move.
		if (currentFrame == 0) {
			if (sound) {
				PlayEffect(dealId);
			}
			status = 20;
			// Index 0 is the top card of the board, and hasMove reads it from there.
			board.add(0, transCard);
			int ncards = opponent.size();
			// With the opponent on two cards or one, the card action waits. confirmStatus 28 makes
			// DoFire run doCardAction after this notice is dismissed.
			if (ncards == 2 && !playersTurn) {
				showMessage = true;
				message = opponentsName + " is on semi last card";
				title = "OPPONENT";
				landerAlpha.messageStatus = 0;
				confirmStatus = 28;
			} else if (ncards == 1 && !playersTurn) {
				showMessage = true;
				message = opponentsName + " is on last card";
				title = "OPPONENT";
				landerAlpha.messageStatus = 0;
				confirmStatus = 28;
			} else {
				doCardAction();
			}
		} else {
			translateCard(canvas);
		}
	}
	
	/**
	 * Handles a tap. An open message or confirm box takes priority, and otherwise the current
	 * status decides what happens.
	 */
	void DoFire() {
		if (showMessage) {
			setAccelerometerX = false;
			showMessage = false;
			if (isTutorial) {
				messageTutorial();
			}
			if (confirmStatus == 28) {
				// Resetting confirmStatus first makes the deferred action run only once.
				confirmStatus = -100;
				doCardAction();
			}
			if (title.equalsIgnoreCase("TUTORIAL COMPLETE")) {
				status = 7;
				PlaySound(R.raw.sound1);
			}
		} else if (showConfirm) {
			setAccelerometerX = false;
			showConfirm = false;
			// A messageStatus of 1 takes the path that draws cards from the market. The other path
			// blocks, adds up or accepts.
			if (landerAlpha.messageStatus == 1) {
				if (title.equalsIgnoreCase("Auto Market")) {
					status = 22;
					cardsToTrans = 1;
					currentFrame = 1;
					// Drawing from the market ends the turn. The block-pick draws leave
					// playersTurn unchanged.
					playersTurn = !playersTurn;
					frameType = 0;
				} else if (title.equalsIgnoreCase("Block Pick 2")) {
					status = 22;
					cardsToTrans = 2;
					currentFrame = 1;
					frameType = 0;
				} else if (title.equalsIgnoreCase("Block Pick 3")) {
					// Returning here skips the messageStatus reset below, so the prompt stays up
					// until the lesson's required answer is given.
					if (isTutorial && !isOnline && tutorialMode == 7) {
						showConfirm = true;
						message = "Trainer says you must block. Yes to block pick 3";
						return;
					}
					status = 22;
					cardsToTrans = 3;
					currentFrame = 1;
					frameType = 0;
				} else if (title.equalsIgnoreCase("AddUp Pick 2")) {
					status = 22;
					cardsToTrans = addupCards;
					currentFrame = 1;
					frameType = 0;
					// addupCards is used up here, so the next add-up starts from zero.
					addupCards = 0;
				} else if (title.equalsIgnoreCase("AddUp Pick 3")) {
					if (isTutorial && !isOnline && tutorialMode == 8) {
						showConfirm = true;
						message = "Trainer says you must add up 6 cards. Yes to add up 6 cards";
						return;
					}
					status = 22;
					cardsToTrans = addupCards;
					currentFrame = 1;
					frameType = 0;
					addupCards = 0;
				} else if (title.equalsIgnoreCase("CONFIRM NEXT")) {
					gameRunning = false;
					status = 7;
					tutorialMode++;
					selectedMenu = tutorialMode;
					PlaySound(R.raw.sound1);
				}
			} else {
				if (status == 20 && title.equalsIgnoreCase("Auto Market")) {
					autoMarket = true;
					status = 22;
					cardsToTrans = 1;
					currentFrame = 1;
					playersTurn = !playersTurn;
					frameType = 0;
				} else if (title.equalsIgnoreCase("Block Pick 2")) {
					status = 26;
					selectedMenu = 0;
					isBlocking = true;
					playersTurn = true;
					showOther = true;
				} else if (title.equalsIgnoreCase("Block Pick 3")) {
					status = 26;
					selectedMenu = 0;
					isBlocking = true;
					playersTurn = true;
					showOther = true;
				} else if (title.equalsIgnoreCase("AddUp Pick 2")) {
					status = 26;
					selectedMenu = 0;
					isAddingUp = true;
					playersTurn = true;
					showOther = true;
				} else if (title.equalsIgnoreCase("AddUp Pick 3")) {
					status = 26;
					selectedMenu = 0;
					isAddingUp = true;
					playersTurn = true;
					showOther = true;
				} else if (title.equalsIgnoreCase("Confirm End Game")) {
					status = 4;
					gameRunning = false;
					selectedMenu = 0;
					PlaySound(R.raw.sound1);
				} else if (title.equalsIgnoreCase("Confirm Save")) {
					editor = settings.edit();
					SaveGame("Game");
					editor.commit();
					showMessage = true;
					message = "Game Successfully Saved";
					title = "Message";
					landerAlpha.messageStatus = 0;
				} else if (title.equalsIgnoreCase("CONFIRM NEXT")) {
					tutorialMode++;
					selectedMenu = tutorialMode;
					startTutorial();
				} else if (title.equalsIgnoreCase("Confirm Load")) {
					boolean loaded = LoadGame("Game");
					showMessage = true;
					if (loaded) {
						selectedMenu = 0;
						message = "Saved game sucessfully loaded";
					} else {
						message = "No saved game to load";
					}
					title = "Message";
					landerAlpha.messageStatus = 0;
				} else if (title.equalsIgnoreCase("Confirm Restart")) {
					selectedMenu = tutorialMode;
					startTutorial();
				} else if (title.equalsIgnoreCase("Confirm Proceed")) {
					tutorialMode++;
					selectedMenu = tutorialMode;
					startTutorial();
				} else if (title.equalsIgnoreCase("Confirm End Tutorial")) {
					status = 7;
					isTutorial = false;
					gameRunning = false;
					selectedMenu = tutorialMode;
					PlaySound(R.raw.sound1);
				}
			}
			landerAlpha.messageStatus = 0;
		} else if (status == 4) {
			if (selectedMenu == 0) {
				status = 7;
			} else if (selectedMenu == 1) {
				status = 5;
				ResetMenus();
				wotcardX = -310;
				isArcade = true;
				if (highscoreName.equalsIgnoreCase("IAmJava>=)") && isJavaDemon) {
					LoadOptions("Options");
					status = 9;
					startAfter = true;
				}
			} else if (selectedMenu == 2) {
				showConfirm = true;
				message = "Are you sure you want to load the save game?";
				title = "Confirm Load";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 3) {
				status = 6;
				selectedMenu = -1;
				ResetMenus();
			}
		} else if (status == 6) {
			if (selectedMenu == 0) {
				showConfirm = true;
				message = "Are you sure you want to load the save game?";
				title = "Confirm Load";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 1) {
				LoadOptions("Options");
				status = 9;
				startAfter = false;
			} else if (selectedMenu == 2) {
				LoadHighscores();
				status = 29;
			} else if (selectedMenu == 3) {
				v2 = 0;
				status = 14;
			}
		} else if (status == 5) {
			if (selectedMenu == 0) {
				status = 10;
				Intent myIntent = new Intent(wotcardActivity.getBaseContext(),
						CameraActivity.class);
				wotcardActivity.startActivityForResult(myIntent, 0);
			} else if (selectedMenu == 1) {
				status = 16;
				Intent myIntent = new Intent(wotcardActivity.getBaseContext(),
						FileChooser.class);
				wotcardActivity.startActivityForResult(myIntent, 0);
			} else if (selectedMenu == 2) {
				editor = settings.edit();
				SaveProfile("Profile");
				editor.commit();
				LoadOptions("Options");
				status = 9;
				startAfter = true;
			} else if (selectedMenu == 3) {
				editor.commit();
				showMessage = true;
				message = "Versus Mode allows you to player against another human player via the internet but not available in this version.";
				title = "Unavailable";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 4) {
				status = 15;
			} else if (selectedMenu == 5) {
				status = 17;
			}
		} else if (status == 12) {
			if (selectedMenu == 0) {
				status = previousStatus;
				// Statuses 25 and 26 draw their choice overlay through showOther, so resuming into
				// them sets it again.
				if (status == 25 || status == 26) {
					showOther = true;
				}
			} else if (selectedMenu == 1) {
				showConfirm = true;
				message = "Are you sure you want to save current game?";
				title = "Confirm Save";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 2) {
				status = 33;
			} else if (selectedMenu == 3) {
				showConfirm = true;
				message = "Are you sure you want to end this game?";
				title = "Confirm End Game";
				landerAlpha.messageStatus = 0;
			}
		} else if (status == 13) {
			if (selectedMenu == 0) {
				status = previousStatus;
			} else if (selectedMenu == 1) {
				showConfirm = true;
				message = "Are you sure you want to restart "+ HOWTOPLAY[tutorialMode] + "?";
				title = "Confirm Restart";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 2 && selectedMenu < HOWTOPLAY.length - 2) {
				showConfirm = true;
				// tutorialMode + 1 must be a valid index into HOWTOPLAY.
				message = "Are you sure you want to proceed to "+ HOWTOPLAY[tutorialMode + 1] + "?";
				title = "Confirm Proceed";
				landerAlpha.messageStatus = 0;
			} else if (selectedMenu == 3) {
				showConfirm = true;
				message = "Are you sure you want to end this tutorial?";
				title = "Confirm End Tutorial";
				landerAlpha.messageStatus = 0;
			}
		} else if (status == 9) {
			// Options 0, 1, 2 and 5 toggle between 0 and 1, and options 3 and 4 cycle through 0 to
			// 3. Option 6 cycles through 4 to 10, and option 7 cycles through 1 to 3. Option 7 is
			// the win target that checkHighscores and status 23 compare against.
			if (selectedMenu == 0 || selectedMenu == 1 || selectedMenu == 2 || selectedMenu == 5) {
				options[selectedMenu]++;
				if (options[selectedMenu] > 1) {
					options[selectedMenu] = 0;
				}
			} else if (selectedMenu == 4 || selectedMenu == 3) {
				options[selectedMenu]++;
				if (options[selectedMenu] > 3) {
					options[selectedMenu] = 0;
				}
			} else if (selectedMenu == 6) {
				options[6]++;
				if (options[6] > 10) {
					options[6] = 4;
				}
			} else if (selectedMenu == 7) {
				options[7]++;
				if (options[7] > 3) {
					options[7] = 1;
				}
			} else if (selectedMenu == 8) {
				if(options[8] == 0) {
					options[8] = 1;
				} else {
					options[8] = 0;
				}
			} else if (selectedMenu == 9) {
				editor = settings.edit();
				SaveOptions("Options");
				editor.commit();
				if (startAfter) {
					if (highscoreName.equalsIgnoreCase("IAmJava>=)") && isJavaDemon) {
						status = 99;
					} else {
						startNewGame();
					}
				} else {
					status = 6;
					reverseMenu = false;
					ResetMenus();
				}
			}
		} else if (status == 99) {
			if (selectedMenu == 0) {
				playAny = !playAny;
			} else if (selectedMenu == 1) {
				noPick = !noPick;
			} else if (selectedMenu == 2) {
				showOpponent = !showOpponent;
			} else {
				startNewGame();
			}
		} else if (status == 7) {
			startTutorial();
		} else if (status == 25) {
			if (isTutorial && !isOnline && wantedSuit != 1) {
				showMessage = true;
				message = "This tutorial requires you to change the board suit to cross";
				title = "WHOT";
				landerAlpha.messageStatus = 0;
				tutorialIndex = 3;
			} else {
				status = 20;
				playersTurn = !playersTurn;
				showOther = false;
			}
		} else if (status == 26) {
			showOther = false;
			// selectedMenu indexes all. The chosen card must be in the player's hand, because
			// indexOf returns -1 otherwise and remove(-1) throws.
			WhotCard card = all.get(selectedMenu);
			transCard = card;
			int index = player.indexOf(card);
			player.remove(index);
			currentFrame = 1;
			frameType = 3;
			status = 21;
			// Keeps selectedCard inside the smaller hand. An empty hand yields -1, which is then
			// clamped to 0.
			if (selectedCard > player.size() - 1)
				selectedCard = player.size() - 1;
			if (selectedCard < 0)
				selectedCard = 0;
		} else if (status == 217) {
			showOther = false;
			int playerTotal = 0, opponentTotal = 0;
			// Sums totalNumber for i from 0 to 5 for each hand. The larger total loses, a tie goes
			// to the player, and the round winner takes the next turn.
			for (int i = 0; i <= 5; i++) {
				int playerCount = totalNumber(player, i);
				int opponentCount = totalNumber(opponent, i);
				playerTotal += playerCount;
				opponentTotal += opponentCount;
			}
			if (playerTotal > opponentTotal) {
				opponentWins++;
				playersTurn = false;
			} else {
				playerWins++;
				playersTurn = true;
			}
			status = 23;
		} else if (status == 23) {
			// The match ends when either side's wins exactly equal the target.
			int num = options[7];
			if (playerWins == num) {
				if (sound) {
					PlayEffect(gameWonId);
				}
				status = 27;
				numberOfWins++;
				gameRunning = false;
			} else if (opponentWins == num) {
				checkHighscores();
			} else {
				status = 32;
			}
		} else if (status == 97) {
			// A run that placed goes on to the highscore screen. Otherwise play returns to status
			// 4.
			if (position != -100) {
				status = 29;
				if (sound) {
					PlayEffect(gameWonId);
				}
			} else {
				status = 4;
			}
			selectedMenu = 0;
		} else if (status == 27 && !isOnline) {
			currentStage++;
			// There are 18 stages. Going past the last one ends the run through checkHighscores.
			if (currentStage > 18) {
				checkHighscores();
			} else {
				startGame();
			}
		}
	}
	
	private boolean hasMove(ArrayList<WhotCard> cards) {
		boolean hasmove = false;
		// board must not be empty.
		WhotCard boardCard = board.get(0);
		if (boardCard.isWhot()) {
			// A whot on top is replaced by a card of number 100 in the wanted suit, so a match
			// rests on that suit. Suit 5 cards always count as a move.
			boardCard = new WhotCard(100, wantedSuit);
		}
		for (int i = 0; i < cards.size(); i++) {
			WhotCard card = cards.get(i);
			if (boardCard.getNumber() == card.getNumber() || boardCard.getSuit() == card.getSuit() || card.getSuit() == 5) {
				hasmove = true;
				break;
			}
		}
		return hasmove;
	}
	
	public WotcardThread getThread() {
		return thread;
	}
	
	private void doSpecial(int touchType) {
		setAccelerometerX = false;
		if (!showMessage && !showConfirm) {
			// Drawing from the market is allowed in status 20 outside tutorials, and whenever
			// tutorialMode is 1.
			if ((status == 20 && !isTutorial) || (tutorialMode == 1)) {
				if (playersTurn && market.size() > 0) {
					// The auto-market question is asked only once, because firstTime is cleared
					// before the prompt.
					if (firstTime && !autoMarket && !isOnline) {
						firstTime = false;
						showConfirm = true;
						message = "Allow phone to automatically go to market if you have no move?";
						title = "Auto Market";
						landerAlpha.messageStatus = 0;
					} else {
						isCheating = false;
						status = 22;
						cardsToTrans = 1;
						currentFrame = 1;
						playersTurn = !playersTurn;
						frameType = 0;
						endGame = true;
					}
				}
			} else if (isTutorial && tutorialMode != 1) {
				showMessage = true;
				message = "Going to market not allowed in this lesson";
				title = "NOT ALLOWED";
				landerAlpha.messageStatus = 0;
			} else if (status == 14 && touchType == MotionEvent.ACTION_MOVE) {
				// v2 accumulates how long the screen has been rubbed
				v2 += elapsed;
				if (v2 > 1000) {
					isJavaDemon = true;
					showMessage = true;
					message = "You are now playing as IAmJava>=)";
					highscoreName = "IAmJava>=)";
					title = "CHEAT";
					landerAlpha.messageStatus = 0;
					v2 = 0;
					playerPhoto = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.player18);
				}
			} else if (status == 18 && !isOnline && touchType == MotionEvent.ACTION_MOVE && v2 != 2000) {
				v2 += elapsed;
				if (v2 > 1000) {
					// Below stage 17 the jump goes to 17, and from 17 it goes to 18. Wins,
					// auto-market and placing are reset before the new game starts.
					if (currentStage < 17) {
						currentStage = 17;
					} else if (currentStage == 17) {
						currentStage = 18;
					}
					numberOfWins = 0;
					autoMarket = false;
					firstTime = true;
					isOnline = false;
					position = -100;
					startGame();
					v2 = 2000;
				}
			}
		}
	}
}
