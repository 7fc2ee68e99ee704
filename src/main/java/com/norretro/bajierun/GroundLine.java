/*
 * Ground strip one tile wide, drawn as stacked copies of groundImage from y through groundY plus
 * one extra tile.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;
import android.graphics.Canvas;

class GroundLine extends Obstacle2
{
	public GroundLine(float x, float y)
	{
		super(x, y, groundImage);
		height = GameState.groundY+GameState.tileSize;
		width = GameState.tileSize;
	}

	public void moveUp()
	{
		super.moveUp();
		// Moves y back by whole tiles once a full tile has scrolled above the top. With tileSize
		// 40, a y of -45 becomes -5.
		while (y <= -GameState.tileSize)
		{
			y += GameState.tileSize;
		}
	}
	public void draw(Canvas canvas)
	{
		for (float tileY = y; tileY < y + height; tileY += GameState.tileSize)
			canvas.drawBitmap(bitmap, x, tileY, null);
	}
	static Bitmap groundImage;
}
