/*
 * Gem that moves 6dp right on each moveUp call while age is at most 220, and does not scroll
 * vertically.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

class MovingItem extends Mover
{
	public MovingItem(float x, float y)
	{
		super(x, y, movingImage);
	}
	
	public void moveUp()
	{
		if(age<=220)
			this.x += GameState.dpToPx(6);
	}
	static Bitmap movingImage;
}
