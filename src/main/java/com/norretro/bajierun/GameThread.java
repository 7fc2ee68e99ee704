/*
 * Drives the game loop on its own thread. Each pass steps the view while the game is active, asks
 * for a redraw either way, and then sleeps.
 */
package com.norretro.bajierun;

/**
 * Runs the game at about 30 frames a second until it is interrupted. frameCount counts the frames
 * stepped since GameState.stopAll; the music starts on the first of them.
 */
public class GameThread extends Thread
{
	static int frameCount;
	/**
	 * Kept so that the sound toggle can stop the looping music this thread started.
	 */
	int soundStreamId;
	MyGameView view;

	public GameThread(MyGameView view)
	{
		this.view = view;
	}

	public void run()
	{
		while (!isInterrupted())
		{
			if (GameState.active)
			{
				if (frameCount++ == 0 && GameState.musicOn && JumpRectangleActivity.soundEnabled)
					soundStreamId = JumpRectangleActivity.soundPool.play(JumpRectangleActivity.musicSoundId, 1, 1, 1, -1, 1);
				view.step();
			}
			view.postInvalidate();
			try
			{
				sleep(1000 / 30);
			}
			catch (InterruptedException e)
			{
				// sleep clears the interrupt flag when it throws, so setting it again lets the
				// loop condition end the thread.
				interrupt();
			}
		}
	}
}
