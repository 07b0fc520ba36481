package com.dortelio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

public class WotcardView extends SurfaceView implements SurfaceHolder.Callback {


	/** Handle to the application context,
	 * used to load assets.
	 */
	private Context mContext;
	boolean gameRunning = false;
	boolean dragging = false;
	long elapsed;
	public static JavaSprite buttons;
	private int	v1, v2;
	private int tilePositionX, tilePositionY;
	LanderAlpha landerAlpha;
	private int versusHeight;
	private int wotcardX =0;
	private int opponentWait=0;
	private int status;
	private int currentStage=0;
	private int playerWins, opponentWins;
	final String[] HOWTOPLAY;

	private int[] menusX;
	private int[] options;

	JavaSprite background;
	JavaSprite wotcardlogo; 
	private int frameType, currentFrame;
	JavaSprite cardback;
	ArrayList<WhotCard> all, board, opponent, player, opponentsMove;
	private int blockingCards;
	boolean playersTurn, isBlocking, isAddingUp, showMessage, showConfirm;
	boolean showOther,firstMarket, isSmile, isCheating;
	private int addupCards;
	boolean isOnline, isBack, isTutorial, autoMarketing;
	String message, title;
	private int tutorialMode;
	private int selectedMenu;
	WhotCard transCard;
	String opponentsName, taunt;
	boolean reverseMenu;
	String highscoreName;
	private int numberOfWins;
	public WotcardActivity wotcardActivity;
	public static int deviceWidth;	
	public static int deviceHeight;


	/** The thread that updates and draws the game */
	public class WotcardThread extends Thread {

		long mLastTime;

