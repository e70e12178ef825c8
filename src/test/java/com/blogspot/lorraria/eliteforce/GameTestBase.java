package com.blogspot.lorraria.eliteforce;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Launches EliteForce on a landscape 800x480 screen and drives its game view the way a device
 * would. Robolectric's SurfaceView has no Surface, so GameThread stops after its first frame: the
 * test pauses it and runs the frames itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {

	protected ActivityController<EliteForce> controller;
	protected EliteForce activity;
	protected MyGame game;

	@Before
	public void launch() {
		// Robolectric's MediaPlayer plays only sources it is told about. The music is given an
		// hour, so its loop never comes round within a test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(EliteForce.class).setup();
		activity = controller.get();
		game = (MyGame) activity.findViewById(R.id.mygame);
		stopGameThread();
		game.random.setSeed(7);
	}

	/** Takes over from GameThread, which has stopped after its first frame. */
	protected void stopGameThread() {
		game.pause();
	}

	/** Runs n frames, as GameThread does, without drawing. */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.doTask();
		}
	}

	/** Runs one frame and draws it onto a bitmap of the view's size. */
	protected Bitmap frame() {
		game.doTask();
		Bitmap bitmap = Bitmap.createBitmap(game.globalWidth, game.globalHeight, Bitmap.Config.ARGB_8888);
		game.doDraw(new Canvas(bitmap));
		return bitmap;
	}

	protected void down(int x, int y) {
		touchEvent(MotionEvent.ACTION_DOWN, x, y);
	}

	protected void move(int x, int y) {
		touchEvent(MotionEvent.ACTION_MOVE, x, y);
	}

	protected void up(int x, int y) {
		touchEvent(MotionEvent.ACTION_UP, x, y);
	}

	private void touchEvent(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		game.onTouchEvent(event);
		event.recycle();
	}

	/** A tap: finger down for two frames, then up for two. */
	protected void tap(int x, int y) {
		down(x, y);
		frames(2);
		up(x, y);
		frames(2);
	}

	/** A message screen takes a touch once it has shown for about 70 frames. */
	protected void tapMessage() {
		frames(75);
		tap(400, 240);
	}

	protected void seconds(int s) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
	}

	/** Taps a game icon on the select screen and then its how-to-play screen. */
	protected void startGame(MyGame.SelectGame icon) {
		frames(2);
		tap(icon.x + 60, icon.y + 60);
		tapMessage();
	}

	/** Scores the 1000 points that bring the next level, and runs the frame that acts on it. */
	protected void scoreNextLevel() {
		game.score = game.roomController.prevScore + 1000;
		frames(1);
	}

	/** The first object of exactly this class in the room, or null. */
	protected <T> T find(Class<T> type) {
		for (Nirvana.GameObject o : game.room.gameobjectList) {
			if (o.getClass() == type) {
				return type.cast(o);
			}
		}
		return null;
	}

	protected int count(Class<? extends Nirvana.GameObject> type) {
		return game.getInstanceCount(type);
	}
}
