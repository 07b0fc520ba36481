/*
 * Draws single frames from a bitmap cut into a grid of equal cells, scaling from a fixed 800x480
 * layout space to whatever size the canvas has. Both constructors work out the column and row
 * counts and throw when the cell size does not divide the bitmap exactly. setRefPixelPosition and
 * setFrame store a position and a frame that the short paint overloads reuse. Every paint overload
 * ends in the six-argument version, which builds the source and destination rectangles and then
 * records the frame it drew.
 */
package com.dortelio;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

public class JavaSprite
{
	
	Bitmap sprite;
	int columns, rows; 
	int currentIndex;
	int locationX, locationY;
	Rect location = new Rect();
	int spriteWidth, spriteHeight;
	/**
	 * Positions and cell sizes are given in this 800x480 space and scaled to the canvas in paint,
	 * so a sprite keeps its relative place on any screen.
	 */
	static final int DEFAULT_WIDTH = 800;
	static final int DEFAULT_HEIGHT = 480;

	public JavaSprite(Resources res, Bitmap bitmap, int width, int height) throws Exception
	{
		sprite = bitmap;
		
		// Integer division: a 96-pixel-wide sheet with width 24 gives 4 columns; width 25 gives 3,
		// and 3*25 != 96 triggers the exception below. A zero width or height throws
		// ArithmeticException here.
		columns = sprite.getWidth() / width;
		rows = sprite.getHeight() / height;
		
		if(columns * width != sprite.getWidth()) throw new Exception("Invalid width parameter supplied");
		if(rows * height != sprite.getHeight()) throw new Exception("Invalid height parameter supplied");
		
		currentIndex = 0;
		
		spriteWidth = width;
		spriteHeight = height;
	

	}
	
	public JavaSprite(Resources res, int image, int width, int height) throws Exception
	{
		sprite = BitmapFactory.decodeResource(res, image); 
		
		columns = sprite.getWidth() / width;
		rows = sprite.getHeight() / height;
		
		// Same exact-fit checks as the other constructor, but height is tested first.
		if(rows * height != sprite.getHeight()) throw new Exception("Invalid height parameter supplied");
		if(columns * width != sprite.getWidth()) throw new Exception("Invalid width parameter supplied");
		currentIndex = 0;
	
		spriteWidth = width;
		spriteHeight = height;
		
	}
	
	public int getWidth()
	{
		return spriteWidth;
	}
	public int getHeight()
	{
		return spriteHeight;
	}
	public void setRefPixelPosition(int x, int y)
	{
		locationX = x; locationY = y;
	}
	public void setRefPixelPosition(float x, float y)
	{
		// The casts truncate toward zero, so 12.9 becomes 12.
		setRefPixelPosition((int)x, (int)y);
	}
	public void setFrame(int imageIndex)
	{
		currentIndex = imageIndex;
	}
	
	public void paint(Canvas canvas)
	{

		paint(canvas, false);
	}

	public void paint(Canvas canvas, boolean indigo)
	{
		paint(canvas, indigo, 0);
	}
	public void paint(Canvas canvas, boolean indigo, int rotation)
	{
	
		Paint paint = null;
		
		// The lighting filter multiplies each pixel's colour channels by the given colour, tinting
		// the frame toward that shade.
		if(indigo)
		{
			paint = new Paint();
			paint.setColor(Color.rgb(138, 43, 226));
			ColorFilter f = new LightingColorFilter(Color.rgb(138, 43, 226), 1);
			paint.setColorFilter(f);
		}
		paint(canvas, paint, currentIndex, locationX, locationY, rotation);
	}
	
	
	public void paint(Canvas canvas, Paint paint)
	{

		
		paint(canvas, paint, currentIndex, locationX, locationY, 0);
	}

	public void paint(Canvas canvas, int x, int y)
	{

		paint(canvas, null, currentIndex, x, y, 0);
	}

public void paint(Canvas canvas, Paint paint, int x, int y)
	{

		
		paint(canvas, paint, currentIndex, x, y, 0);
	}
	public void paint(Canvas canvas, Paint paint, int imageIndex, float x, float y)
	{
		paint(canvas, paint, imageIndex, (int)x, (int)y, 0);

	}
	
	public void paint(Canvas canvas, Paint paint, int imageIndex, int x, int y, int rotation)
	{

		
		// Multiplying before dividing keeps precision: on a 1200x720 canvas, x=400, y=240 with a
		// 24x30 cell gives left 600, top 360, right 636, bottom 405.
		location.left = canvas.getWidth() *  x / DEFAULT_WIDTH;
		location.top = canvas.getHeight() * y / DEFAULT_HEIGHT;
		location.right = canvas.getWidth() *  (x + spriteWidth) / DEFAULT_WIDTH;
		location.bottom = canvas.getHeight() * (y + spriteHeight) / DEFAULT_HEIGHT;
		
		// Frames are numbered row by row: with 4 columns, index 6 gives row 1, column 2, so the
		// source rectangle starts at (2*width, 1*height).
		int frameY = imageIndex / columns;
		int frameX = imageIndex - columns * frameY;
		
		canvas.drawBitmap(sprite, new Rect(spriteWidth * frameX, spriteHeight * frameY,
				spriteWidth * frameX + spriteWidth, spriteHeight * frameY + spriteHeight),
			     location, paint);
	
		// Storing the index means later paint calls that take no frame repeat this one.
		setFrame(imageIndex);
		
	}

	
}
