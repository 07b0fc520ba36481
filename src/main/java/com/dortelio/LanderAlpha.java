/*
 * Draws text, emoticons, digits, suit icons and message boxes for the card screens, built on
 * JavaSprite sheets loaded in the constructor. Text is drawn one character at a time with the
 * paint field, which the constructor leaves unset, so callers must assign it before any text
 * method runs. Emoticon codes from smilies are found by prefix match and drawn as frames of the
 * emoticons sheet. Callers pass positions in an 800x480 layout space, converted through
 * WotcardView.deviceWidth and deviceHeight. showMessage wraps text with DrawString and writes its
 * button positions to static fields for other code to read.
 */
package com.dortelio;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

class LanderAlpha
{
	/**
	 * These values double as frame indexes in drawSuit and drawBigSuit; WHOT (5) is drawn from the
	 * bigWhot sheet instead.
	 */
	public static final int WHOT = 5, TRIANGLE = 4, STAR = 3;
	public static final int SQUARE = 2, CROSS = 1, CIRCLE = 0;
	public static final int ARROW_DOWN = 3, ARROW_RIGHT = 2, ARROW_LEFT = 1, ARROW_UP = 0;
	public static final int LEFT = 0, CENTER = 1, RIGHT = 2;
	public static final int NONE = 0, CONFIRM = 1, YES = 2, OK = 3;
	public static final int MESSAGEBOX = 0, NO = 1;
	public Typeface type;
	public Paint paint;
	private JavaSprite alphabets;
	private JavaSprite whot;
	protected JavaSprite cardNumbers, suits, bigSuits;
	public JavaSprite arrows, emoticons, bigWhot;
	protected JavaSprite statusicon;
	public int messageStatus;
	/**
	 * Static and rewritten by every showMessage call, so they always hold the layout of the last
	 * message box drawn.
	 */
	public static int noX, yesNoY, yesX;
	public static final char numbers[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
	/**
	 * The array index is the frame in the emoticons sheet. Matching goes in array order and stops
	 * at the first prefix, so "<3<3" is read as "<3" (index 14) before index 20 is reached. No
	 * code is longer than 4 characters.
	 */
	public static final String smilies[] = {":)", ";)", ":(", ">:O", ":D", ":'(", ":O", ":p", "B-)", ":x", ":s", ":$", ":*", ":/", "<3", "(y)", "(n)", ":&",  ":>", "=D", "<3<3", ";;)", "=))", "/:)", "#:-s", ":|", "({})", ">:/", "</3", "O:)", "nerd", "(=|", "=-?", "8-|", "<=-P", ">=)", "=)]", "=-c", "X_X", "(*)", "\\=D/", "*..*"};

	public LanderAlpha(Resources res) throws Exception
	{

		// Each cell size must divide its sheet exactly, otherwise JavaSprite throws and the
		// exception passes out of this constructor.
		cardNumbers = new JavaSprite(res, R.drawable.cardnumbers, 20, 20);
		suits = new JavaSprite(res, R.drawable.suits, 24, 24);
		bigSuits = new JavaSprite(res, R.drawable.bigsuits, 64, 64);
		arrows = new JavaSprite(res, R.drawable.arrows, 24, 30);
		emoticons = new JavaSprite(res, R.drawable.smiley, 32, 32);
		bigWhot = new JavaSprite(res, R.drawable.wot, 80, 48);

	}
	
	
	public void showMessage(Canvas canvas, String title, String message, int type)
	{
		int tempY = 0;
		// The title bar sits at y=0, the upper-cased title is centred on it, and the wrapped
		// message starts 40 units lower.
		WotcardView.titleBar.setRefPixelPosition(0 , tempY);
		WotcardView.titleBar.paint(canvas);
		displayString(canvas, title.toUpperCase(), tempY, false);
		tempY += 40;

		// DrawString returns the y below its last line; 5 more units separate the buttons from the
		// text.
		tempY = DrawString(canvas, message, 5, tempY, 790, false) + 5;

		yesNoY = tempY;
		
		
		// These offsets centre a label cell inside a button cell.
		int offsetX = (WotcardView.buttons.getWidth() - WotcardView.textForButtons.getWidth())/2;
		int offsetY = (WotcardView.buttons.getHeight() - WotcardView.textForButtons.getHeight())/2;
	
		if(type == MESSAGEBOX)
		{
			// With one button, frame 0 is the normal look and frame 1 is used when messageStatus
			// equals OK; yesX centres the button across 800 units, and label frame 18 goes on it.
			WotcardView.buttons.setFrame(OK - 3);
			if(messageStatus == OK) WotcardView.buttons.setFrame(OK - 2);
			yesX = (800 - WotcardView.buttons.getWidth())/2;
			WotcardView.buttons.setRefPixelPosition(yesX, tempY);
			WotcardView.buttons.paint(canvas);		

			WotcardView.textForButtons.setFrame(18);
			WotcardView.textForButtons.setRefPixelPosition(yesX + offsetX, tempY + offsetY);
			WotcardView.textForButtons.paint(canvas);		
		}
		else
		{
				// With two buttons, the first sits 20 units from the left and the second 20 units
				// from the right edge. Each uses frame 1 when messageStatus selects it and frame 0
				// otherwise, and they get label frames 16 and 17.
				yesX = 20;
				WotcardView.buttons.setFrame(YES - 2);
				if(messageStatus == YES) WotcardView.buttons.setFrame(YES - 1);
				WotcardView.buttons.setRefPixelPosition(yesX, tempY);
				WotcardView.buttons.paint(canvas);		

				WotcardView.textForButtons.setFrame(16);
				WotcardView.textForButtons.setRefPixelPosition(yesX + offsetX, tempY + offsetY);
				WotcardView.textForButtons.paint(canvas);		

				noX = 800 - (WotcardView.buttons.getWidth() + 20);
				WotcardView.buttons.setFrame(NO - 1);
				if(messageStatus == NO) WotcardView.buttons.setFrame(NO);
				WotcardView.buttons.setRefPixelPosition(noX, tempY);
				WotcardView.buttons.paint(canvas);		

				WotcardView.textForButtons.setFrame(17);
				WotcardView.textForButtons.setRefPixelPosition(noX + offsetX, tempY + offsetY);
				WotcardView.textForButtons.paint(canvas);		
		}

	}
	
	
	public int displayString(Canvas canvas, String word, int locationY, boolean indiglo)
	{
		return displayString(canvas, word, locationY, indiglo, Color.WHITE);
	}
	public int displayString(Canvas canvas, String word, int locationY, boolean indiglo, int color)
	{
		// measureText gives device pixels, converted to layout units for centring: 300 pixels on a
		// 1200-pixel screen is 200 units, so startX is 300.
		int length = (int)(paint.measureText(word) * 800)/WotcardView.deviceWidth;
		int startX = (800 - length)/2;
		return displayString(canvas, word, startX, locationY, color, indiglo);
	}

	
	

	
	public void drawArrow(Canvas canvas, int arrowNumber, int locationX, int locationY, boolean indiglo)
	{
		arrows.setRefPixelPosition(locationX, locationY);
		arrows.setFrame(arrowNumber);
		arrows.paint(canvas, indiglo);
	}
	
	public void drawStatus(Canvas canvas, int status, int locationX, int locationY)
	{
		statusicon.setRefPixelPosition(locationX, locationY);
		// status is 1-based, while sheet frames start at 0.
		statusicon.setFrame(status - 1);
		statusicon.paint(canvas);
	}
	
	
	
	/**
	 * Returns the matched code's length, or 0 when the text starts with no code; a match is also
	 * drawn, 2 units lower than the text.
	 */
	public int isDrawSmiley(Canvas canvas, String smile, int locationX, int locationY, boolean indiglo)
	{
		int length = 0;
		for(int i = 0; i < smilies.length; ++i)
		{
			if(smile.startsWith(smilies[i]))
			{
				
				emoticons.setRefPixelPosition(locationX, locationY + 2);
				emoticons.setFrame(i);
				if(indiglo)
					emoticons.paint(canvas, true);
				else
					emoticons.paint(canvas, false);

				length = smilies[i].length();
				break;
			}
			
			
		}
		return length;
	}
	public int isSmiley(String smile)
	{
		int length = 0;
		for(int i = 0; i < smilies.length; ++i)
		{
			if(smile.startsWith(smilies[i]))
			{
				length = smilies[i].length();
				break;
			}
			
			
		}
		return length;
	}

	
	/**
	 * Checks the last four characters, the longest code length, for a code ending exactly at the
	 * end of the string. If one is found the whole code is removed, otherwise one character is.
	 * Example "hi:)": starts 0 and 1 fail, start 2 matches ":)" with 2+2=4, giving "hi". An empty
	 * string comes back unchanged.
	 */
	public String backspace(String word)
	{

		int start = word.length() - 4;
		if(start < 0) start = 0;
		
		int length = 0;
		
		do
		{
			length = isSmiley(word.substring(start));
			if(start + length == word.length()) break;
			start += 1;
		}
		while(start <= word.length() - 1);
		
		if(length == 0) length = 1;
		
		if(word.length() > 0) word = word.substring(0,  word.length() - length);
		
		return word;
	}
	
	/**
	 * Counts each emoticon code as a single character.
	 */
	public int length(String word)
	{
		int l = 0;
		for(int i = 0; i < word.length(); ++i)
		{
			String smile = word.substring(i);
			int sx = isSmiley(smile);
			
			if(sx > 0)
			{
				i += (sx - 1);
			}
			l++;
		}
		return l;
	}

	public int textWidth(String text)
	{
		return textWidth(paint, text);
	}

	/**
	 * An emoticon counts as 24 layout units scaled to device pixels; other characters count their
	 * measured width.
	 */
	public int textWidth(Paint paint, String text)
	{
		int width = 0;
		for(int i = 0; i < text.length(); ++i)
		{
			String smile = text.substring(i);
			int sx = isSmiley(smile);
			
			if(sx > 0)
			{
				i += (sx - 1);
				width += (24 * WotcardView.deviceWidth)/800;

			}
			else width = (int)(width + paint.measureText("" + text.charAt(i)));

		}
		
		return width;
		
	}

	public int displayString(Canvas canvas, String word, int x, int locationY, boolean indiglo)
	{
		return displayString(canvas, word, x, locationY, Color.WHITE, indiglo);
	}
	/**
	 * x advances in layout units and w in device pixels side by side. Adding the text size to the
	 * scaled y makes locationY the top of the text rather than its baseline. Each emoticon
	 * advances 32 units. The result is a device-pixel x that includes 24 more scaled units.
	 */
	public int displayString(Canvas canvas, String word, int x, int locationY, int color, boolean indiglo)
	{
		int length = 0;
		int SMILE_WIDTH = (24 * WotcardView.deviceWidth)/800;
		int w = x;
		w = WotcardView.deviceWidth * w / 800;
		if(indiglo) paint.setColor(Color.rgb(138, 43, 226));
		else paint.setColor(color);
		
		for(int i = 0; i < word.length(); ++i)
		{
			String smile = word.substring(i);
			// A match is drawn here as a side effect, at the layout x kept in step with w.
			int sx = isDrawSmiley(canvas, smile, x, locationY, indiglo);
			
			if(sx > 0)
			{
				i += (sx - 1);
				length = (32 * WotcardView.deviceWidth)/800;
				w += length;
				x += 32;
			}
			else
			{
				char c = word.charAt(i);
				canvas.drawText(""+c, w, WotcardView.deviceHeight * locationY / 480 + paint.getTextSize(), paint);
				length = (int)paint.measureText("" + c);
				w += length;
				x += (int)(paint.measureText("" + c) * 800.0F)/WotcardView.deviceWidth;
				
				
			}

		}
		return w + SMILE_WIDTH;
	}
	
	public int DrawString(Canvas canvas, String text, int x, int y, int width, boolean indiglo)
	{
		return DrawString(canvas, paint, text, x, y, width, indiglo);
	}

	int Length(String word)
	{
		return Length(paint, word);
	}
	
	/**
	 * Emoticons are measured as 32 layout units, the same advance displayString uses, so centring
	 * in DrawString agrees with what is drawn.
	 */
	int Length(Paint paint, String word)
	{
		int length = 0;
		for(int i = 0; i < word.length(); ++i)
		{
			String smile = word.substring(i);
			int sx = isSmiley(smile);
			
			if(sx > 0)
			{
				i += (sx - 1);
				length += (32 * WotcardView.deviceWidth)/800;
			}
			else
			{
				char c = word.charAt(i);
				length += (int)paint.measureText("" + c);
			}

		}
		return length;
		
	}
	
	/**
	 * width arrives in layout units and is turned into device pixels so it can be compared with
	 * Length. Splitting on single spaces means doubled spaces give empty words.
	 */
	public int DrawString(Canvas canvas, Paint paint, String text, int x, int y, int width, boolean indiglo)
	{
		
		width = (WotcardView.deviceWidth * width)/800;
		ArrayList<String> words = new ArrayList<String>();
		String[] wordList =	text.split(" ");
		for(int i = 0; i < wordList.length; ++i)
		{
			String word = "";
			int length;
			
			// fill one line with as many words as fit into the width
			for(int str = 0; str <= width && i <= wordList.length-1; str += length, ++i)
			{
				
				String temp = wordList[i];
				// From the second word on, the measured width includes its leading space.
				if(word.length() > 0) temp = " " + temp;
				
				length = Length(paint, temp);
				if(length > width) word.length();
				
				// A break skips the inner ++i, and the outer loop's ++i then steps past the
				// current word. So i-- makes an overflowing word start the next line, while a word
				// that is alone and too wide gets placed anyway.
				if(str + length > width)
				{
					// a word wider than a whole line gets a line of its own
					if(word.length() == 0) word = wordList[i];
					else i--;
					break;
				}
				
				if(word.length() > 0) word += " ";
				word += wordList[i];
				
			}
			
			words.add(word);
		}
		
		
		for(int i = 0; i < words.size(); ++i)
		{
			// Half the spare device width, converted back to layout units, centres each line
			// relative to x.
			int length = (width - Length(paint, words.get(i)))/2;
			int tx = x + ((length * 800)/WotcardView.deviceWidth);
			displayString(canvas, words.get(i), tx, y, indiglo);
			// Line height is text size plus descent in pixels, converted to the 480-unit layout
			// height.
			y += (int)((paint.getTextSize() + paint.descent()) * 480)/WotcardView.deviceHeight;
		}
		return y;
	}
	

	public void drawCardNumber(Canvas canvas, String number, int locationX, int locationY, boolean indiglo)
	{
		// Digit slots are 17 units apart. A character that is not a digit draws nothing but still
		// uses its slot, so "1a2" puts the 2 at x+34.
		int index = 17;
		
		for(int i = 0; i < number.length(); ++i)
		{
			for(int j = 0; j < numbers.length; ++j)
			{
				char c = number.charAt(i);
				
				if(c == numbers[j])
				{
					cardNumbers.setRefPixelPosition(index * i + locationX, locationY);
					cardNumbers.setFrame(j);
					cardNumbers.paint(canvas, indiglo);
					break;
				}
				
				
			}
			
			
		}
	}

	public void drawSuit(Canvas canvas, int suit, int locationX, int locationY, boolean indiglo)
	{
		// Only values 0 to 4 draw anything; any other suit leaves the canvas unchanged.
		for(int j = 0; j < 5; ++j)
		{
			
			if(suit == j)
			{
				suits.setRefPixelPosition(locationX, locationY);
				suits.setFrame(j);
				suits.paint(canvas, indiglo);
				break;
			}
			
			
		}

	}
	
	public void drawBigSuit(Canvas canvas, int suit, int locationX, int locationY, boolean indiglo)
	{
		for(int j = 0; j < 5; ++j)
		{
			
			if(suit == j)
			{
				bigSuits.setRefPixelPosition(locationX, locationY);
				bigSuits.setFrame(j);
				bigSuits.paint(canvas, indiglo);
				break;
			}
			
			
		}
		// WHOT draws bigWhot with whatever frame it last had, 0 unless something set it.
		if(suit == 5)
		{
			bigWhot.setRefPixelPosition(locationX, locationY);
			bigWhot.paint(canvas);
		}

	}
}
