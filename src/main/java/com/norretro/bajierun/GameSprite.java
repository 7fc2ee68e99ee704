/*
 * Base for every on-screen object: pixel position and size, converted from dp on construction, a
 * bitmap, and three action codes that decide how contact with the player is handled. Collision
 * works by building a polygon around part of the sprite, grown by half the player's shorter side,
 * and testing the player's center against it with containsPoint. Subclasses supply the shape
 * through getShapePoints or override collidesWith. onAction, onUnderside and onFront turn an
 * action code into a landing, bump, death, failure or win. loadAllBitmaps must run before any
 * subclass is constructed, since each one passes its static bitmap field in at that moment.
 */
package com.norretro.bajierun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.lang.reflect.Constructor;

public class GameSprite implements Comparable
{
	/**
	 * Action codes are stored in leftMode, rightMode and topMode and passed to onAction, onUnderside
	 * and onFront to choose the reaction to the player.
	 */
	static final int ACTION_NONE = 0;
	/**
	 * In the handlers below, STEP always calls GameState.onFailed, CONTACT lands or bumps the
	 * player depending on speedY, and HIT calls player.die.
	 */
	static final int ACTION_STEP = 1;
	static final int ACTION_CONTACT = 2;
	static final int ACTION_HIT = 3;
	static final int ACTION_LEAVE = 4;
	/**
	 * Shares the value 4 with ACTION_LEAVE, so onFront's LEAVE case, which is a win, also handles
	 * it.
	 */
	static final int ACTION_EXIT = 4;

	float x;
	float y;
	float width;
	float height;
	int leftMode;
	int rightMode;
	int topMode;
	Bitmap bitmap;
	/**
	 * Grid column of x, set once by pixelToGrid in the constructor. moveUp and alignAbove change
	 * position without updating it.
	 */
	float cellX;
	Paint paint;
	
	

	public GameSprite() {
		paint = new Paint();
		leftMode = ACTION_NONE;
		rightMode = ACTION_NONE;
		topMode = ACTION_NONE;
		
		x = 0;
		y = 0;
		bitmap = null;
	}
	
	
	/**
	 * Takes dp coordinates and stores pixels; with density 2, (10, 5) becomes (20, 10). width and
	 * height stay 0 until a subclass sets them.
	 */
	public GameSprite(float x, float y, Bitmap bitmap) {
		// super() here reaches Object, not the no-argument constructor above, so every field is
		// set again below.
		super();
		this.x = GameState.dpToPx(x);
		this.y = GameState.dpToPx(y);
		paint = new Paint();
		this.bitmap = bitmap;
		cellX = GameState.pixelToGrid(this.x);
		leftMode = ACTION_NONE;
		rightMode = ACTION_NONE;
		topMode = ACTION_NONE;
	}

	/**
	 * Decodes each drawable into the static bitmap field its sprite class reads. Every call
	 * decodes afresh and replaces the previous bitmaps.
	 */
	public static void loadAllBitmaps(Resources resources)
	{
		NinePatchBlock.bitmap = BitmapFactory.decodeResource(resources, R.drawable.block);
		NinePatchRect.bitmap = BitmapFactory.decodeResource(resources, R.drawable.normal_cloud);
		GroundLine.groundImage = BitmapFactory.decodeResource(resources, R.drawable.ground);
		CloudImages.bitmap = BitmapFactory.decodeResource(resources, R.drawable.cloud);
		BushImages.bitmap = BitmapFactory.decodeResource(resources, R.drawable.bush);
		StarImages.bitmap = BitmapFactory.decodeResource(resources, R.drawable.star);
		OctagonObstacle.octagonImage = BitmapFactory.decodeResource(resources, R.drawable.octagon);
		PentagonObstacle.pentagonImage = BitmapFactory.decodeResource(resources, R.drawable.pentagon);
		CircleObstacle.circleImage = BitmapFactory.decodeResource(resources, R.drawable.circle);
		CoinItem.coinImage = BitmapFactory.decodeResource(resources, R.drawable.coin);
		GoalItem.goalImage = BitmapFactory.decodeResource(resources, R.drawable.goal);
		CoinImages.bitmap = BitmapFactory.decodeResource(resources, R.drawable.coins);
		FlagImages.bitmap = BitmapFactory.decodeResource(resources, R.drawable.flag);
		BigBonusItem.bigBonusImage = BitmapFactory.decodeResource(resources, R.drawable.gray_box);
		SlowItem.slowImage = BitmapFactory.decodeResource(resources, R.drawable.green_box);
		BonusItem.bonusImage = BitmapFactory.decodeResource(resources, R.drawable.blue_diamond);
		MovingSprite.bitmap = BitmapFactory.decodeResource(resources, R.drawable.magic_star);
		MovingItem.movingImage = BitmapFactory.decodeResource(resources, R.drawable.gold_gem);		
	}
	public void moveUp()
	{
		// One scroll step scaled by speedMultiplier; for example, stepDistance 10px at multiplier
		// 1.5 moves the sprite 15px up.
		y -= GameState.stepDistance*GameState.speedMultiplier;
	}
	public void setWidth(float width) {
		// Takes dp, like setHeight, and stores pixels.
		this.width = GameState.dpToPx(width);
	}
	public void moveUpBy(int steps)
	{
		y -= steps*GameState.stepDistance*GameState.speedMultiplier;
	}
	
