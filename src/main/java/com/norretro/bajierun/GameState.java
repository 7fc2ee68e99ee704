/*
 * Holds the game's global state in static fields and drives level setup. restartGame locks the
 * obstacle list, clears every sprite list, resets the player, spawns the level and halts play,
 * then notifies the UI through a handler message. Sprites read stepDistance, speedMultiplier and
 * the dp and grid conversions while moving. onFailed and onWon report outcomes through numbered
 * handler messages. setView must run before restartGame, resetAll or stopAll, since they all use
 * view.
 */
package com.norretro.bajierun;

import java.util.Collections;

public class GameState {

	static int level;
	static int bonusAmount;
	static int counter = 1;
	static float scrollOffset;
	static boolean active;
	static boolean soundPending;
	static float groundY;
	static Obstacle2 pendingPlatform;
	static MyGameView view;
	static int spawnInterval = 250;
	static float stepDistance;
	static boolean musicOn;
	static final int LEVEL_START = 0;
	static final int LEVEL_ONE = 1;
	static final int LEVEL_TWO = 2;
	static final int LEVEL_THREE = 3;
	static final int LEVEL_MINUS3 = -3;
	static final int LEVEL_MINUS4 = -4;
	static final int LEVEL_MINUS5 = -5;
	static final int LEVEL_MINUS6 = -6;
	static final int LEVEL_MINUS7 = -7;
	/**
	 * unit (80dp) and screenWidth (320dp) read density once, when GameState initializes; later
	 * changes to density do not reach them.
	 */
	static final float unit = JumpRectangleActivity.density * 80;
	static float screenWidth = JumpRectangleActivity.density * 320;
	static public float dpToPx(float value)
	{
		return value*JumpRectangleActivity.density;
	}
    static final float tileSize = dpToPx(40);
    static float speedMultiplier = 1f;
    static final float baseStep = dpToPx(6);
	static float minStep;
	static float ratio = 0.2f;
	static {
		stepDistance = baseStep;
		minStep = dpToPx(5);
		musicOn = true;
		active = true;
	}
	static float gridToDp(float column)
	{
		// Column 1 sits at tileSize and each further column adds unit. With density 2, column 3 is
		// 80+160*2 = 400px, returned as 200dp.
		float pixelX = tileSize+unit*(column-1);
		return pixelX/JumpRectangleActivity.density;
	}
	static void resetFlags()
	{
		active = true;
		soundPending = false;
	}
	static void restartGame(int levelNum)
	{
		// Holding the obstacles lock keeps other code that synchronizes on this list from seeing
		// it half rebuilt.
		synchronized(Obstacle.obstacles)
		{
			resetFlags();
			resetAll();
			level = levelNum;
			view.player.reset();	
			spawnLevel();
			// stopAll sets active false; only levels above 0 are switched back on at once, while
			// zero and negative levels stay stopped.
			stopAll();
			if(level > 0)
				resetFlags(); 
		}
		// Sent after the lock is released.
		JumpRectangleActivity.handler.sendEmptyMessage(4);
	}
	static void setView(MyGameView myView)
	{
		view = myView;
	}
	/**
	 * Inverse of gridToDp's pixel value, taken before the dp division.
	 */
	static float pixelToGrid(float pixel)
	{
		// With density 1, 200px gives 1+(200-40)/80 = 3.
		return 1+(pixel-tileSize)/unit;
	}
	static void toggleEnabled()
	{
		active = !active;
	}
	static void triggerEffect(int amount)
	{
		soundPending = true;
		bonusAmount = amount;
	}
	static void markStopped()
	{
		active = false;
		soundPending = true;
	}
	static void onFailed()
	{
		// The start level retries at once with no sound or message. Other levels play the fail
		// sound and post message 1.
		if (level == LEVEL_START)
		{
			retryLevel();
		}
		else
		{
			if(JumpRectangleActivity.soundEnabled)
				JumpRectangleActivity.soundPool.play(JumpRectangleActivity.failSoundId, 1, 1, 10, 0, 1);
			resetFlags();
			JumpRectangleActivity.handler.sendEmptyMessage(1);
		}
	}
	static void onWon()
	{
		if(JumpRectangleActivity.soundEnabled)
			JumpRectangleActivity.soundPool.play(JumpRectangleActivity.winSoundId, 1, 1, 10, 0, 1);
		resetFlags();
		JumpRectangleActivity.handler.sendEmptyMessage(6);
	}
	static void enableGame()
	{
		active = true;
	}
	static void resetAll()
	{
		Obstacle.obstacles.clear();
		Obstacle2.entries.clear();
		Enemy.enemies.clear();
		Mover.movers.clear();
		scrollOffset = 0;
		view.frameCount = 0;
		view.frameIndex = 0;
		view.tick = 0;
	}
	static void retryLevel()
	{
		restartGame(level);
	}
	static void stopAll()
	{
		bonusAmount = 0;
		soundPending = false;
		GameThread.frameCount = 0;
		active = false;
		// The stream id comes from view.gameThread, so the view and its thread must already exist.
		JumpRectangleActivity.soundPool.stop(view.gameThread.soundStreamId);
	}
	static void clearFlags()
	{
		bonusAmount = 0;
		soundPending = false;
		GameThread.frameCount = 0;
	}

