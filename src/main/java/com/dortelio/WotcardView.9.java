package com.dortelio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;

/**
 * Game screen on a SurfaceView. The draw helpers in the inner thread lay everything out for an
 * 800x480 canvas.
 */
public class WotcardView extends SurfaceView implements SurfaceHolder.Callback {
	
	/**
	 * Draw routines that read the outer view's state. None of them change game state, except
	 * drawCardScores, which sets versusHeight.
	 */
	public class WotcardThread extends Thread {

        void DrawPlayerProfile(Canvas canvas){
        	
            DrawTitle(canvas, "PROFILE",0);
            
        	int y = 50;
        	int x = (800-(WotcardView.buttons.getWidth()+310))/2;
        	
        	DrawScaledImage(canvas, playerPhoto, wotcardX+80, y, 280, 280);
        	
        	// Offsets that centre the label sprite inside each button sprite.
        	int sx = (WotcardView.buttons.getWidth()-WotcardView.textForButtons.getWidth())/2;
    		int sy = (WotcardView.buttons.getHeight()-WotcardView.textForButtons.getHeight())/2;
    		
    		x+=310;

    		for(int c = 0; c<=3; c++){
    			
    			int xx = menusX[c];
    			
    			WotcardView.buttons.setFrame(0);
    			
    			// A button shows frame 1 only when it is selected, highlight or reverseMenu is on,
    			// and isBack is off.
    			if(selectedMenu==c && (highlight || reverseMenu) && !isBack) WotcardView.buttons.setFrame(1);

        		WotcardView.buttons.setRefPixelPosition(xx, y+c*80);
        		// Here | binds tighter than ||, so this is showConfirm || (showMessage |
        		// showOther). For booleans the result is the same as an all-|| test.
        		WotcardView.buttons.paint(canvas, showConfirm || showMessage | showOther);
        		// Frames 19 to 22 hold the labels for menu entries 0 to 3.
        		WotcardView.textForButtons.setFrame(c+19);
        		WotcardView.textForButtons.setRefPixelPosition(xx+sx, y+c*80+sy);
        		WotcardView.textForButtons.paint(canvas, showConfirm || showMessage | showOther);
    		}
    		
    		y = menusX[0] - 215;
    		
    		landerAlpha.displayString(canvas, highscoreName, 20, y, showConfirm || showMessage | showOther);

    		y+=50;
    		
    		landerAlpha.displayString(canvas, "TAUNT", 20, y, showConfirm || showMessage | showOther);
    		
    		y+=45;
    		
    		landerAlpha.DrawString(canvas, taunt, 5, y, 790, showMessage || showConfirm | showOther);
    		
        }
        
		
		
		private void DrawDeveloper(Canvas canvas) {
			
			// The tile scroll position decides which logo shows: the developer logo while it is
			// above -300, the other logo from -300 down.
			if(tilePositionX>-300){
				int y = (480-fressialogo.getHeight())/2; 
				int x = (800-fressialogo.getWidth())/2;
				fressialogo.setRefPixelPosition(x, y);
				fressialogo.paint(canvas, showMessage || showConfirm | showOther);
				y+=fressialogo.getHeight()+5;
				landerAlpha.displayString(canvas, "PRESENTS", y, showMessage || showConfirm | showOther);
			}
			
			else{
			
				int y = (480-landalogo.getHeight())/2; 
				int x = (800-landalogo.getWidth())/2;
	
				landalogo.setRefPixelPosition(x, y);
				landalogo.paint(canvas, showMessage || showConfirm | showOther);
			}
		}

		private void DrawWotcard(Canvas canvas) {
			
			int y = (480-wotcardlogo.getHeight())/2;
			
			wotcardlogo.setRefPixelPosition(wotcardX, y);
			wotcardlogo.paint(canvas, showMessage || showConfirm | showOther);
		}

		        
        private void drawTile(Canvas canvas) {

			// Fills the screen with 600x240 steps from the scroll offset. The do-while puts at
			// least one tile in every row. With tilePositionX -300, tiles land at -300 and 300,
			// then 900 stops the row. If tilePositionY is 480 or more, nothing is drawn.
			int startX = tilePositionX, startY = tilePositionY;
			while (startY < 480) {
				int cornerX = tilePositionX;
				do{
					tile.setRefPixelPosition(cornerX, startY);
					tile.paint(canvas, showMessage || showConfirm | showOther);
					cornerX += 600;
				}while(cornerX<=800);
				startY += 240;
			}
		}

