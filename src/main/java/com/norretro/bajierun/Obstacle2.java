/*
 * Platform sprites that MyGameView.step tests on three faces. A platform can also lay a repeating
 * cycle of nine course sprites along its own length, and with repeat set it keeps relaying as it
 * scrolls, which gives an endless course.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Platforms the player meets face by face. Construction registers the platform in entries. A
 * platform can also carry a course: launch lays one sprite every GameState.spawnInterval dp along
 * its length.
 */
public class Obstacle2 extends GameSprite
{
	static ArrayList entries = new ArrayList();
	boolean repeat;

	public Obstacle2(float x, float y, Bitmap bitmap)
	{
		super(x, y, bitmap);
		leftMode = ACTION_CONTACT;
		topMode = ACTION_CONTACT;
		rightMode = ACTION_CONTACT;
		entries.add(this);
	}

	public void setRepeat(boolean repeat)
	{
		this.repeat = repeat;
	}

	/**
	 * Cycles through the obstacles on the ground, the items in the air and a SpikeWall above them,
	 * from y down to y + height.
	 */
	public void launch()
	{
		// ground and air are the two columns the sprites stand in; y and height are in px, so both
		// are turned into dp first.
		float ground = GameState.gridToDp(1);
		float air = GameState.gridToDp(2);
		float start = y / JumpRectangleActivity.density;
		float length = height / JumpRectangleActivity.density;
		// spawnInterval must be positive or this loop never ends. Example: length 2000 with
		// interval 300 lays seven sprites, at 0, 300 and so on up to 1800 dp from start.
		for (int i = 0; i * GameState.spawnInterval < length; i++)
		{
			float at = start + i * GameState.spawnInterval;
			switch (i % 9)
			{
				case 0: new OctagonObstacle(ground, at); break;
				case 1: new CoinItem(air, at); break;
				case 2: new PentagonObstacle(ground, at); break;
				case 3: new BonusItem(air, at); break;
				case 4: new SpikeWall(air, at); break;
				case 5: new BigBonusItem(air, at); break;
				case 6: new CircleObstacle(ground, at); break;
				case 7: new SlowItem(air, at); break;
				case 8: new GoalItem(air, at); break;
			}
		}
	}

	public void start()
	{
		launch();
	}

	/**
	 * With repeat set, once the platform has scrolled up by its own length from the bottom edge it
	 * steps back down and lays the next stretch of course.
	 */
	public void moveUp()
	{
		super.moveUp();
		if (repeat && y + height <= GameState.groundY)
		{
			// The new top sits where the old bottom was, at or just above groundY, so the next
			// stretch starts at the bottom edge of the screen.
			y += height;
			launch();
		}
	}
}
