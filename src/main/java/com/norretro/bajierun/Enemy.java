/*
 * Base of the sprites the player collects. A subclass supplies onHit, and MyGameView.step calls
 * onHit and then onRemove on a collision.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;

/**
 * The items. Construction registers the item in enemies; it is taken once when the player's
 * center enters its box grown by half the player's short side.
 */
public abstract class Enemy extends GameSprite
{
	static ArrayList enemies = new ArrayList();

	public Enemy(float x, float y, Bitmap bitmap)
	{
		super(x, y, bitmap);
		width = GameState.dpToPx(30);
		height = GameState.dpToPx(30);
		enemies.add(this);
	}

	public abstract void onHit(MyGameView view, Player player);

	public PointF[] getShapePoints(Player player)
	{
		// Example: a 30 by 40 dp player gives grow 15, so a 30 dp item becomes a 60 dp square,
		// with its corners listed clockwise from the top-left.
		float grow = Math.min(player.width, player.height) / 2;
		PointF[] points = {new PointF(x - grow, y - grow), new PointF(x + width + grow, y - grow),
			new PointF(x + width + grow, y + height + grow), new PointF(x - grow, y + height + grow)};
		return points;
	}

	public void onRemove()
	{
		enemies.remove(this);
	}
}