		private void drawCardScores(Canvas canvas) {

			String sc;
			
			JavaSprite suit = landerAlpha.bigSuits;
			
			// drawRoundOver reads this field, so it holds the card height only after this method
			// has run.
			versusHeight = cardback.getHeight();
			
			int breathx = 85;
			
			int marginLeft = 10;
			
			// Centres a header row plus two card rows with a 20 px gap. With card height 100 and
			// header height 50: (480-270)/2 = 105.
			int marginTop = (480 - (cardback.getHeight()*2+20+buttons2.getHeight()))/2;
			
			int x = marginLeft, y = marginTop; // x,y holds the screen coordinates
			
			int cardx = (85-suit.getWidth())/2;
			
			int startY  = (buttons2.getHeight()-suit.getHeight())/2;
			
			y+=10 + buttons2.getHeight();
			
			DrawTitle(canvas, "CARD SCORES", 5, showConfirm || showMessage);
			
			DrawScaledImage(canvas, playerPhoto, marginLeft, y, versusHeight,  versusHeight, false);

			y+=versusHeight+10;
			
			DrawScaledImage(canvas, opponentPhoto, marginLeft, y, versusHeight,  versusHeight, false);
			
			x+= versusHeight;
			
			int pScore = 0, oScore = 0;
			
			// Six 85 px columns: suit frames 0-4, then a whot column.
			for (int c = 0; c <= 5; c++) {
				
				
				if(c<5) suit.setFrame(c);
				else{
					// Centring is recomputed because the whot sprite can differ in size from the
					// suit sprite.
					suit = landerAlpha.bigWhot;
					cardx = (85-suit.getWidth()) / 2;
					startY = (buttons2.getHeight()-suit.getHeight())/2;
				}
				
				suit.setRefPixelPosition(x+cardx, marginTop+startY);
				Paint paint = new Paint();
				paint.setColor(Color.rgb(75, 0, 130));
				suit.paint(canvas, paint);
				
				y = marginTop + 10 + buttons2.getHeight();

				int tor = totalNumber(player, c); //total of player cards
				int tto = totalNumber(opponent, c); //total of opponent cards
					
				if (c == 3) {
					landerAlpha.displayString(canvas, "X02", x+6, y+5, false);
				}else{
					landerAlpha.displayString(canvas, "X01", x+6, y+5, false);
				}
				
				// Pads to three digits: 7 gives "007", 42 gives "042", 100 and above are
				// unchanged.
				if(tor<10) sc = "00"+tor;
				else if(tor<100) sc = "0"+tor;
				else sc = ""+tor;
				
				landerAlpha.displayString(canvas, sc, x+6, y+40, false);
				
				if (c == 3) {
					landerAlpha.displayString(canvas, "X02", x+6, y + 15 + versusHeight, false);
				}else{
					landerAlpha.displayString(canvas, "X01", x+6, y + 15 + versusHeight, false);
				}
				if(tto<10) sc = "00"+tto;
				else if(tto<100) sc = "0"+tto;
				else sc = ""+tto;
				
				landerAlpha.displayString(canvas, sc, x+6, y + 50 + versusHeight, false);
				
				pScore+=tor;
				oScore+=tto;
				
				x+=breathx;
				
			}

			y = marginTop + (buttons2.getHeight()-30)/2;
			
			landerAlpha.displayString(canvas, "All", x+6, y, false);
			
			y = marginTop + 10 + buttons2.getHeight();
			
			if(pScore<10) sc = "00"+pScore;
			else if(pScore<100) sc = "0"+pScore;
			else sc = ""+pScore;
			
			// The higher total is always shown. Otherwise, and on a tie, visibility depends only
			// on v1: the player's total while v1 < 130, the opponent's while v1 > 70.
			if(pScore>oScore || v1<130) landerAlpha.displayString(canvas, sc, x+6, y + 40, false);
			
			if(oScore<10) sc = "00"+oScore;
			else if(oScore<100) sc = "0"+oScore;
			else sc = ""+oScore;
			
			if(oScore>pScore || v1>70) landerAlpha.displayString(canvas, sc, x+6, y + 50 + versusHeight, false);
			
			
		}
		
