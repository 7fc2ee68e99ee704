/*
 * Pickup that plays the item and coin sounds, then calls player.changeSpeed(0.6f). On negative
 * levels it also sends a MovingItem from its right edge and adds 5 to view.tick.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

class BigBonusItem extends Enemy
{
	public BigBonusItem(float x, float y)
	{
		super(x, y, bigBonusImage);
	}

	public void onHit(MyGameView view, Player player)
	{
		if(JumpRectangleActivity.soundEnabled){
			JumpRectangleActivity.soundPool.play(JumpRectangleActivity.itemSoundId, 1, 1, 5, 0, 1f);
			JumpRectangleActivity.soundPool.play(JumpRectangleActivity.coinSoundId, 1, 1, 5, 0, 1f);
		}
		player.changeSpeed(0.6f);
		if(GameState.level<0){
			new MovingItem((x + width) / JumpRectangleActivity.density, y / JumpRectangleActivity.density);
			view.tick += 5;
		}
			
	}
	
	static Bitmap bigBonusImage;
	

}
