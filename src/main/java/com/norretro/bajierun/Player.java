/*
 * Holds the runner's position, vertical speed and score. MyGameView.step calls move once per
 * frame, a tap calls jump, and the other methods are the ways the rest of the game sets, stops or
 * scores the player.
 */
package com.norretro.bajierun;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * The runner, a plain rectangle. Its top stays fixed while the course scrolls past it; left grows
 * as it rises (speedY > 0), since canvas +x is "up" in the game.
 */
public class Player
{
	float left;
	float top;
	float width;
	float height;
	float speedY;
	float maxFall;
	float gravity;
	float jumpSpeed;
	boolean standing;
	int score;
	Paint paint;

	public Player()
	{
		top = GameState.dpToPx(80);
		width = GameState.dpToPx(30);
		height = GameState.dpToPx(40);
		maxFall = GameState.dpToPx(12);
		gravity = GameState.dpToPx(1.2f);
		jumpSpeed = GameState.dpToPx(14);
		paint = new Paint();
		paint.setColor(Color.rgb(26, 35, 126));
		reset();
	}

	public void reset()
	{
		// left equal to tileSize is the player standing on the ground; reset also sets the shared
		// speed back to 1.
		left = GameState.tileSize;
		speedY = 0;
		standing = true;
		score = 0;
		GameState.speedMultiplier = 1;
	}

	/**
	 * Gravity acts every frame; a landing sets the player back on the surface it sinks into.
	 */
	public void move()
	{
		speedY -= gravity;
		// Example: after a jump the speed runs 12.8, 11.6 and down to 0.8, so the player peaks
		// about 75 dp up after 11 frames.
		left += speedY;
	}

	public void jump()
	{
		if (standing)
		{
			speedY = jumpSpeed;
			standing = false;
		}
	}

	public void landOn(GameSprite sprite)
	{
		left = sprite.x + sprite.width;
		speedY = 0;
		standing = true;
	}

	public void bumpFrom(GameSprite sprite)
	{
		// Puts the player's head against the sprite's near face; standing is left unchanged, so a
		// jumping player falls back from there.
		left = sprite.x - width;
		speedY = 0;
	}

	public void die()
	{
		GameState.onFailed();
	}

	public PointF center()
	{
		return new PointF(left + width / 2, top + height / 2);
	}

	public void changeSpeed(float change)
	{
		// The result never drops below GameState.ratio, and there is no upper bound.
		GameState.speedMultiplier = Math.max(GameState.ratio, GameState.speedMultiplier + change);
	}

	public void addScore(int amount)
	{
		score += amount;
	}

	public void draw(Canvas canvas)
	{
		canvas.drawRect(left, top, left + width, top + height, paint);
	}
}