		public void drawGameOverWon(Canvas canvas) {
			
			String text = "YOU WON!!!!", text2;
			
			// Status 97 switches the screen to the opponent's side: title, name and taunt.
			if(status==97) text = "GAMEOVER";
			
			DrawTitle(canvas, text, 5);
			
			DrawScaledImage(canvas, playerPhoto, 60, 60, 280, 280, (status==97 | showMessage | showConfirm | showOther));
			
			DrawScaledImage(canvas, opponentPhoto, 460, 60, 280, 280, (status==27 | showMessage | showConfirm | showOther));
			
			text2 = "You said:";
			
			if(status==97) text2 = opponentsName + " said:";
			
			landerAlpha.displayString(canvas, text2, 290, showMessage || showConfirm | showOther);
			
			
			
			text2 =  taunt;
			
			if(status==97) text2 = opponentsTaunt;

			landerAlpha.DrawString(canvas, text2, 5, 320, 790, showMessage || showConfirm | showOther);	
			
			if(v1>70) landerAlpha.displayString(canvas, "Click To Proceed", 445, showMessage || showConfirm | showOther);
		}

		public void drawRoundOver(Canvas canvas) {

			int versusHeight = WotcardView.this.versusHeight;
			
			int startX = 10;
			
			int y = 480 - (versusHeight+5);
			
			DrawScaledImage(canvas, playerPhoto, startX, y, versusHeight, versusHeight, true);
			
			// The "0" prefix is fixed, so 12 wins prints "012".
			if(v1 <= 130 || !playersTurn) landerAlpha.displayString(canvas, "WINS:0"+playerWins+" of 0"+options[7], 44, y+(versusHeight-30)/2, false);
			
			startX = 800 - (versusHeight+15);

			DrawScaledImage(canvas, opponentPhoto, startX, opponentY, versusHeight, versusHeight, true);
			
			// Wins text is indented 34 px. The name below subtracts this back to line up with the
			// photo.
			startX+=34;
			
			if(v1<=130 || playersTurn) landerAlpha.displayString(canvas, "WINS:0"+opponentWins+" of 0"+options[7], startX, opponentY+(versusHeight-30)/2, false);
			
			landerAlpha.displayString(canvas, opponentsName, startX-34, opponentY+versusHeight, showMessage || showConfirm | showOther);
			
			landerAlpha.displayString(canvas, highscoreName, 10, y-35, showMessage || showConfirm | showOther);
			
			landerAlpha.displayString(canvas, "STAGE"+(currentStage+1), 440, showMessage || showConfirm | showOther);
			
		}

		private void drawJavaDemon(Canvas canvas) {
			
			DrawTitle(canvas, "IAmJava>=) Menus",5);
			
			int xx = 55, versusSpace = 70;
			
			int yy = 0;
			
			String playAny = "NO";
			
			yy = xx+(selectedMenu*versusSpace);
			
			landerAlpha.displayString(canvas, "Play Any Card", 60, showMessage || showConfirm | showOther);
			
			if(WotcardView.this.playAny) playAny = "YES";
			
			landerAlpha.displayString(canvas, playAny, 90, showMessage || showConfirm | showOther);
			
			xx+=versusSpace;
			
			landerAlpha.displayString(canvas, "Dont Pick 2 Or 3", 130, showMessage || showConfirm | showOther);
			
			playAny = "NO";
			
			if(noPick) playAny = "YES";
			
			landerAlpha.displayString(canvas, playAny, 160, showMessage || showConfirm | showOther);
			
			xx+=versusSpace;
			
			landerAlpha.displayString(canvas, "Show All Cards", 200, showMessage || showConfirm | showOther);
			
			playAny = "NO";
			
			if(showOpponent) playAny = "YES";
			
			landerAlpha.displayString(canvas, playAny, 230, showMessage || showConfirm | showOther);
			
			xx+=versusSpace;
			
			landerAlpha.displayString(canvas, "Start", 270, showMessage || showConfirm | showOther);
			
			landerAlpha.displayString(canvas, "Tournament", 300, showMessage || showConfirm | showOther);
			
			yy = xx+versusSpace;

		}

