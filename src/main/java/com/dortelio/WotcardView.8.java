package com.dortelio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView whose inner thread draws the menu screens on an 800x480 layout; which screen is
 * shown depends on status.
 */
public class WotcardView extends SurfaceView implements SurfaceHolder.Callback{
	public static boolean highlight=false;
	boolean showMessage,showOther,showConfirm;
	private int status;
	boolean sound;
	public static JavaSprite titleBar,buttons,textForButtons;
	JavaSprite buttons1,buttons2,buttons3,buttons4,extraicons,versus,cardback;
	final char[] keys1;
	final char[] keys2;
	final char[] keys3;
	final char[] keys4;
	final String[] HOWTOPLAY;
	boolean keySwitched;
	private int selectedMenu;
	Bitmap opponentPhoto,playerPhoto;
	private int[] highscores;
	String highscoreName,opponentsName;
	private int versusHeight,opponentY;
	boolean isBack,isSmile,isLowerCase;
	char selectedChar;
	private int v1;
	private int position,currentStage;
	private int[] menusX;
	LanderAlpha landerAlpha;
	boolean reverseMenu;
	private int[] options;
	String[] highscoreNames;
	public class WotcardThread extends Thread{
		
		private void DrawMenus(Canvas canvas,int y) {
			int yStart=y;
			int textX=(buttons.getWidth()-textForButtons.getWidth())/2;
			int textY=(buttons.getHeight()-textForButtons.getHeight())/2;
			
			// Four labels per menu page in textForButtons: status 6 uses frames 4-7, 13 uses 8-11,
			// 12 uses 12-15, and any other status uses 0-3.
			int start=0;
			if(status==6)
				start=4;
			else if(status==13)
				start=8;
			else if(status==12)
				start=12;
			for(int i=0;i<4;i++){
				// A button is highlighted only when it is selected, highlight or reverseMenu is
				// set, and isBack is not.
				if(i==selectedMenu && (highlight || reverseMenu) && !isBack)
					buttons.setFrame(1);
				else
					buttons.setFrame(0);
				// Rows are 80 px apart, each with its own x from menusX, so menusX needs at least
				// four entries.
				buttons.setRefPixelPosition(menusX[i],yStart+i*80);
				// Every element gets the same flag, which is true while any of the confirm,
				// message or other overlays is up.
				buttons.paint(canvas,showConfirm |showMessage | showOther);
				textForButtons.setFrame(start+i);
				textForButtons.setRefPixelPosition(menusX[i]+textX,yStart+i*80+textY);
				textForButtons.paint(canvas,showConfirm |showMessage | showOther);
			}
			// Sound icon uses frame 0 when on and frame 2 when off; frame 1 is always drawn beside
			// it.
			if(sound)
				extraicons.setFrame(0);
			else
				extraicons.setFrame(2);
			extraicons.setRefPixelPosition(720,400);
			extraicons.paint(canvas,showConfirm |showMessage | showOther);
			extraicons.setFrame(1);
			extraicons.setRefPixelPosition(640,400);
			extraicons.paint(canvas,showConfirm |showMessage | showOther);
		}
		void DrawKeyboard(Canvas canvas,int y){
			// Each of keys1-3 holds two layouts, and only one half is drawn at a time. The row is
			// centred: with 20 keys at 64 px width, 10 keys take 640 px, so xStart is 80.
			int xStart=(800-(buttons3.getWidth()*(keys1.length/2)))/2;
			int yStart=y;
			// Centres a 24x30 glyph inside the key.
			int keyX=(buttons3.getWidth()-24)/2;
			int keyY=(buttons3.getHeight()-30)/2;
			int keyStart=0;
			// When switched, the second half of each array is shown.
			if(keySwitched)
				keyStart=keys1.length/2;
			String key="";
			int i;
			for(i=0;i<keys1.length/2;i++){
				key=""+keys1[i+keyStart];
				buttons3.setFrame(0);
				// Selection matches by character, so a character that appears twice in a row
				// lights both keys. Nothing is highlighted while isSmile is set.
				if(selectedChar==keys1[i+keyStart] && !isSmile)
					buttons3.setFrame(1);
				if(!isLowerCase)
					key=key.toUpperCase();
				buttons3.setRefPixelPosition(buttons3.getWidth()*i+xStart,yStart);
				buttons3.paint(canvas,showConfirm |showMessage | showOther);
				landerAlpha.displayString(canvas,key, buttons3.getWidth()*i+xStart+keyX,yStart+keyY,showConfirm |showMessage | showOther);
			}
			xStart=(800-(buttons3.getWidth()*(keys2.length/2)))/2;
			yStart+=buttons3.getHeight();
			keyStart=0;
			if(keySwitched)
				keyStart=keys2.length/2;
			for(i=0;i<keys2.length/2;i++){
				key=""+keys2[i+keyStart];
				buttons3.setFrame(0);
				if(selectedChar==keys2[i+keyStart] && !isSmile)
					buttons3.setFrame(1);
				if(!isLowerCase)
					key=key.toUpperCase();
				buttons3.setRefPixelPosition(buttons3.getWidth()*i+xStart,yStart);
				buttons3.paint(canvas,showConfirm |showMessage | showOther);
				landerAlpha.displayString(canvas,key, buttons3.getWidth()*i+xStart+keyX,yStart+keyY,showConfirm |showMessage | showOther);
			}
			xStart=(800-(buttons3.getWidth()*(keys3.length/2)))/2;
			yStart+=buttons3.getHeight();
			keyStart=0;
			if(keySwitched)
				keyStart=keys3.length/2;
			for(i=0;i<keys3.length/2;i++){
				key=""+keys3[i+keyStart];
				buttons3.setFrame(0);
				if(selectedChar==keys3[i+keyStart] && !isSmile)
					buttons3.setFrame(1);
				if(!isLowerCase)
					key=key.toUpperCase();
				buttons3.setRefPixelPosition(buttons3.getWidth()*i+xStart,yStart);
				buttons3.paint(canvas,showConfirm |showMessage | showOther);
				landerAlpha.displayString(canvas,key, buttons3.getWidth()*i+xStart+keyX,yStart+keyY,showConfirm |showMessage | showOther);
			}
			
			buttons2.setFrame(0);
			// Special keys are identified by control characters: '\r' is the left arrow key and
			// '\b' the right one.
			if(selectedChar=='\r' && !isSmile)
				buttons2.setFrame(1);
			buttons2.setRefPixelPosition(0,yStart);
			buttons2.paint(canvas,showConfirm |showMessage | showOther);
			landerAlpha.drawArrow(canvas,0,48,yStart+keyY,showConfirm |showMessage | showOther);
			buttons2.setFrame(0);
			if(selectedChar=='\b' && !isSmile)
				buttons2.setFrame(1);
			buttons2.setRefPixelPosition(800-buttons2.getWidth(),yStart);
			buttons2.paint(canvas,showConfirm |showMessage | showOther);
			landerAlpha.drawArrow(canvas,1,800-buttons2.getWidth()+48,yStart+keyY,showConfirm |showMessage | showOther);
			
			xStart=0;
			yStart+=buttons3.getHeight();
			buttons3.setFrame(0);
			// '\t' is the smiley key.
			if(selectedChar=='\t' && !isSmile)
				buttons3.setFrame(1);
			buttons3.setRefPixelPosition(xStart,yStart);
			buttons3.paint(canvas,showConfirm |showMessage | showOther);
			landerAlpha.displayString(canvas,":)", xStart+24,yStart+keyY,showConfirm |showMessage | showOther);
			xStart+=buttons3.getWidth();
			
			buttons3.setFrame(0);
			// '\n' is the layout toggle. Its label names the layout it switches to.
			if(selectedChar=='\n' && !isSmile)
				buttons3.setFrame(1);
			buttons3.setRefPixelPosition(xStart,yStart);
			buttons3.paint(canvas,showConfirm |showMessage | showOther);
			String value="123";
			if(keySwitched)
				value="ABC";
			landerAlpha.displayString(canvas,value, xStart+16,yStart+keyY,showConfirm |showMessage | showOther);
			xStart+=buttons3.getWidth();
			
			// ' ' is the wide space key.
			buttons1.setFrame(0);
			if(selectedChar==' ' && !isSmile)
				buttons1.setFrame(1);
			buttons1.setRefPixelPosition(xStart,yStart);
			buttons1.paint(canvas,showConfirm |showMessage | showOther);
			xStart+=buttons1.getWidth();
			
			// keys4 is not split into halves and is drawn whole whatever keySwitched is.
			for(i=0;i<keys4.length;i++){
				key=""+keys4[i];
				buttons3.setFrame(0);
				if(selectedChar==keys4[i] && !isSmile)
					buttons3.setFrame(1);
				if(!isLowerCase)
					key=key.toUpperCase();
				buttons3.setRefPixelPosition(buttons3.getWidth()*i+xStart,yStart);
				buttons3.paint(canvas,showConfirm |showMessage | showOther);
				landerAlpha.displayString(canvas,key, buttons3.getWidth()*i+xStart+keyX,yStart+keyY,showConfirm |showMessage | showOther);
			}
		}
		void DrawTitle(Canvas canvas,String str,int y){
			DrawTitle(canvas,str,y,showConfirm |showMessage | showOther);
		}
		void DrawTitle(Canvas canvas,String str,int y,boolean mode){
			titleBar.setRefPixelPosition(0,y);
			titleBar.paint(canvas);
			landerAlpha.displayString(canvas,str, y,mode);
		}
		void DrawTutorialMode(Canvas canvas){
			DrawTitle(canvas,"HOW TO PLAY",5);
			int xStart=150;
			int yStart=55;
			// This local array hides the field of the same name. Nine rows 43 px apart from y=55
			// put the last row at 399.
			String[] HOWTOPLAY={"1.Play A Card","2.Go To Market",
					"3.Hold On","4.All Hold On",
					"5.All Market","6.Whot",
					"7.Pick 2 And 3","8.Blocking",
					"9.Adding"};
				for(int i=0;i<HOWTOPLAY.length;i++){
					buttons4.setFrame(0);
					if(i==selectedMenu && (highlight || reverseMenu) && !isBack)
						buttons4.setFrame(1);
					buttons4.setRefPixelPosition(50, yStart);
					buttons4.paint(canvas,showConfirm |showMessage | showOther);
					landerAlpha.displayString(canvas,HOWTOPLAY[i],xStart,yStart,showConfirm |showMessage | showOther);
					yStart+=43;
				}
		}
		void DrawSettings(Canvas canvas){
			DrawTitle(canvas,"SETTINGS",5);
			int xStart=50+5;
			// Card values shown for the six rule toggles; options[0..5] index opt, so each must be
			// 0-3.
			int[] numbers={1,8,14,2,5,20};
			int cX=(115-cardback.getWidth())/2;
			int i=0;
			String[] opt={"Off","On","Blk","Add"};
			for(i=0;i<numbers.length;i++){
				drawCard(canvas,i,numbers[i],xStart+cX,65,showConfirm |showMessage | showOther);
				String ch=opt[options[i]];
				int x=21;
				// Two-letter labels shift 12 px right to sit centred like three-letter ones.
				if(ch.length()==2)
					x=x+12;
				landerAlpha.displayString(canvas,ch,x+xStart,225,showConfirm |showMessage);
				xStart=xStart+115;
			}
			
			i=0;
			int yStart=275;
			String[] menus={"Number Of Cards:"+options[6],"Number Of Wins:"+options[7],"Market Type:","DONE"};
			// options[6], [7] and [8] hold card count, win count and market type. 1 appends "1",
			// any other value appends "Infinite".
			if(options[8]==1)
				menus[2]+=1;
			else
				menus[2]+="Infinite";
			
			for(;i<menus.length;i++){
				buttons4.setFrame(0);
				// Items 0-5 are the card toggles, so this list starts at selectedMenu 6.
				if(i==selectedMenu-6 && highlight && !showConfirm & !showMessage)
					buttons4.setFrame(1);
				buttons4.setRefPixelPosition(50,yStart);
				buttons4.paint(canvas,showConfirm |showMessage | showOther);
				landerAlpha.displayString(canvas,menus[i],yStart,showConfirm |showMessage | showOther);
				if(i==2 && options[8]==0){
				}
				// In status 33 the loop stops after "Market Type", so DONE is not drawn.
				if(status==33 && i==menus.length-2)
					break;
				yStart+=50;
			}
		}
		void DrawHighscores(Canvas canvas){
			DrawTitle(canvas,"Highscores",10);
			int y=55;
			int xNames=58;
			int xScores=632;
			landerAlpha.displayString(canvas,"NAMES", xNames,y,false);
			landerAlpha.displayString(canvas,"SCORES", xScores,y,false);
			y+=45;
			xScores+=48;
			xNames=10;
			// highscores must be at least as long as highscoreNames.
			for(int i=0;i<highscoreNames.length;i++){
				String score="";
				// Pads single digits, so 7 shows as "07".
				if(highscores[i]<10)
					score="0";
				score+=highscores[i];
				// the entry at the current position blinks
				if(!(i==position && v1>=60)){
					landerAlpha.displayString(canvas,(i+1)+"."+highscoreNames[i], xNames,y,false);
					landerAlpha.displayString(canvas,score, xScores,y,false);
					
				}
				y+=40;
			}
		}
		private void drawSelectSuit(Canvas canvas) {
			landerAlpha.displayString(canvas,"SELECT SUIT", 10,showMessage);
			JavaSprite suits=landerAlpha.bigSuits;
			int x=(800-(buttons2.getWidth()*5))/2;
			int y=90;
			int suitX=(buttons2.getWidth()-suits.getWidth())/2;
			int suitY=(buttons2.getHeight()-suits.getHeight())/2;
			for(int i=0;i<5;i++){
				buttons2.setFrame(1);
				buttons2.setRefPixelPosition(x, y);
				buttons2.paint(canvas,showMessage);
				suits.setFrame(i);
				suits.setRefPixelPosition(x+suitX,y+suitY);
				suits.paint(canvas, showMessage);
				x+=buttons2.getWidth();
			}
		}
		void DrawCredits(Canvas canvas){
			DrawTitle(canvas,"ACME GAMES",10);
			landerAlpha.displayString(canvas,"CEO", 55, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Jane Doe", 85, showMessage | showConfirm | showOther);
			DrawTitle(canvas,"examplestudio", 125);
			landerAlpha.displayString(canvas,"Programmer", 180, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"John Roe", 210, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Graphics", 250, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Alex Poe", 280, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Sound", 320, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Sam Loe", 350, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Special Thanks", 400, showMessage | showConfirm | showOther);
			landerAlpha.displayString(canvas,"Chris Moe", 430, showMessage | showConfirm | showOther);
		}
		void DrawBoardVersus(Canvas canvas){
			// Photos are squares of side versusHeight. With 120, the opponent is at x=665 and the
			// player at y=355.
			int vOppX=800-(versusHeight+15);
			int vPlaY=480-(versusHeight+5);
			DrawScaledImage(canvas,opponentPhoto,vOppX,opponentY,versusHeight,versusHeight);
			DrawScaledImage(canvas,playerPhoto,10,vPlaY,versusHeight,versusHeight);
			// Names, the stage number (shown 1-based) and the versus sprite appear only in status
			// 18.
			if(status==18){
				landerAlpha.displayString(canvas,opponentsName, vOppX,opponentY+versusHeight, showMessage | showConfirm | showOther);
				landerAlpha.displayString(canvas,highscoreName, 10,vPlaY-35, showMessage | showConfirm | showOther);
				landerAlpha.displayString(canvas,"STAGE"+(currentStage+1), 440, showMessage | showConfirm | showOther);
				versus.setRefPixelPosition((800-versus.getWidth())/2,(480-versus.getHeight())/2);
				versus.paint(canvas,showMessage | showConfirm | showOther);
			}
		}
		
	}
}
