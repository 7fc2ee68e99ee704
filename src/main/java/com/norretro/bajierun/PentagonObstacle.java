/*
 * Obstacle whose collision polygon points right: its tip is at mid-height, half a player side past
 * the right edge, and its left side is flat at x.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;
import android.graphics.PointF;

class PentagonObstacle extends Obstacle
{
	public PentagonObstacle(float x, float y)
	{
		super(x, y, pentagonImage);
	}

	public PointF[] getShapePoints(Player player)
	{
		float pentagonX = x;
		float pentagonY = y;
		float pentagonWidth = width;
		float pentagonHeight = height;
		float playerCorner = Math.min(player.width, player.height);
		// For a 30px square at (0,0) and a 20px player: (0,-10), (10,-10), (40,15), (10,40),
		// (0,40).
		PointF[] points={new PointF(pentagonX, pentagonY - playerCorner / 2),
				new PointF(pentagonX + playerCorner / 2, pentagonY - playerCorner / 2),
				new PointF(pentagonX + pentagonWidth + playerCorner / 2, pentagonY
						+ pentagonHeight / 2),
				new PointF(pentagonX + playerCorner / 2, pentagonY + pentagonHeight
						+ playerCorner / 2),
				new PointF(pentagonX, pentagonY + pentagonHeight + playerCorner / 2)};
		return points;
	}
	static Bitmap pentagonImage;
}
