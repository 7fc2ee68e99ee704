package com.norretro.bajierun;

import android.graphics.Bitmap;

class GroundLine extends Obstacle2
{
	public GroundLine(float x, float y)
	{
		super(x, y, groundImage);
		height = GameState.groundY+GameState.dpToPx(40);
		width = GameState.tileSize;
	}

	/**
	 * Wrapping by whole 40 dp tiles keeps the tiled ground in view, and y ends above -40 dp.
	 */
	public void moveUp()
	{
		super.moveUp();
		while (y <= -GameState.dpToPx(40))
		{
			y += GameState.dpToPx(40);
		}
	}
	static Bitmap groundImage;
}
