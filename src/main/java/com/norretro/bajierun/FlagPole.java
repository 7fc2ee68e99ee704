package com.norretro.bajierun;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

class FlagPole extends Obstacle2
{
	Paint fillPaint;
	Paint linePaint;
	/**
	 * Spans from x to the right screen edge. Its right side uses ACTION_EXIT, which onFront treats
	 * as a win. There is no bitmap, so draw is overridden.
	 */
	public FlagPole(float x, float y)
	{
		super(x, y, null);
		height = GameState.dpToPx(5);
		width = GameState.screenWidth-this.x;
		this.rightMode = ACTION_EXIT;
		fillPaint = new Paint();
		linePaint = new Paint();
		fillPaint.setColor(Color.WHITE);
		linePaint.setColor(Color.RED);
	}

	public void draw(Canvas canvas)
	{
		canvas.drawRect(x, y, x + width, y + height, fillPaint);
		canvas.drawLine(x, y, x + width, y, linePaint);
		canvas.drawLine(x, y + height, x + width, y + height, linePaint);
	}
	
	
}
