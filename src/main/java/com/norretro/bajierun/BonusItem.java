/*
 * Pickup that plays the item sound when sound is on, and always adds 100 to the player's score
 * through addScore.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

class BonusItem extends Enemy
{
	public BonusItem(float x, float y)
	{
		super(x, y, bonusImage);
	}

	public void onHit(MyGameView view, Player player)
	{
		if (JumpRectangleActivity.soundEnabled){
			JumpRectangleActivity.soundPool.play(JumpRectangleActivity.itemSoundId, 1, 1, 5, 0, 1f);
		}
			player.addScore(100);
	}
	
	static Bitmap bonusImage;
}