		public void drawBoard(Canvas canvas) {

			int max = 0, x = 0, y = 0;

			DrawBoardVersus(canvas);

			if (opponent.size() > 0) {
				for (int c = 0; c < opponent.size(); c++) {
					// Opponent cards overlap by half a card width, going left. Drawing stops at
					// the first card left of x=5 and shows an arrow instead.
					x = opponentX - (cardback.getWidth() / 2) * c;
					if (x < 5) {
						if(v1<100) landerAlpha.drawArrow(canvas, 1, 5, opponentY+60, showMessage || showConfirm | showOther);
						break; // make sure card is on the screen
					}

					// Cards are shown face up only offline with showOpponent set.
					if (showOpponent && !isOnline) {
						WhotCard wcard = opponent.get(c);
						drawCard(canvas, wcard.getSuit(),
								wcard.getNumber(), x, opponentY, showConfirm || showMessage | showOther);
					} 
					else {
						cardback.setRefPixelPosition(x, opponentY);
						cardback.paint(canvas, showConfirm || showMessage | showOther);
					}
				}
			}

			if(board.size()>0){
				WhotCard wcard =  board.get(0);
				// A whot on the board is drawn as a whot carrying the wanted suit, unless one of
				// these conditions blocks it.
				if(wcard.isWhot() && v1>=70 && status!=25 && !showMessage) wcard = new WhotCard(20, wantedSuit);
				drawCard(canvas, wcard.getSuit(), wcard.getNumber(), boardX,
						tableY, showConfirm || showMessage | showOther);
			}

			// In status 22 the market back is hidden once one card or fewer remains.
			if (market.size() > 1 || status!=22) {
				
				if (showOpponent && !isOnline && market.size() > 1) {
					WhotCard wcard =  market.get(0);
					drawCard(canvas, wcard.getSuit(), wcard.getNumber(),marketX, tableY, showConfirm || showMessage | showOther);
				}
				else {
					cardback.setRefPixelPosition(marketX, tableY);
					cardback.paint(canvas, showConfirm || showMessage | showOther);
				}
			}
			
			if (options[8] == 1 && !isTutorial) {
				
				
				String nocards = ""+market.size();
				
				if(market.size()<10) nocards = "0"+nocards;
				
				// Exactly 10 cards fails > 10, so that count shows only while v1 > 70.
				if(market.size()>10 || v1>70) landerAlpha.displayString(canvas, "remains:" + nocards, marketX +cardback.getWidth()+10, tableY+15, showConfirm || showMessage | showOther);
			}
			
			if(player.size()>0){

				max = boardSize;

				int start = 0, noCard = player.size();
				
				// Window of boardSize cards around the selection. With 8 slots and 12 cards:
				// selection 3 gives -1, clamped to 0. Selection 9 gives 4, showing the last 8.
				if (noCard > max) {
					if (noCard - selectedCard > max / 2) {
						start = selectedCard - max / 2;
					}else start = noCard - max;
				}

				if (start < 0)
					start = 0;

				// Left arrow: cards are hidden before the window.
				if(start!=0 && v1>20) landerAlpha.drawArrow(canvas, 1, playerX-26, playerY+60, showMessage || showConfirm | showOther);

				int c;
				for (c = 0; c < max; c++) {
					if (start + c > player.size() - 1)
						break;
					WhotCard wcard =  player.get(start + c);
					x = playerX + (cardback.getWidth() / 2) * c;
					y = playerY;

					// selectedCardX : Used to store the x position of the selected card. i.e the reference of the card to move
					// cardX : Holds x position of the selected card
					if (start + c == selectedCard && !dragging) { // already selected card
						selectedCardX = x;
						cardX = x;
					}
					
					drawCard(canvas, wcard.getSuit(), wcard.getNumber(), x, y, showConfirm || showMessage | showOther);
				}
				
				// Right arrow: cards are hidden after the window.
				if(start+c!=player.size() && v1<60) landerAlpha.drawArrow(canvas, 2, 775, playerY+60, showMessage || showConfirm | showOther);
				
			}
			
			// Drawn last so the dragged card sits above everything else.
			if(dragging) drawCard(canvas, transCard.getSuit(), transCard.getNumber(), dragX, dragY, showConfirm || showMessage | showOther);
		}
	
	}

	/**
	 * Static, so these sprites are shared by every instance of this view.
	 */
	public static JavaSprite buttons, textForButtons;
	
	public static boolean highlight = false;
	

	boolean showOther, isTutorial, showOpponent, reverseMenu, dragging = false, noPick, playAny, isOnline, isBack, showConfirm, showMessage, playersTurn;

	ArrayList<WhotCard> player, opponent, market, board;
	
	private int selectedMenu;

	int selectedCardX;

	private int playerWins, opponentWins;

	String taunt, opponentsTaunt, highscoreName, opponentsName;
	  
	JavaSprite cardback, tile, buttons2, landalogo, wotcardlogo, fressialogo;

	private int[] menusX, options;

	Bitmap playerPhoto, opponentPhoto;

	LanderAlpha landerAlpha;

	WhotCard transCard;
	
	private int status, wotcardX, wantedSuit, boardX, v1, marketX, selectedCard, versusHeight;

	private int playerX, currentStage, playerY, opponentX, opponentY, tableY, boardSize,tilePositionX, tilePositionY, cardX;

	int dragX, dragY;

}
