/*
 * Obstacle whose collision polygon is its rectangle grown by half the player's shorter side on
 * every side, with the four corners cut at 45 degrees.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;
import android.graphics.PointF;

class OctagonObstacle extends Obstacle
{
	public OctagonObstacle(float x, float y)
	{
		super(x, y, octagonImage);
	}

	public PointF[] getShapePoints(Player player)
	{
		float playerCornerSize = Math.min(player.width, player.height);
		float obstacleX = x;
		float obstacleY = y;
		float obstacleWidth = width;
		float obstacleHeight = height;
		// For a 30px square at (0,0) and a 20px player, the shape spans x and y from -10 to 40,
		// with corners cut between points such as (40,30) and (30,40).
		PointF[] points =
		{
	       new PointF(obstacleX + obstacleWidth + playerCornerSize / 2, obstacleY),
	       new PointF(obstacleX + obstacleWidth + playerCornerSize / 2, obstacleY + obstacleHeight),
	       new PointF(obstacleX + obstacleWidth, obstacleY + obstacleHeight + playerCornerSize / 2),
	       new PointF(obstacleX, obstacleY + obstacleHeight + playerCornerSize / 2),
		   new PointF(obstacleX - playerCornerSize / 2, obstacleY + obstacleHeight),
	       new PointF(obstacleX - playerCornerSize / 2, obstacleY),
		   new PointF(obstacleX, obstacleY - playerCornerSize / 2),
	       new PointF(obstacleX + obstacleWidth, obstacleY - playerCornerSize / 2)
		};
		return points;
	}
	static Bitmap octagonImage;
}
