/*
 * Invisible 5dp by 30dp wall whose left and right actions are ACTION_HIT, which onAction and
 * onFront turn into player.die().
 */
package com.norretro.bajierun;

import android.graphics.Canvas;

class SpikeWall extends Obstacle2
{
	public SpikeWall(float x, float y)
	{
		super(x, y, null);
		height = GameState.dpToPx(30);
		width = GameState.dpToPx(5);
		this.leftMode = ACTION_HIT;
		this.rightMode = ACTION_HIT;
	}

	public void draw(Canvas canvas)
	{
	}
}
