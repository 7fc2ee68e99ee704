/*
 * Obstacle whose hit test is a circle-against-circle check, replacing the inherited polygon test.
 */
package com.norretro.bajierun;

import android.graphics.Bitmap;

class CircleObstacle extends Obstacle
{
	public CircleObstacle(float x, float y)
	{
		super(x, y, circleImage);
	}

	public boolean collidesWith(Player player)
	{
		float playerRadius = Math.min(player.width, player.height)/2;
		float obstacleRadius = width/2;
		float x1 = this.getCenter().x;
		float y1 = this.getCenter().y;
		float x2 = player.center().x;
		float y2 = player.center().y;
		// Comparing the squared distance with the squared sum of radii avoids a square root. For
		// example, radii 10 and 15 give 625, so centers 20 apart (400) collide and centers exactly
		// 25 apart do not.
		return (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2) < (playerRadius+obstacleRadius)*(obstacleRadius+playerRadius);
	}
	static Bitmap circleImage;
}
