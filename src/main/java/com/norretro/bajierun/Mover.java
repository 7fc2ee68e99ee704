/*
 * Base for effect sprites that MyGameView.step ages each frame and drops once isRemovable is true
 * or once they scroll off the top.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Effects that live for a while beside the course. Construction registers the mover in movers;
 * the frame step ages it by one each frame and drops it once it is done.
 */
public class Mover extends GameSprite
{
	static ArrayList movers = new ArrayList();
	int age;

	public Mover(float x, float y, Bitmap bitmap)
	{
		super(x, y, bitmap);
		width = GameState.dpToPx(30);
		height = GameState.dpToPx(30);
		movers.add(this);
	}

	/**
	 * Done after 220 frames, the age up to which MovingItem flies.
	 */
	public boolean isRemovable()
	{
		// The check runs after aging, so a mover survives 220 frames and is dropped on the 221st.
		return age > 220;
	}
}
