/*
 * Goal pickup that plays the goal sound and posts a handler message with what 5, arg1 set to the
 * goal drawable's resource id and arg2 set to 1.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;
import android.os.Message;

class GoalItem extends Enemy
{
	public GoalItem(float x, float y)
	{
		super(x, y, goalImage);
	}

	public void onHit(MyGameView view, Player player)
	{
		if (JumpRectangleActivity.soundEnabled){
			JumpRectangleActivity.soundPool.play(JumpRectangleActivity.goalSoundId, 1, 1, 5, 0, 1f);
		}
		Message msg = JumpRectangleActivity.handler.obtainMessage();
		msg.arg1 = R.drawable.goal;
		msg.arg2 = 1;
		msg.what = 5;
		JumpRectangleActivity.handler.sendMessage(msg);
	}
	static Bitmap goalImage;
}