	static void requestNextLevel()
	{
		JumpRectangleActivity.handler.sendEmptyMessage(7);
	}
	static void spawnEndObjects()
	{
		// Levels -7 to -5 place a repeating 2000dp HiddenWall at column 1 on the ground and start
		// it. The start level uses a 1000dp wall and calls launch instead.
		switch(level)
		{
			case LEVEL_MINUS7:
				pendingPlatform = new HiddenWall(gridToDp(1), groundY/JumpRectangleActivity.density);
                pendingPlatform.setHeight(2000);
	            pendingPlatform.setRepeat(true);
	            pendingPlatform.start();
	        	break;
	        	
			case LEVEL_MINUS6:
				pendingPlatform = new HiddenWall(gridToDp(1), groundY/JumpRectangleActivity.density);
                pendingPlatform.setHeight(2000);
	            pendingPlatform.setRepeat(true);
	            pendingPlatform.start();
				break;
				
			case LEVEL_MINUS5:
				pendingPlatform = new HiddenWall(gridToDp(1), groundY/JumpRectangleActivity.density);
                pendingPlatform.setHeight(2000);
	            pendingPlatform.setRepeat(true);
	            pendingPlatform.start();
				break;
				
			case LEVEL_START:
				pendingPlatform = new HiddenWall(gridToDp(1), groundY/JumpRectangleActivity.density);
				pendingPlatform.setHeight(1000);
				pendingPlatform.launch();
				break;
				
		}
			// Sorting uses each sprite's compareTo, which puts the lists in ascending y.
			Collections.sort(Obstacle.obstacles);
			Collections.sort(Obstacle2.entries);
			Collections.sort(Enemy.enemies);
	}
	
	static void spawnLevel()
	{
		setSpeedForLevel();
		switch(level)
		{
		case LEVEL_MINUS7:
			// The start level sets no spawnInterval, so it keeps the value from the previous
			// level.
			spawnInterval = 200;
			new GroundLine(0,0);
			spawnEndObjects();
			break;
		case LEVEL_MINUS6:
			spawnInterval = 250;
			new GroundLine(0,0);
			spawnEndObjects();
			break;
		case LEVEL_MINUS5:
			spawnInterval = 300;
			new GroundLine(0,0);
			spawnEndObjects();
			break;
		case LEVEL_START:
			new GroundLine(0,0);
			spawnEndObjects();
			break;
		// Positive levels, and also -3 and -4, which have no case of their own, use LevelSpawner.
		default:
			new GroundLine(0,0);
			(new LevelSpawner()).start();
			break;
		}
		Collections.sort(Obstacle.obstacles);
		Collections.sort(Obstacle2.entries);
		Collections.sort(Enemy.enemies);
	}
	
	static void setSpeedForLevel()
	{
		// With density 2, level -5 steps 6px and the start level steps baseStep, 12px.
		switch(level)
		{
		case LEVEL_MINUS7:
			stepDistance = dpToPx(5);
			break;
		case LEVEL_MINUS6:
			stepDistance = dpToPx(4);
			break;
		case LEVEL_MINUS5:
			stepDistance = dpToPx(3);
			break;
		case LEVEL_START:
			stepDistance = baseStep;
			break;
		default:
			stepDistance = dpToPx(5);
			break;
		}
	}

}
