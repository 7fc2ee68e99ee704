/*
 * Coin pickup that plays the coin sound, spawns a MovingSprite at the coin's right edge and adds
 * value, fixed at 1 by the constructor, to view.tick.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

class CoinItem extends Enemy
{
	int value;
	static Bitmap coinImage;
	
	public CoinItem(float x, float y)
	{
		super(x, y, coinImage);
		value = 1;
	}

	public void onHit(MyGameView view, Player player)
	{
		if(JumpRectangleActivity.soundEnabled)
			JumpRectangleActivity.soundPool.play(JumpRectangleActivity.coinSoundId, 1, 1, 5, 0, 1f);
		new MovingSprite((x + width) / JumpRectangleActivity.density, y / JumpRectangleActivity.density);
		view.tick += value;
	}
}
