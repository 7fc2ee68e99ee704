/*
 * A Mover that uses the class's shared static bitmap, read at the moment of construction.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

class MovingSprite extends Mover
{
	public MovingSprite(float x, float y)
	{
		super(x, y, bitmap);
	}

	static Bitmap bitmap;
}
