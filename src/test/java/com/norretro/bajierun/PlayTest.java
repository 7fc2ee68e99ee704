/*
 * Plays single frames by hand to check movement and contact: jumping and landing, scrolling and
 * removal at the top, obstacles that fail the level or are passed, spike walls, each item's
 * effect, and how long movers last. Most checks idle the looper afterwards so that handler
 * messages reach the panels.
 */
package com.norretro.bajierun;

import static com.norretro.bajierun.GameTest.idle;
import static com.norretro.bajierun.GameTest.launch;
import static com.norretro.bajierun.GameTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest
{
	/** Puts the sprite where the next frame brings it onto the player. */
	static <T extends GameSprite> T meet(T sprite, Player player)
	{
		sprite.x = player.left;
		// Example: a step of 3 at speed 1.6 puts the sprite 4.8 px below the top.
		sprite.y = player.top + GameState.stepDistance * GameState.speedMultiplier;
		return sprite;
	}

	static JumpRectangleActivity launchLevelMinus5() throws InterruptedException
	{
		JumpRectangleActivity activity = launch();
		// Button 5 is level -5, an endless course with a step of 3 and an interval of 300.
		activity.levels.getChildAt(5).performClick();
		idle();
		return activity;
	}

	@Test
	public void aTapStartsTheLevelThenJumpsAndThePlayerLandsOrIsBumped() throws Exception
	{
		MyGameView view = launch().view;
		Player player = view.player;
		// The first tap starts the game and the second one jumps.
		tap(view);
		assertTrue(GameState.active);
		tap(view);
		float highest = player.left;
		for (int frame = 0; frame < 100 && (frame == 0 || player.speedY != 0); frame++)
		{
			view.step();
			highest = Math.max(highest, player.left);
		}
		// The rise of about 75 px clears the player's own width above tileSize, and landing puts
		// left back exactly on tileSize.
		assertTrue(highest > GameState.tileSize + player.width);
		assertEquals(GameState.tileSize, player.left, 0);

		// The wall is 10 px above the head, so the first rising move of 12.8 px already reaches
		// it, and bumpFrom leaves left at ceiling.x - width.
		SpikeWall ceiling = new SpikeWall(player.left + player.width + 10, 0);
		ceiling.setHeight(1000);
		tap(view);
		while (player.speedY > 0)
			view.step();
		assertEquals(ceiling.x - player.width, player.left, 0);
	}

	@Test
	public void everySpriteScrollsUpTheGroundWrapsAndSpritesLeaveAtTheTop() throws Exception
	{
		MyGameView view = launch().view;
		// Speed becomes 1.5, so the far obstacle moves 1.5 steps and the coin, whose bottom is at
		// 1 px, leaves the screen.
		view.player.changeSpeed(0.5f);
		OctagonObstacle far = new OctagonObstacle(200, 300);
		CoinItem leaving = new CoinItem(200, -29);
		GroundLine ground = (GroundLine) Obstacle2.entries.get(0);
		view.step();
		assertEquals(300 - GameState.stepDistance * 1.5f, far.y, 0.001);
		assertFalse(Enemy.enemies.contains(leaving));
		for (int frame = 0; frame < 10; frame++)
			view.step();
		assertTrue(ground.y > -40 && ground.y <= 0);
		assertTrue(Obstacle2.entries.contains(ground));
	}

	@Test
	public void touchingAnObstacleFailsTheLevelAndOnePassedUntouchedIsCleared() throws Exception
	{
		JumpRectangleActivity activity = launch();
		MyGameView view = activity.view;
		// At the start level, meeting an obstacle removes it without failing: no panel appears and
		// no fail sound plays.
		Obstacle silent = meet(new OctagonObstacle(0, 0), view.player);
		view.step();
		idle();
		assertFalse(Obstacle.obstacles.contains(silent));
		assertEquals(View.GONE, activity.findViewById(R.id.fail_panel).getVisibility());
		assertFalse(shadowOf(JumpRectangleActivity.soundPool).wasResourcePlayed(R.raw.fail));

		activity = launchLevelMinus5();
		view = activity.view;
		for (int kind = 0; kind < 3; kind++)
		{
			meet(kind == 0 ? new OctagonObstacle(0, 0) : kind == 1 ? new PentagonObstacle(0, 0) : new CircleObstacle(0, 0), view.player);
			view.step();
			view.step();
			idle();
			assertEquals(View.VISIBLE, activity.findViewById(R.id.fail_panel).getVisibility());
			assertFalse(GameState.active);
			// A tap while the panel shows must not restart the game; only Retry does.
			tap(activity.getWindow().getDecorView());
			assertFalse(GameState.active);
			activity.findViewById(R.id.retry).performClick();
			idle();
			assertEquals(View.GONE, activity.findViewById(R.id.fail_panel).getVisibility());
		}
		assertTrue(shadowOf(JumpRectangleActivity.soundPool).wasResourcePlayed(R.raw.fail));

		// Its bottom edge is at top - 1, above the player, so the step counts it as passed, which
		// gives one tick and a MovingSprite effect.
		Obstacle passed = new OctagonObstacle(GameState.gridToDp(1), view.player.top - 31);
		view.step();
		assertFalse(Obstacle.obstacles.contains(passed));
		assertEquals(1, view.tick);
		assertTrue(Mover.movers.get(0) instanceof MovingSprite);
	}

	@Test
	public void aSpikeWallKillsFromItsFrontAndItsTop() throws Exception
	{
		JumpRectangleActivity activity = launchLevelMinus5();
		MyGameView view = activity.view;
		Player player = view.player;
		SpikeWall front = new SpikeWall(0, 0);
		// One wall arrives ahead of the player's center and the other over its upper half; each
		// must fail the level.
		front.x = player.center().x - 2;
		front.y = player.center().y + 10 + GameState.stepDistance;
		SpikeWall top = new SpikeWall(0, 0);
		top.x = player.left;
		top.y = player.center().y - 15 + GameState.stepDistance;
		for (SpikeWall spike : new SpikeWall[] {front, top})
		{
			// Each round starts from resetAll and puts its spike into entries directly.
			GameState.resetAll();
			Obstacle2.entries.add(spike);
			view.step();
			idle();
			assertEquals(View.VISIBLE, activity.findViewById(R.id.fail_panel).getVisibility());
			activity.findViewById(R.id.retry).performClick();
			idle();
		}
	}

	@Test
	public void eachItemWorksOnceThenLeaves() throws Exception
	{
		JumpRectangleActivity activity = launchLevelMinus5();
		MyGameView view = activity.view;
		Player player = view.player;
		ShadowSoundPool sounds = shadowOf(JumpRectangleActivity.soundPool);
		CoinItem coin = meet(new CoinItem(0, 0), player);
		view.step();
		view.step();
		// A coin adds one tick, plays its sound and leaves a MovingSprite effect.
		assertEquals(1, view.tick);
		assertFalse(Enemy.enemies.contains(coin));
		assertTrue(sounds.wasResourcePlayed(R.raw.coin));
		assertTrue(Mover.movers.get(0) instanceof MovingSprite);

		meet(new BonusItem(0, 0), player);
		view.step();
		view.step();
		assertEquals(100, player.score);

		meet(new BigBonusItem(0, 0), player);
		view.step();
		// The big bonus raises the speed to 1.6, leaves tick at 6 and adds a MovingItem.
		assertEquals(1.6f, GameState.speedMultiplier, 0.001);
		assertEquals(6, view.tick);
		assertTrue(Mover.movers.get(Mover.movers.size() - 1) instanceof MovingItem);

		// Each slow item lowers the speed, from 1.6 to 1 and then to 0.4, after which it stays at
		// the floor GameState.ratio.
		for (float speed : new float[] {1f, 0.4f, GameState.ratio})
		{
			meet(new SlowItem(0, 0), player);
			view.step();
			assertEquals(speed, GameState.speedMultiplier, 0.001);
		}

		GoalItem goal = meet(new GoalItem(0, 0), player);
		view.step();
		idle();
		assertTrue(sounds.wasResourcePlayed(R.raw.goal));
		// The goal image reaches the screen through handler message 5.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.goal).getVisibility());
		assertFalse(Enemy.enemies.contains(goal));
	}

	@Test
	public void moversAgeAndLeaveWhenDoneOrOffTheScreen() throws Exception
	{
		MyGameView view = launch().view;
		GameState.resetAll();
		MovingItem item = new MovingItem(100, 200);
		MovingSprite star = new MovingSprite(100, 10);
		view.step();
		assertEquals(1, item.age);
		// A MovingItem moves 6 px along x each frame while the star scrolls up with the course.
		assertEquals(106, item.x, 0);
		assertEquals(10 - GameState.stepDistance, star.y, 0);
		for (int frame = 1; frame < 220; frame++)
			view.step();
		// After 220 frames the star has left the top and only the item remains, because age 220 is
		// not yet past the limit.
		assertEquals(1, Mover.movers.size());
		view.step();
		assertTrue(Mover.movers.isEmpty());
	}

	@Test
	public void tickAndScoreAreDrawn() throws Exception
	{
		MyGameView view = launch().view;
		view.tick = 7;
		view.player.addScore(300);
		final List<String> texts = new ArrayList<String>();
		// This Canvas subclass records every drawText call instead of drawing it.
		view.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888))
		{
			public void drawText(String text, float x, float y, Paint paint)
			{
				texts.add(text);
			}
		});
		assertTrue(texts.get(0).contains("7") && texts.get(0).contains("300"));
	}
}
