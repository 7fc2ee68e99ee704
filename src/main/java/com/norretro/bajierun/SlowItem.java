/*
 * Pickup that plays the item sound when sound is on and calls player.changeSpeed(-0.6f), the
 * negative of BigBonusItem's amount.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

class SlowItem extends Enemy
{
	public SlowItem(float x, float y)
	{
		super(x, y, slowImage);
	}

	public void onHit(MyGameView view, Player player)
	{
				if (JumpRectangleActivity.soundEnabled){
					JumpRectangleActivity.soundPool.play(JumpRectangleActivity.itemSoundId, 1, 1, 5, 0, 1f);
				}
				player.changeSpeed(-0.6f);
	}
	
	static Bitmap slowImage;
}
