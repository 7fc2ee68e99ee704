/*
 * Invisible wall with zero width, 30dp height and its top and left actions off. GameState resizes
 * it and starts it as a level's end object.
 */
package com.norretro.bajierun;

import android.graphics.Canvas;

class HiddenWall extends Obstacle2
{
	public HiddenWall(float x, float y)
	{
		super(x, y, null);
		height = GameState.dpToPx(30);
		width = GameState.dpToPx(0);
		this.topMode = ACTION_NONE;
		this.leftMode = ACTION_NONE;
	}

	public void draw(Canvas canvas)
	{
	}
}
