/*
 * Shared helpers for the other test classes, plus one screen check. launch builds a resumed,
 * visible activity, idle runs the main looper's queued work, and tap sends a press. The check
 * draws the whole window into a bitmap and reads pixels of the ground, the player and the menu.
 */
package com.norretro.bajierun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Robolectric's screen has density 1, so dp and px agree in these tests. launch() ends the game's
 * own thread so that a test steps the frames itself through MyGameView.step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest
{
	static JumpRectangleActivity launch() throws InterruptedException
	{
		JumpRectangleActivity activity = Robolectric.buildActivity(JumpRectangleActivity.class).setup().get();
		// The thread is stopped before idling so that no background frame races the posted restart
		// or the steps a test makes itself.
		activity.view.gameThread.interrupt();
		activity.view.gameThread.join();
		idle();
		return activity;
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(View view)
	{
		// The spot is arbitrary, since MyGameView.onTouchEvent looks only at the action.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 300, 0));
	}

	@Test
	public void opensOnTheStartLevelWithGroundPlayerAndMenuOnScreen() throws Exception
	{
		JumpRectangleActivity activity = launch();
		assertEquals(GameState.LEVEL_START, GameState.level);
		assertFalse(GameState.active);
		View decor = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		// The pixel 20 px in from the bottom-left corner lies on the ground.
		assertEquals(Color.rgb(110, 80, 40), screen.getPixel(20, decor.getHeight() - 20));
		Player player = activity.view.player;
		// The center pixel of the player rectangle carries its paint colour.
		assertEquals(Color.rgb(26, 35, 126), screen.getPixel((int) player.center().x, (int) player.center().y));
		assertEquals(8, activity.levels.getChildCount());
		assertEquals(Color.rgb(0x37, 0x47, 0x4F), screen.getPixel(decor.getWidth() - 3, 60));
	}
}
