/*
 * Default obstacle: a 30dp square that fails the level on STEP from the top, left and right. Its
 * constructor adds it to the shared obstacles list, and onRemove takes it out.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Obstacle extends GameSprite
{
	public Obstacle(float x, float y, Bitmap bitmap)
	{
		super(x, y, bitmap);
		height = GameState.dpToPx(30);
		width = GameState.dpToPx(30);
		topMode = ACTION_STEP;
		leftMode = ACTION_STEP;
		rightMode = ACTION_STEP;
		obstacles.add(this);
	}

	public void onHit(MyGameView view, Player player)
	{
			// A hit adds 1 to view.tick, spawns a MovingSprite at the obstacle's right edge, and
			// removes the obstacle from obstacles.
			view.tick++;
			new MovingSprite((x + width) / JumpRectangleActivity.density, y / JumpRectangleActivity.density);
			onRemove();	
	
	}

	public void onRemove()
	{
		obstacles.remove(this);
	}
	public boolean isRemovable() {
		return false;
	}
	static ArrayList obstacles = new ArrayList();
	static ArrayList allObjects = new ArrayList();
	static boolean loaded = false;
}
