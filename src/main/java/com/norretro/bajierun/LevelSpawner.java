/*
 * Runs on its own thread and holds the frame lock the whole time, so no frame steps over or draws
 * a half-laid course.
 */
package com.norretro.bajierun;

import java.util.Collections;

/**
 * Lays the finite course of GameState.level below the screen, 1000 dp for each step of the level
 * number, and a FlagPole at its end.
 */
public class LevelSpawner extends Thread
{
	public void run()
	{
		synchronized (Obstacle.obstacles)
		{
			// groundY is in px; dividing by density gives the dp that the sprite constructors take
			// here, as the conversion of the course's end below does too.
			Obstacle2 course = new HiddenWall(GameState.gridToDp(1), GameState.groundY / JumpRectangleActivity.density);
			course.setHeight(1000 * Math.abs(GameState.level));
			course.launch();
			new FlagPole(GameState.gridToDp(1), (course.y + course.height) / JumpRectangleActivity.density);
			// The new sprites were appended at the end, and sorting restores each list's natural
			// order.
			Collections.sort(Obstacle.obstacles);
			Collections.sort(Obstacle2.entries);
			Collections.sort(Enemy.enemies);
		}
	}
}