		private void OnUpdate() {		

			long now = System.currentTimeMillis();
			// If the clock has gone backwards, this update is skipped and mLastTime is left as it
			// is.
			if(mLastTime > now) return;
			if(mLastTime==0) mLastTime=now;
			// Time is measured in 20 ms units and floored, so 50 ms gives 2.5, which becomes 2.
			// Each update advances at least 2 units, even on the first call or when calls come
			// faster than 40 ms.
			double slop  = (now - mLastTime)/20.0;
			elapsed = (long)slop;
			mLastTime  = now;			
			if (elapsed < 2) elapsed = 2;

			try{	
				v1 +=elapsed;							
				if (v1>=200)v1=0;
				tilePositionX-=elapsed;
				tilePositionY-=elapsed;
				// The background tile wraps every 600 units. On the splash screen, the first wrap
				// switches to the main menu and places the logo just off the left edge so it can
				// slide in.
				if(tilePositionX<=-600){
					tilePositionX=0;
					if((status==2)){						
						status=4;
						wotcardX=0-wotcardlogo.getWidth();
						ResetMenus();
					}
				}
				if(tilePositionY<=-240)tilePositionY=0;	
				/* slide the logo in */
				if(wotcardX<40)wotcardX+=(4*elapsed);

				if(status==23){						
					versusHeight +=(8 * elapsed);
					if(versusHeight >= 380)versusHeight=380;
				}else if(status==32){							
					versusHeight -=(8 * elapsed);
					// The versus panel shrinks to the card back height, and then the round starts.
					if(versusHeight <= cardback.getHeight()) {
						versusHeight = cardback.getHeight();
						startRound();	 
						if(opponentsName.equalsIgnoreCase("IAmJavaDemon")){
							WotcardView.this.showMessage = true;
							message = "IAmJavaDemon does not pick 2 or 3 and can play any card on board at will";
							title = "BOSS WARNING";
							landerAlpha.messageStatus = 0;	

						}
					}
				}
				else if(status==4 || status==6 ||
						status==12 || status==13 ||
						status==5){
					for(int i=0; i < menusX.length; i++){
						if((reverseMenu)){
							// Buttons parked at 500 or at 500 minus half a button width are not
							// moved.
							if(menusX[i]!=500 && menusX[i]!=500-buttons.getWidth()/2)menusX[i]+=(16 * elapsed);
							/* pull the next button along once this one has left */ 
							if(i < (menusX.length - 1) && menusX[i] != 500 && (menusX[i] != (500-buttons.getWidth()/2)) && menusX[i]>= 500+buttons.getWidth())
								menusX[i+1]--;


							// When the last button passes x 800, the outgoing slide is finished.
							// Back takes priority. State 5 only ever goes back, never fires.
							if(menusX[(menusX.length-1)] >= 800){
								reverseMenu = false;
								if(isBack) DoBack();
								else if(status != 5) DoFire();
							}

						}else { 
							// Buttons slide in at 8 per unit and stop at x 500.
							menusX[i]-=(8 * elapsed);
							if(menusX[i]<500)menusX[i]=500;
						}						
					}
				}
				else if(status == 20){
					if(playersTurn && !showConfirm && !showMessage && firstMarket){
						if(!hasMove(player)){
							// v2 counts idle time while the player has no move. After 1000 units,
							// the market hint is shown once, and only in the first stage outside
							// the tutorial.
							if(v2<1000)v2 +=(1 * elapsed);						
							else{
								if(!isTutorial && currentStage== 0 && !dragging){
									firstMarket = false; showConfirm = false;
									showMessage = true; 
									message ="Click on the market when its your turn to play to pick card from market.";
									title ="Market Help";
									landerAlpha.messageStatus = 0;
								}
							}							

						}

					}else if(!playersTurn && !showConfirm && !showMessage){
						// offline game: let the AI move
						if(!isOnline){
							opponentWait+= (1 * elapsed);
									// The AI only acts after more than 120 units of waiting, and
									// only when no block or add-up is pending or a move is already
									// queued.
									if(((!isBlocking && !isAddingUp) || 
											(opponentsMove.size()!= 0))&&
											opponentWait > 120){
										opponentWait = 0;
										if(opponentsMove.size()== 0){
											if(currentStage < 5)doOpponentAI();
											else doOpponentActionAI();
										}

										if(opponentsMove.size()>0){
											transCard = (WhotCard) opponentsMove.get(0);
											// The queued card must be the same object that is held
											// in opponent. Otherwise indexOf gives -1, remove
											// throws, and the catch below resets the game.
											int index = opponent.indexOf(transCard);
											opponent.remove(index);
											opponentsMove.remove(0);
											currentFrame = 1;
											frameType =2;
											status = 21;
										}
									} 				



						}
						else if(opponentsMove.size() >0){
							opponentWait+= (1 * elapsed);
							if(opponentWait >= 150){
								opponentWait = 0;
								transCard = (WhotCard) opponentsMove.get(0);
								// Online moves are matched by number and suit, and only the first
								// match is removed. If nothing matches, the hand stays unchanged
								// but the move is still played.
								for(int i =0; i < opponent.size(); i++){
									WhotCard temp = (WhotCard)opponent.get(i);
									if(transCard.getNumber() == temp.getNumber()
											&& transCard.getSuit() == temp.getSuit()){
										opponent.remove(i);
										break;
									}
								}
								opponentsMove.remove(0);
								currentFrame = 1;
								frameType =2;
								status = 21;
							}
						}
					}
				}
			}catch(Exception e){ 
				// Any exception during an update shows a reset message and sends the game back to
				// the splash state 2.
				WotcardView.this.showMessage = true; title = "Reboot"; message = "An Error occurred so game was reset"; status = 2; }

		}