	/**
	 * CONTACT lands the player only while speedY is negative, STEP fails the level and HIT kills.
	 * LEAVE and unknown codes fall through with no effect.
	 */
	public void onAction(int action, Player player)
	{
		if (action == ACTION_NONE)
			return;
		switch (action)
		{
			case ACTION_CONTACT:
				if (player.speedY < 0)
				{
					player.landOn(this);
				}
				break;
			case ACTION_STEP:
				GameState.onFailed();
				break;
			case ACTION_HIT:
				player.die();
				break;
		}
	}


	public void draw(Canvas canvas)
	{
		// Draws the bitmap at the top-left corner. Sprites built with a null bitmap, such as
		// HiddenWall and SpikeWall, override draw.
		canvas.drawBitmap(bitmap, x, y, null);
	}

	public void alignAbove(GameSprite sprite) {
		// Only x changes, to the right edge of sprite; y is left as it was.
		this.x = sprite.x+sprite.width;
	}
	// counts crossings of a ray from the point towards growing x with the polygon's edges
	boolean containsPoint(PointF point, PointF[] polygon)
	{
		int crossings = 0;
		int corners = polygon.length;
		for (int current = 0; current < corners; current++)
		{
			PointF start = polygon[current];
			PointF end = polygon[(current+1)%corners];
			// Horizontal edges are skipped: a horizontal ray cannot cross them, and the
			// interpolation below would divide by zero.
			if (start.y == end.y)
				continue;
			float minY = Math.min(start.y, end.y);
			float maxY = Math.max(start.y, end.y);
			// The half-open range [minY, maxY) counts a vertex shared by two edges once, not
			// twice.
			if (point.y >= maxY || point.y < minY)
				continue;
			// x where the edge meets the horizontal line through the point, by linear
			// interpolation. Edge (0,0)-(10,20) at y 5 gives x 2.5.
			double pointX = (double)(point.y - start.y)*(end.x - start.x)/(end.y - start.y)+start.x;
			if (pointX >= point.x)
				crossings++;
		}
		// The point counts as inside when the crossing count leaves 1 after division by 4. A point
		// within a convex polygon gives exactly one crossing.
		return crossings%4 == 1;
	}
	public boolean collidesWith(Player player) {
		// Shape-based test: OctagonObstacle and PentagonObstacle supply the polygon through
		// getShapePoints, while CircleObstacle replaces this method.
		return containsPoint(player.center(), getShapePoints(player));
	}
	public int compareByY(GameSprite sprite) {
		// The difference is truncated to int, so sprites less than 1px apart compare as equal; y
		// values 10.0 and 10.8 give 0.
		return (int)(this.y-sprite.y);
	}
	public void onRemove() {
		
	}
	public void setHeight(float height) {
		this.height = GameState.dpToPx(height);
	}
	public void spawnCopies(int count) {
		try
		{
			// Needs a public (float, float) constructor on the runtime class. Otherwise
			// getConstructor throws and the catch ends the method with no copies made.
			Constructor<? extends GameSprite> constructor = this.getClass().getConstructor(Float.TYPE, Float.TYPE);
			for(int i=1;i<count;i++){
				// Coordinates go back to dp because the constructor multiplies by density again.
				// Copy i sits i heights below, so count 3 adds copies at y+height and y+2*height.
				// Nothing is returned, and constructors such as Obstacle's register themselves in
				// shared lists.
				constructor.newInstance(x/JumpRectangleActivity.density, (y+height*i)/JumpRectangleActivity.density);
			}
		}
		catch (Exception e)
		{

		}
	
	}
	
