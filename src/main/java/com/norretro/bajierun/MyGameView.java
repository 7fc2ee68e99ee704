/*
 * Owns the player and the game thread, and is the one place where a frame happens. step and onDraw
 * both hold the lock on Obstacle.obstacles, the same lock that LevelSpawner and stopLevel take, so
 * the sprite lists never change during a frame or a draw. The thread starts on attach and is
 * interrupted on detach.
 */
package com.norretro.bajierun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The game's view. GameThread steps the game through step() and has it redrawn; onDraw draws
 * every sprite, the player, tick and the score.
 */
public class MyGameView extends View
{
	Player player;
	/**
	 * frameCount counts steps and frameIndex counts draws; they differ because the thread also
	 * redraws while the game is inactive.
	 */
	int frameCount;
	int frameIndex;
	int tick;
	GameThread gameThread;
	Paint textPaint;

	public MyGameView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		GameState.setView(this);
		player = new Player();
		gameThread = new GameThread(this);
		textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(GameState.dpToPx(16));
	}

	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		gameThread.start();
	}

	protected void onDetachedFromWindow()
	{
		gameThread.interrupt();
		super.onDetachedFromWindow();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// The bottom edge of the view, from which courses are laid and against which an endless
		// platform relays.
		GameState.groundY = h;
	}

	ArrayList<GameSprite> allSprites()
	{
		// The list order is also the drawing order, so platforms are drawn first and movers end up
		// on top.
		ArrayList<GameSprite> sprites = new ArrayList<GameSprite>(Obstacle2.entries);
		sprites.addAll(Obstacle.obstacles);
		sprites.addAll(Enemy.enemies);
		sprites.addAll(Mover.movers);
		return sprites;
	}

	/**
	 * One frame: the course scrolls, the player moves, and what it touches acts on it. Works on
	 * copies of the lists, since GameState.restartGame may refill them on the way.
	 */
	void step()
	{
		synchronized (Obstacle.obstacles)
		{
			frameCount++;
			// A snapshot is needed because an endless Obstacle2 can launch new sprites from inside
			// moveUp.
			for (GameSprite sprite : allSprites())
				sprite.moveUp();
			for (Object mover : Mover.movers)
				((Mover) mover).age++;
			player.move();
			for (Object item : new ArrayList(Obstacle2.entries))
			{
				GameSprite entry = (GameSprite) item;
				if (entry.hitFromLeft(player))
					entry.onAction(entry.leftMode, player);
				if (entry.hitFromRight(player))
					entry.onUnderside(entry.topMode, player);
				if (entry.hitFromAbove(player))
					entry.onFront(entry.rightMode, player);
			}
			for (Object item : new ArrayList(Obstacle.obstacles))
			{
				Obstacle obstacle = (Obstacle) item;
				// An obstacle whose bottom edge has scrolled above player.top without any contact
				// counts as passed, and it goes to onHit instead.
				if (obstacle.collidesWith(player))
					obstacle.onAction(obstacle.leftMode, player);
				else if (obstacle.y + obstacle.height < player.top)
					obstacle.onHit(this, player);
			}
			for (Object item : new ArrayList(Enemy.enemies))
			{
				Enemy enemy = (Enemy) item;
				if (enemy.collidesWith(player))
				{
					enemy.onHit(this, player);
					// Removing the item right after onHit keeps it from acting again on the next
					// frame.
					enemy.onRemove();
				}
			}
			// Drops sprites whose bottom edge is above the screen, such as a 30 px coin at y -29
			// after one step, along with those that report themselves done.
			for (ArrayList list : new ArrayList[] {Obstacle2.entries, Obstacle.obstacles, Enemy.enemies, Mover.movers})
				list.removeIf(item -> ((GameSprite) item).y + ((GameSprite) item).height < 0 || ((GameSprite) item).isRemovable());
		}
	}

	protected void onDraw(Canvas canvas)
	{
		frameIndex++;
		canvas.drawColor(Color.rgb(135, 206, 235));
		synchronized (Obstacle.obstacles)
		{
			for (GameSprite sprite : allSprites())
				sprite.draw(canvas);
		}
		player.draw(canvas);
		float textX = getWidth() - GameState.dpToPx(72);
		canvas.save();
		// The game is drawn sideways, so the text is turned a quarter turn about its own starting
		// point.
		canvas.rotate(90, textX, textPaint.getTextSize());
		canvas.drawText(tick + "  " + player.score, textX, textPaint.getTextSize(), textPaint);
		canvas.restore();
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		// Only the press counts: an inactive game starts and an active one jumps. Returning true
		// keeps the rest of the gesture coming here.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (GameState.active)
				player.jump();
			else
				GameState.enableGame();
		}
		return true;
	}
}
