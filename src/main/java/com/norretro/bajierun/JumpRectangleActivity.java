/*
 * Builds the app on the main thread: the sounds go into a shared SoundPool, the bitmaps are
 * loaded, the layout is inflated and the level menu gets one button per level name. The menu, the
 * sound toggle and the retry and next buttons are wired to GameState. Static fields hand the
 * density, the handler and the sound ids to game code running on other threads, and the handler is
 * the only route by which that code changes the panels.
 */
package com.norretro.bajierun;

import android.app.Activity;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

/**
 * The launcher. It shows the game view with the level menu over it and turns the game's handler
 * messages into panels: 1 failed, 4 restarted, 5 goal, 6 won, 7 next level.
 */
public class JumpRectangleActivity extends Activity
{
	/**
	 * Button index in the menu maps to a level here, so R.array.levels must hold exactly as many
	 * names as this array has entries.
	 */
	static final int[] LEVELS = {GameState.LEVEL_ONE, GameState.LEVEL_TWO, GameState.LEVEL_THREE, GameState.LEVEL_MINUS3,
		GameState.LEVEL_MINUS4, GameState.LEVEL_MINUS5, GameState.LEVEL_MINUS6, GameState.LEVEL_MINUS7};
	static float density;
	static Handler handler;
	static SoundPool soundPool;
	static boolean soundEnabled = true;
	static int failSoundId;
	static int winSoundId;
	static int itemSoundId;
	static int coinSoundId;
	static int goalSoundId;
	static int musicSoundId;
	MyGameView view;
	RadioGroup levels;

	protected void onCreate(Bundle savedInstanceState)
	{
		density = getResources().getDisplayMetrics().density;
		super.onCreate(savedInstanceState);
		// At most four sounds play at once; load returns the ids that play and stop take later.
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		failSoundId = soundPool.load(this, R.raw.fail, 1);
		winSoundId = soundPool.load(this, R.raw.win, 1);
		itemSoundId = soundPool.load(this, R.raw.item, 1);
		coinSoundId = soundPool.load(this, R.raw.coin, 1);
		goalSoundId = soundPool.load(this, R.raw.goal, 1);
		musicSoundId = soundPool.load(this, R.raw.music, 1);
		GameSprite.loadAllBitmaps(getResources());
		setContentView(R.layout.main);
		view = findViewById(R.id.game_view);
		final View failPanel = findViewById(R.id.fail_panel);
		final View winPanel = findViewById(R.id.win_panel);
		final ImageView goal = findViewById(R.id.goal);
		levels = findViewById(R.id.levels);
		String[] names = getResources().getStringArray(R.array.levels);
		for (String name : names)
		{
			RotatedRadioButton button = new RotatedRadioButton(this);
			// A generated id lets the RadioGroup check a button and report it by id.
			button.setId(View.generateViewId());
			button.setText(name);
			button.setTextColor(Color.WHITE);
			button.setGravity(Gravity.CENTER);
			button.setBackgroundResource(R.drawable.level_button);
			levels.addView(button, (int) (48 * density), (int) (48 * density));
		}
		levels.setOnCheckedChangeListener((group, checkedId) -> {
			// clearCheck in nextLevel reports NO_ID, and skipping that case keeps a cleared menu
			// from restarting anything.
			if (checkedId != View.NO_ID)
				GameState.restartGame(LEVELS[group.indexOfChild(group.findViewById(checkedId))]);
		});
		((ToggleButton) findViewById(R.id.sound)).setOnCheckedChangeListener((button, checked) -> {
			soundEnabled = checked;
			// Stops the music already looping; GameThread checks soundEnabled before it starts the
			// music again.
			if (!checked)
				soundPool.stop(view.gameThread.soundStreamId);
		});
		findViewById(R.id.retry).setOnClickListener(button -> GameState.retryLevel());
		findViewById(R.id.next).setOnClickListener(button -> GameState.requestNextLevel());
		handler = new Handler(Looper.getMainLooper())
		{
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
					case 1:
						stopLevel(failPanel);
						break;
					case 4:
						failPanel.setVisibility(View.GONE);
						winPanel.setVisibility(View.GONE);
						goal.setVisibility(View.GONE);
						break;
					case 5:
						// arg1 carries the drawable resource id of the goal image to show.
						goal.setImageResource(msg.arg1);
						goal.setVisibility(View.VISIBLE);
						break;
					case 6:
						stopLevel(winPanel);
						break;
					case 7:
						nextLevel();
						break;
				}
			}
		};
		// Posted so that the restart runs once the view is attached and sized, after onSizeChanged
		// has set groundY.
		view.post(() -> GameState.restartGame(GameState.LEVEL_START));
	}

	/**
	 * Holds the level until the player chooses; taking the frame lock lets a frame that is under
	 * way finish first, so that it cannot start the level again.
	 */
	void stopLevel(View panel)
	{
		synchronized (Obstacle.obstacles)
		{
			GameState.markStopped();
		}
		panel.setVisibility(View.VISIBLE);
	}

	/**
	 * Checks the menu's button after the current level, which restarts the game there; after the
	 * last level comes the start level.
	 */
	void nextLevel()
	{
		// Example: at LEVEL_TWO the search stops at 1 and button 2 gets checked; a level missing
		// from LEVELS ends the search at 8 and leads to the start level.
		int index = 0;
		while (index < LEVELS.length && LEVELS[index] != GameState.level)
			index++;
		if (index + 1 < LEVELS.length)
		{
			// Checking fires the menu listener, which restarts the game at LEVELS[index + 1].
			levels.check(levels.getChildAt(index + 1).getId());
		}
		else
		{
			levels.clearCheck();
			GameState.restartGame(GameState.LEVEL_START);
		}
	}
}