	/**
	 * CONTACT: a positive speedY bumps the player away, a speedY below -maxFall lands it, and
	 * anything in between does nothing. STEP fails the level, and HIT is ignored here.
	 */
	public void onUnderside(int action, Player player)
	{
		if (action == ACTION_NONE)
			return;
		switch (action)
		{
			case ACTION_CONTACT:
				if (player.speedY > 0)
				{
					player.bumpFrom(this);
				}
				else if (player.speedY < -player.maxFall)
				{
					player.landOn(this);
				}
				break;
			case ACTION_STEP:
				GameState.onFailed();
				break;
		}
	}
	/**
	 * No shape by default; subclasses that rely on the polygon test override this.
	 */
	public PointF[] getShapePoints(Player player) {
		return null;
	}
	/**
	 * STEP fails, HIT kills, and LEAVE (also ACTION_EXIT) wins the level. CONTACT has no front
	 * reaction.
	 */
	public void onFront(int action, Player player)
	{
		if (action == ACTION_NONE)
			return;
		switch (action)
		{
			case ACTION_STEP:
				GameState.onFailed();
				break;
			case ACTION_HIT:
				player.die();
				break;
			case ACTION_LEAVE:
				GameState.onWon();
				break;
		}
	}
	public boolean isRemovable() {
		return false;
	}
	public boolean overlapsAny(Player player) {
		// Each clause tests its mode first, so a polygon is built only for modes set to
		// ACTION_CONTACT.
		return (topMode == ACTION_CONTACT && containsPoint(player.center(), leftEdgePoints(player)))
		|| (leftMode == ACTION_CONTACT && containsPoint(player.center(),rightEdgePoints(player)))
		|| (rightMode == ACTION_CONTACT && containsPoint(player.center(),bottomEdgePoints(player)));
	}
	@Override
	public int compareTo(Object another) {
		// Lets Collections.sort order sprites by ascending y. Passing a non-GameSprite throws
		// ClassCastException at this cast.
		GameSprite sprite = (GameSprite)another;
		return compareByY(sprite);
	}
	/**
	 * The player's center must be at or right of the sprite's center, since the negated < also
	 * accepts equal centers, and inside the rightEdgePoints band.
	 */
	public boolean hitFromLeft(Player player) {
		float playerCenterX = player.left+player.width/2;
		float spriteCenterX = x+width/2;
		return !(playerCenterX < spriteCenterX) 
				&& containsPoint(player.center(), rightEdgePoints(player));
	}
	/**
	 * Mirror of hitFromLeft: the center must be at or left of the sprite's center and inside the
	 * leftEdgePoints band.
	 */
	public boolean hitFromRight(Player player) {
		float playerCenterX = player.left+player.width/2;
		float spriteCenterX = x+width/2;
		return !(playerCenterX > spriteCenterX) && 
				containsPoint(player.center(), leftEdgePoints(player));

	}
	public PointF getCenter() {
		return new PointF(x+width/2, y+height/2);
	}
	/**
	 * The player's center must be at or above the sprite's center (y not larger) and inside the
	 * band bottomEdgePoints builds around the sprite's top edge.
	 */
	public boolean hitFromAbove(Player player) {
		float playerCenterY = player.top+player.height/2;
		float spriteCenterY = y+height/2;
		return !(playerCenterY > spriteCenterY) &&
				containsPoint(player.center(), bottomEdgePoints(player));
	}
	public float getWidth() 
	{
		return width;
	}
	/**
	 * Hexagon around the right edge, reaching half the player's shorter side outward and half the
	 * sprite's shorter side inward, with 0.7-scaled corner points. For a 30px square at (0,0) and
	 * a 20px player: (40,0), (37,-7), (15,15), (15,15), (37,37), (40,30).
	 */
	public PointF[] rightEdgePoints(Player player)
	{
		float edgeX = x;
		float edgeY = y;
		float spriteWidth = width;
		float spriteHeight = height;
		float innerShort = Math.min(spriteWidth, spriteHeight);
		float outerSize = Math.min(player.width, player.height);
		PointF[] points = {new PointF(edgeX+spriteWidth+outerSize/2, edgeY), 
			new PointF(edgeX+spriteWidth+0.7f*outerSize/2, edgeY-0.7f*outerSize/2),
			new PointF(edgeX+spriteWidth-innerShort/2, edgeY+innerShort/2),
			new PointF(edgeX+spriteWidth-innerShort/2, edgeY+spriteHeight-innerShort/2),
			new PointF(edgeX+spriteWidth+0.7f*outerSize/2, edgeY+spriteHeight+0.7f*outerSize/2),
			new PointF(edgeX+spriteWidth+outerSize/2, edgeY+spriteHeight)
		};
		return points;
	}
	public float getHeight() 
	{
		return height;
	}
	/**
	 * Same hexagon as rightEdgePoints, mirrored onto the left edge at x.
	 */
	public PointF[] leftEdgePoints(Player player)
	{
		float edgeX = x;
		float edgeY = y;
		float spriteWidth = width;
		float spriteHeight = height;
		float innerShort = Math.min(spriteWidth, spriteHeight);
		float outerSize = Math.min(player.width, player.height);
		PointF[] points = {new PointF(edgeX-outerSize/2, edgeY), 
			new PointF(edgeX-0.7f*outerSize/2, edgeY-0.7f*outerSize/2),
			new PointF(edgeX+innerShort/2, edgeY+innerShort/2),
			new PointF(edgeX+innerShort/2, edgeY+spriteHeight-innerShort/2),
			new PointF(edgeX-0.7f*outerSize/2, edgeY+spriteHeight+0.7f*outerSize/2),
			new PointF(edgeX-outerSize/2, edgeY+spriteHeight)
		};
		return points;
	}
	/**
	 * Band around the bottom edge at y+height, reaching half the player's shorter side below it
	 * and half the sprite's shorter side inside.
	 */
	public PointF[] topEdgePoints(Player player)
	{
		float edgeX = x;
		float edgeY = y;
		float spriteWidth = width;
		float spriteHeight = height;
		float innerShort = Math.min(spriteWidth, spriteHeight);
		float outerSize = Math.min(player.width, player.height);
		float bottomY=edgeY+spriteHeight;
		PointF[] points = {new PointF(edgeX, bottomY+outerSize/2), 
			new PointF(edgeX-0.7f*outerSize/2, bottomY+0.7f*outerSize/2),
			new PointF(edgeX+innerShort/2, bottomY-innerShort/2),
			new PointF(edgeX+spriteWidth-innerShort/2, bottomY-innerShort/2),
			new PointF(edgeX+spriteWidth+0.7f*outerSize/2, bottomY+0.7f*outerSize/2),
			new PointF(edgeX+spriteWidth, bottomY+outerSize/2)
		};
		
		return points;
	}
	/**
	 * Band around the top edge at y, reaching half the player's shorter side above it and half the
	 * sprite's shorter side inside.
	 */
	public PointF[] bottomEdgePoints(Player player)
	{
		float edgeX = x;
		float edgeY = y;
		float spriteWidth = width;
		float spriteHeight = height;
		float innerShort = Math.min(spriteWidth, spriteHeight);
		float outerSize = Math.min(player.width, player.height);
		PointF[] points = {new PointF(edgeX, edgeY-outerSize/2), 
			new PointF(edgeX-0.7f*outerSize/2, edgeY-0.7f*outerSize/2),
			new PointF(edgeX+innerShort/2, edgeY+innerShort/2),
			new PointF(edgeX+spriteWidth-innerShort/2, edgeY+innerShort/2),
			new PointF(edgeX+spriteWidth+0.7f*outerSize/2, edgeY-0.7f*outerSize/2),
			new PointF(edgeX+spriteWidth, edgeY-outerSize/2)
		};
		return points;
	}
}