		private void doDraw(Canvas c){			

			try{
				deviceWidth = c.getWidth();
				deviceHeight = c.getHeight();
				
				// The paint is built once, on the first frame with a non-zero width. Text size
				// scales at 30 per 800 pixels, so a 1280-wide canvas gives 48.
				if(deviceWidth > 0 && landerAlpha.paint == null) {
					landerAlpha.type = Typeface.createFromAsset(mContext.getAssets(), "Peric.ttf");

				landerAlpha.paint = new Paint();
				landerAlpha.paint.setColor(Color.WHITE);
				landerAlpha.paint.setStyle(Paint.Style.FILL);
				landerAlpha.paint.setAntiAlias(true);
				landerAlpha.paint.setTypeface(landerAlpha.type);
				landerAlpha.paint.setTextSize((deviceWidth * 30/800));
				landerAlpha.paint.setTextAlign(Paint.Align.LEFT);
				}

				background.setRefPixelPosition(0,0);		
				background.setFrame(0);

				background.paint(c, showConfirm |showMessage | showOther);
				if(status==2){ 						
					drawTile(c);
					DrawDeveloper(c);
				}
				else if(status == 4 || status == 6 || 
						status == 12 || status == 13){							
					if(status == 12){
						DrawTitle(c, "Stage " + (currentStage + 1), 5, showConfirm | showMessage | showOther);
						landerAlpha.displayString(c, highscoreName, 10, 70, (showConfirm | showMessage) | showOther);
						landerAlpha.displayString(c, "Won: 0" + playerWins + " of 0" + options[7], 10, 100, (showConfirm | showMessage) | showOther);
						landerAlpha.displayString(c, opponentsName, 10, 200, (showConfirm | showMessage) | showOther);
						landerAlpha.displayString(c, "Won: 0" + opponentWins + " of 0" + options[7], 10, 230, (showConfirm | showMessage) | showOther);
						landerAlpha.displayString(c, "Games Won:" + numberOfWins, 10, 400, (showConfirm | showMessage) | showOther);
					}
					else if(status == 13){
						landerAlpha.displayString(c, HOWTOPLAY[tutorialMode], 10, 225, (showConfirm | showMessage) | showOther);
					}
					else DrawWotcard(c);

					
					DrawMenus(c,20);
				}

				else if(status==5){
					DrawPlayerProfile(c);
				}
				else if(status ==15){
					DrawTitle(c, "EDIT PROFILE NAME", 0);
					landerAlpha.displayString(c, highscoreName, 60, showConfirm | showMessage | showOther);
					DrawKeyboard(c, 160);
				}
				else if(status ==17){
					DrawTitle(c, "EDIT PROFILE TAUNT", 0);
					landerAlpha.DrawString(c, taunt, 5, 55, 790, (showConfirm | showMessage) | showOther);
					DrawKeyboard(c, 160);
				}
				else if(status == 14){
					DrawCredits(c);
				}
				else if(status == 29){
					DrawHighscores(c);
				}
				else if(status == 9 || status == 33){
					DrawSettings(c);
				}
				else if(status == 7){
					DrawTutorialMode(c);
				}
				else if(status == 18){
					DrawBoardVersus(c);
				}
				else if(status == 217){
					drawCardScores(c);
				}
				else if(status == 23 && !isTutorial){
					drawRoundOver(c);
				}
				else if(status == 97 ||
						status == 27 ){
					drawGameOverWon(c);
				}else if(status == 99){
					drawJavaDemon(c);
				}
				else if(status == 10 ||
						status == 16){
					// nothing to draw for these states

				}else{			

					drawBoard(c);
					if(autoMarketing){
						landerAlpha.displayString(c, "Auto Market", 450, showConfirm | showMessage);
					}
					if(status == 19)doSharing(c);
					else if(status == 21)playCard(c);
					else if(status == 22)doTranslate(c);
					else if(status == 25)drawSelectSuit(c);
					else if(status == 26)drawSelectCard(c);
					else if(!(status == 25) && !(status == 26))
					{
						String title = "";
						if(status == 19){						
							title = "SHARING";
						}

						else if((status == 20||
								status ==21 ||
								status == 22)&& !isCheating){
							title = "YOUR MOVE";	
							if(!playersTurn){
								title = opponentsName + "'s";
								String string = "Move";
								if(isBlocking)string = "Blocking";
								else if(isAddingUp)string = "Adding Up +"+addupCards;
								landerAlpha.displayString(c, string, 130, showConfirm | showMessage | showOther);
							}
						}
						if(isCheating){
							title = opponentsName;
							landerAlpha.displayString(c, "Cheated", 130, showConfirm | showMessage | showOther);
							// The cheat banner lasts 50 frames, counted only while no message is
							// showing. It shares v2 with the market timer.
							if(!showMessage)v2++;
							if(v2>50){
								v2=0;
								isCheating = false;
							}
						}
						landerAlpha.displayString(c, title, 100, showConfirm | showMessage | showOther);
					}
				}

				if(showMessage){
					landerAlpha.showMessage(c, title, message, 0);
				}else if (showConfirm){
					landerAlpha.showMessage(c, title, message, 1);
				}else if (isSmile){
					drawSelectSmiley(c);
				}
				// Ads are shown only while a game runs with no dialog open and outside the listed
				// states.
				if(gameRunning && !showMessage &&
						!showConfirm &&
						!(status == 12 ||
								status == 13 ||
								status == 25 ||
								status == 26 ||
								status == 217 ||
								status == 23 || status == 33 )){
					wotcardActivity.showAd();
				}else wotcardActivity.hideAd();
				c.restore();
			}catch(Exception e){ }
		}

