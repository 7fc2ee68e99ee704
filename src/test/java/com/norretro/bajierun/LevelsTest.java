/*
 * Drives the level menu and both kinds of course: finite ones, laid by a LevelSpawner thread and
 * ending in a FlagPole, and endless ones, laid by a repeating platform. It also checks the win
 * path and the sound toggle. The helpers poll for the spawner's pole under the frame lock and run
 * a fresh GameThread for a few frames.
 */
package com.norretro.bajierun;

import static com.norretro.bajierun.GameTest.idle;
import static com.norretro.bajierun.GameTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelsTest
{
	/** Waits for the LevelSpawner that the level's start set going, and returns its FlagPole. */
	static FlagPole awaitFlagPole() throws InterruptedException
	{
		// Up to 200 tries 10 ms apart, about two seconds; holding the lock keeps each read from
		// overlapping the spawner's adds.
		for (int wait = 0; wait < 200; wait++)
		{
			synchronized (Obstacle.obstacles)
			{
				for (Object entry : Obstacle2.entries)
					if (entry instanceof FlagPole)
						return (FlagPole) entry;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no FlagPole was laid");
	}

	static int courseSize()
	{
		return Obstacle.obstacles.size() + Enemy.enemies.size() + Obstacle2.entries.size();
	}

	@Test
	public void theMenuStartsEachLevelAtItsPace() throws Exception
	{
		JumpRectangleActivity activity = launch();
		// Per button: the expected stepDistance, and the spawnInterval, which is checked only for
		// the endless levels below -4.
		float[] steps = {5, 5, 5, 5, 5, 3, 4, 5};
		int[] intervals = {0, 0, 0, 0, 0, 300, 250, 200};
		for (int index = 0; index < 8; index++)
		{
			activity.levels.getChildAt(index).performClick();
			idle();
			assertEquals(JumpRectangleActivity.LEVELS[index], GameState.level);
			assertEquals(steps[index], GameState.stepDistance, 0);
			// Only positive levels start active; for the others, the tap at the end turns the game
			// on.
			assertEquals(GameState.level > 0, GameState.active);
			if (GameState.level < -4)
				assertEquals(intervals[index], GameState.spawnInterval);
			else
				awaitFlagPole();
		}
		GameTest.tap(activity.view);
		assertTrue(GameState.active);
	}

	@Test
	public void aFiniteCourseEndsInOneFlagPoleLongerForHigherLevels() throws Exception
	{
		JumpRectangleActivity activity = launch();
		for (int index : new int[] {0, 2, 4})
		{
			activity.levels.getChildAt(index).performClick();
			FlagPole pole = awaitFlagPole();
			// Expects exactly one pole, lying past every obstacle and item, and 1000 px per level
			// step below groundY since density is 1.
			int poles = 0;
			float end = 0;
			for (Object sprite : Obstacle2.entries)
				poles += sprite instanceof FlagPole ? 1 : 0;
			for (ArrayList list : new ArrayList[] {Obstacle.obstacles, Enemy.enemies})
				for (Object sprite : list)
					end = Math.max(end, ((GameSprite) sprite).y);
			assertEquals(1, poles);
			assertTrue(pole.y > end);
			assertEquals(1000 * Math.abs(GameState.level), pole.y - GameState.groundY, 0.01);
		}
	}

	@Test
	public void crossingTheFlagPoleWinsAndNextGoesOn() throws Exception
	{
		JumpRectangleActivity activity = launch();
		activity.levels.getChildAt(0).performClick();
		FlagPole pole = awaitFlagPole();
		// Puts the pole 10 px plus one step below the player's center so that two steps carry it
		// past; idle then delivers the handler messages.
		pole.y = activity.view.player.center().y + 10 + GameState.stepDistance;
		activity.view.step();
		activity.view.step();
		idle();
		assertTrue(shadowOf(JumpRectangleActivity.soundPool).wasResourcePlayed(R.raw.win));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.win_panel).getVisibility());
		assertFalse(GameState.active);
		activity.findViewById(R.id.next).performClick();
		idle();
		assertEquals(GameState.LEVEL_TWO, GameState.level);
		// Next went through message 7 and nextLevel, which checked button 1.
		assertEquals(activity.levels.getChildAt(1).getId(), activity.levels.getCheckedRadioButtonId());
		assertEquals(View.GONE, activity.findViewById(R.id.win_panel).getVisibility());

		// From the last button, next wraps round to the start level.
		activity.levels.getChildAt(7).performClick();
		activity.findViewById(R.id.next).performClick();
		idle();
		assertEquals(GameState.LEVEL_START, GameState.level);
	}

	@Test
	public void anEndlessCourseLaysAgainAfterScrollingItsLength() throws Exception
	{
		JumpRectangleActivity activity = launch();
		// At the start level the laid sprites number ceil(1000 / spawnInterval); the two other
		// entries are left out of the count.
		assertEquals(Math.ceil(1000.0 / GameState.spawnInterval), courseSize() - 2, 0);
		activity.levels.getChildAt(5).performClick();
		Obstacle2 wall = GameState.pendingPlatform;
		// Level -5 lays 7 sprites, so the count stays at 9 until the platform relays.
		assertEquals(7, courseSize() - 2);
		int steps = 0;
		while (courseSize() == 9 && steps < 1000)
		{
			wall.moveUp();
			steps++;
		}
		// Moving 3 px at a time, the 2000 px platform relays after ceil(2000 / 3) = 667 moves and
		// adds 7 more sprites.
		assertEquals(Math.ceil(2000 / 3.0), steps, 0);
		assertEquals(14, courseSize() - 2);
		assertTrue(wall.y <= GameState.groundY);
	}

	/** Lets a new GameThread of the view's run a few frames of the level, as the view's own would. */
	static void runFrames(MyGameView view) throws InterruptedException
	{
		GameState.enableGame();
		// A Thread can run only once, so each call makes a new one, then waits on the static
		// frameCount until three frames have run.
		view.gameThread = new GameThread(view);
		view.gameThread.start();
		while (GameThread.frameCount < 3)
			Thread.sleep(5);
		view.gameThread.interrupt();
		view.gameThread.join();
	}

	@Test
	public void soundSwitchesOffAndMusicLoopsWhileALevelRuns() throws Exception
	{
		JumpRectangleActivity activity = launch();
		ShadowSoundPool sounds = shadowOf(JumpRectangleActivity.soundPool);
		runFrames(activity.view);
		// A loop value of -1 makes SoundPool repeat the sound endlessly.
		assertEquals(-1, sounds.getResourcePlaybacks(R.raw.music).get(0).loop);

		activity.findViewById(R.id.sound).performClick();
		assertFalse(JumpRectangleActivity.soundEnabled);
		sounds.clearPlayed();
		// With sound off, neither the restarted music nor the coin sound may play.
		GameState.retryLevel();
		runFrames(activity.view);
		PlayTest.meet(new CoinItem(0, 0), activity.view.player);
		activity.view.step();
		assertEquals(1, activity.view.tick);
		assertFalse(sounds.wasResourcePlayed(R.raw.music) || sounds.wasResourcePlayed(R.raw.coin));
		activity.findViewById(R.id.sound).performClick();
		assertTrue(JumpRectangleActivity.soundEnabled);
	}
}
