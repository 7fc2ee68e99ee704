/*
 * Runs the real app inside Robolectric for a set number of frames with its own GameThread, sending
 * taps at chosen frames and logging every handler message. Afterwards it stops the thread, prints
 * the level, the active flag, frames stepped, tick, score, speed and the visible panel, and writes
 * the screen to a PNG.
 */
package com.norretro.bajierun;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: mvn -q test -Dtest=Start [-Dlevel=1] [-Dtaps=20,60] [-Dframes=400]. Robolectric
 * hosts JumpRectangleActivity as Android would; this class only plays the host and the player's
 * taps, prints the handler's messages and what the screen shows, and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		// An empty level keeps the start level; an empty taps string splits to one empty string,
		// which matches no frame.
		String level = System.getProperty("level", "");
		List<String> taps = Arrays.asList(System.getProperty("taps", "").split(","));
		int frames = Integer.parseInt(System.getProperty("frames", "300"));
		// Only create runs here, so the static handler can be wrapped before start and resume let
		// the game post to it.
		ActivityController<JumpRectangleActivity> controller = Robolectric.buildActivity(JumpRectangleActivity.class).create();
		final Handler app = JumpRectangleActivity.handler;
		JumpRectangleActivity.handler = new Handler(Looper.getMainLooper())
		{
			public void handleMessage(Message msg)
			{
				System.out.println("message " + msg.what + (msg.what == 5 ? " drawable " + msg.arg1 : ""));
				// Forwarding each message keeps the app's panels working while it is logged.
				app.handleMessage(msg);
			}
		};
		controller.start().postCreate(null).resume().visible();
		JumpRectangleActivity activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		if (!level.isEmpty())
		{
			int index = 0;
			// A level not in LEVELS runs off the end of the array.
			while (JumpRectangleActivity.LEVELS[index] != Integer.parseInt(level))
				index++;
			activity.levels.getChildAt(index).performClick();
		}
		View decor = activity.getWindow().getDecorView();
		for (int frame = 0; frame < frames; frame++)
		{
			if (taps.contains(String.valueOf(frame)))
			{
				System.out.println("tap at frame " + frame);
				// A press and a release, a third of the way across and three quarters down; only
				// the press has an effect in MyGameView.
				for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
					decor.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, decor.getWidth() / 3f, decor.getHeight() * 3 / 4f, 0));
			}
			// Each frame idles the main looper so that handler messages are handled, then sleeps
			// about one frame while the game thread runs on its own.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(1000 / 30);
		}
		// Stopping the thread first keeps the report and the saved screen from changing under a
		// later frame.
		activity.view.gameThread.interrupt();
		activity.view.gameThread.join();
		shadowOf(Looper.getMainLooper()).idle();
		String panel = activity.findViewById(R.id.fail_panel).getVisibility() == View.VISIBLE ? "fail panel (Retry)"
			: activity.findViewById(R.id.win_panel).getVisibility() == View.VISIBLE ? "win panel (Next)" : "none";
		System.out.println("level " + GameState.level + ", active " + GameState.active + ", frames stepped "
			+ activity.view.frameCount + ", tick " + activity.view.tick + ", score " + activity.view.player.score
			+ ", speed x" + GameState.speedMultiplier + ", panel " + panel);
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		// The target directory must already exist; PNG is lossless, so the quality of 100 does not
		// matter.
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved as target/start.png");
	}
}