		/* Draws a bitmap scaled to the given size, in 800x480 screen coordinates. */

		void DrawScaledImage(Canvas c, Bitmap bitmap, int x, int y, int scrWidth, int scrHeight)
		{	
			DrawScaledImage(c, bitmap, x, y, scrWidth, scrHeight, showConfirm | showMessage | showOther);
		}

		void DrawScaledImage(Canvas c, Bitmap bitmap, int x, int y, int scrWidth, int scrHeight, boolean glow)
		{	

			// The scale fits the width, or the height for taller bitmaps, which keeps the aspect
			// ratio.
			float scale = 1.0f * scrWidth/ (bitmap.getWidth() * 1.0f);
			if(bitmap.getHeight() > bitmap.getWidth()) scale = 1.0f * scrHeight / (bitmap.getHeight() * 1.0f);

			Paint color = null;


			if(glow){	        
				// The glow tints the bitmap purple by multiplying its colours, plus 1 on blue.
				color = new Paint(Color.rgb(138, 43, 226));
				ColorFilter filter = new LightingColorFilter(Color.rgb(138, 43, 226),1);
				color.setColorFilter(filter);			

			}


			Rect dest = new Rect();
			// Coordinates are given on an 800x480 grid and mapped to the canvas. For example, x
			// 400 on a 1600-wide canvas becomes 800.
			dest.left = c.getWidth()*x / 800;
			dest.top = c.getHeight()*y / 480;
			dest.right = (x+ (int)((bitmap.getWidth() * scale) )) * c.getWidth() / 800;
			dest.bottom = (y+ (int)((bitmap.getHeight() * scale)) ) * c.getHeight() / 480;

			c.drawBitmap(bitmap, null, dest, color);
		}



		private void drawSelectSmiley(Canvas c) {
			int x =100 ;
			int y =  30;

			for(int i=0; i < LanderAlpha.smilies.length; i ++ ){
				// Smileys are laid out in rows of six, in 100x60 cells.
				landerAlpha.emoticons.setRefPixelPosition(x+((i % 6)*100) + 9,
						y+((i/6) *60) + 5);
				landerAlpha.emoticons.setFrame(i);
				landerAlpha.emoticons.paint(c, false);

			}
		}


		private void drawSelectCard(Canvas c) {
			WhotCard crt = (WhotCard) board.get(0);
			// This holds the top board card's number, and the player's cards are filtered by it.
			int wantedSuit = crt.getNumber();
			all = GetCards(player, wantedSuit);
			blockingCards = all.size();
			int dWidth = cardback.getWidth()*4 + 5 * 5 ;
			int dHeight = cardback.getHeight() + 9 * 5 ;
			int startX = (800 - dWidth) / 2 ;
			int startY = (480 - dHeight) / 2 ;
			startY+=5;			

			landerAlpha.displayString(c,"SELECT CARD", startY, showMessage);
			startY+=25;

			// The selected cards are centred with 5-unit gaps. For example, three cards 80 wide
			// take 250, so they start at 275.
			int textWidth = ((all.size() * cardback.getWidth()) + ((all.size()-1)*5));
			startX = (800 - textWidth)/2;

			for(int i=0; i < all.size(); i ++ ){
				if(i == selectedMenu){
				}
				WhotCard card = (WhotCard) all.get(i);
				drawCard(c, card.getSuit(),
						card.getNumber(),
						startX + ((cardback.getWidth()+5) * i), 
						startY + 5, false || showMessage);
			}
		}
	}}
