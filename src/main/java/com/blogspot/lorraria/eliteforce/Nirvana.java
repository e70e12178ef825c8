/*
 * A SurfaceView game engine whose GameThread repeats one cycle: doTask loads room assets and
 * sounds, updates the room controller and the current room, drops objects flagged for destruction,
 * moves every object and flags collisions, and then doDraw paints the background, objects, labels,
 * messages and any full-screen fill. Rooms own the list of game objects, and a RoomController
 * switches which room the view treats as current through setCurrentRoom. Touch events only set
 * flags on the room, the controller and the objects; these are read in the next update. A
 * Handler-driven timerTask ticks once a second, advancing globalSecs and room timers and ending
 * the game when seconds or health is no longer positive. Sounds are registered as raw resource ids
 * and loaded into a SoundPool lazily on the game thread.
 */
package com.blogspot.lorraria.eliteforce;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The view is the engine itself: the inner classes are non-static and read and write its fields
 * directly, so every game object, room and label belongs to one Nirvana instance.
 */
public class Nirvana extends SurfaceView implements SurfaceHolder.Callback {
	Context mContext;
	/**
	 * Game loop thread; built in the constructor, started by surfaceCreated, and set to null by
	 * GameThread.pause, after which surfaceCreated or resume builds a fresh one.
	 */
	private GameThread mThread = null;
	SurfaceHolder holder;
	/**
	 * Set by halt(); while true, doTask skips all game work and stops looping music until resume()
	 * clears it.
	 */
	public boolean isHalt = false;
	public boolean isSoundOn = true;
	public boolean isGameOver = false;
	public boolean isSolvedSoundPlayed = false;
	public boolean isHit = false;
	public boolean isLifeZero = false;
	public boolean isMistakePlayed = false;
	/**
	 * Cleared by every touch event and by resume(); while true, doTask does no game work.
	 */
	public boolean isPaused = false;
	public boolean isBackgroundMusicPlaying = false;
	/**
	 * Set together with isGameOver by timerTask when the game ends.
	 */
	public boolean isDetectTouchContinue = false;
	/**
	 * Makes timerTask set the game-over flags only once; cleanUp resets it for the next game.
	 */
	public boolean isChecked = false;
	public boolean isRuleTouched = false;
	public boolean isGameOverMsgShown = false;
	public boolean isTimerStarted = false;
	public boolean isJustStarted = true;
	public boolean isLevelCreated = false;
	public boolean isBombFallSoundPlayed = false;
	public boolean isTouchActionDown = false;
	public boolean isTouchActionUp = false;
	Paint paintMessage = new Paint();
	Paint paintBlack = new Paint();
	Paint paintHealth = new Paint();
	Paint paintArrow = new Paint();
	Paint paintTime = new Paint();
	public Typeface myFont;
	public int color;
	public int duration;
	public int level = 0;
	/**
	 * Read by timerTask each started tick; when it is no longer positive the game is ended.
	 */
	public int seconds = 10;
	/**
	 * Stored high score, loaded from SharedPreferences at construction and raised by
	 * saveHighScore.
	 */
	public int hiscore = 0;
	public int elapsedSecs = 0;
	public int levelAttempts = 0;
	Random random = new Random();
	public boolean isLevelCompleted = false;
	public boolean isLoopMusicOn = false;
	/**
	 * When true, the next active doTask decodes and rescales the current room's background;
	 * setCurrentRoom sets it.
	 */
	public boolean isRoomChanged = true;
	/**
	 * Raw resource id of the background loop; 0 means no looping music is created.
	 */
	public int loopingMusic = 0;
	/**
	 * Screen size starts as the display size and is replaced in doTask by the view's measured
	 * height when above 0 and width when above 200.
	 */
	public int screenHeight = 0;
	public int screenWidth = 0;
	public int randomRange = 100;
	public int visible = 2;
	int score = 0;
	/**
	 * Drives timerTask; each sleep call replaces any pending tick, so only one tick is ever
	 * queued.
	 */
	private TimerHandler mTimerHandler = new TimerHandler();
	/**
	 * SoundPool sample ids; 0 means not yet loaded, and doTask loads each one once its matching
	 * raw id is set.
	 */
	int clickSound = 0;
	int hitSound = 0;
	int bombfallSound = 0;
	int explosionSound = 0;
	int explosionSound2 = 0;
	int shootSound = 0;
	int shootSound2 = 0;
	int mistakeSound = 0;
	int collectSound = 0;
	/**
	 * Raw resource ids recorded by the setXxxSound methods; 0 means that sound is not used.
	 */
	int explodeSoundRawId = 0;
	int explodeSoundRawId2 = 0;
	int shootSoundRawId = 0;
	int shootSoundRawId2 = 0;
	int mistakeSoundRawId = 0;
	int clickSoundRawId;
	int collectSoundRawId;
	Display display;
	Bitmap bitmapBackground;
	Bitmap bitmapResized;
	Bitmap bitmapToCollect;
	/**
	 * Created lazily in doTask with room for 32 simultaneous streams and released by cleanUp.
	 */
	SoundPool sp;
	public AudioClip acAhaha;
	public AudioClip acUhuhu;
	public AudioClip acCollect;
	public AudioClip acWhoopee;
	public AudioClipLoop acLoopmusic;
	public static final int ARCADE = 100;
	public Nirvana(Context context, AttributeSet as) {
		super(context, as);
		// Field initializers, including labelList, have already run, so cleanUp can walk the label
		// list here; with no pool or music yet, it only resets counters and tuning values.
		cleanUp();
		holder = getHolder();
		holder.addCallback(this);
		// The thread is only built here; surfaceCreated starts it once the surface exists.
		mThread = new GameThread(holder, context, new Handler());
		setFocusable(true);
		mContext = context;
		paintMessage.setColor(0xffda70d6);
		paintMessage.setTextSize(18);
		paintMessage.setTypeface(Typeface.DEFAULT_BOLD);
		paintTime.setColor(0xaa7f007f);
		paintTime.setTextSize(18);
		paintTime.setTypeface(Typeface.DEFAULT_BOLD);
		display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Stored high score, 0 when nothing has been saved yet.
		hiscore = mContext.getSharedPreferences((String) null, Context.MODE_PRIVATE).getInt("hiscore", 0);
		// With isTimerStarted still false this only schedules the next call one second later,
		// which starts the self-rescheduling one-second tick.
		timerTask();
		WindowManager mWinMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// globalWidth and globalHeight keep this display size, while screenWidth and screenHeight
		// are refined later in doTask.
		this.globalWidth = screenWidth = mWinMgr.getDefaultDisplay().getWidth();
		this.globalHeight = screenHeight = mWinMgr.getDefaultDisplay().getHeight();
		// Font used by every MessageObjectTTF; it must be loaded before any of them is
		// constructed.
		myFont = Typeface.createFromAsset(context.getAssets(), "Army.ttf");
	}
	/**
	 * Makes doDraw cover the screen with fillColor; counter rises each frame and the fill stops
	 * once it passes howLong, so with counter at 0 and howLong 3 the fill shows on four frames
	 * (counter 1, 2, 3 and 4).
	 */
	public void fillScreen(int fillColor, int howLong) {
		toFillScreen = true;
		color = fillColor;
		duration = howLong;
	}
	/**
	 * MessageObjects read font_resource_id only in their constructor, so an existing message
	 * object keeps its old sheet; this must run before doTask first creates them for the new font
	 * to apply.
	 */
	public void setMessageFont(final int font_id) {
		font_resource_id = font_id;
		if (messageobject == null) {
			messageobject = new MessageObject();
		}
		if (messageobject2 == null) {
			messageobject2 = new MessageObject();
		}
	}
	/**
	 * Stops and joins the game thread, which leaves mThread null, then pauses the looping music;
	 * resume or surfaceCreated must follow to run the loop again.
	 */
	public void pause() {
		mThread.pause();
		if (acLoopmusic != null) {
			acLoopmusic.stop();
		}
	}
	/**
	 * Releases the music clip and SoundPool and restores per-game defaults so a new game starts
	 * from fixed values.
	 */
	public void cleanUp() {
		isLoopMusicOn = false;
		if (acLoopmusic != null) {
			acLoopmusic.stop();
			acLoopmusic.release();
			acLoopmusic = null;
		}
		if (sp != null) {
			sp.release();
			sp = null;
		}
		clickSound = 0;
		// Sample ids belong to the released pool, so they are zeroed; doTask's equals-zero checks
		// then load them again into the next pool.
		explosionSound = explosionSound2 = shootSound = shootSound2 = mistakeSound = collectSound = 0;
		hitSound = 0;
		bombfallSound = 0;
		for (Label label : labelList) {
		}
		labelList.clear();
		isBackgroundMusicPlaying = false;
		isBombFallSoundPlayed = false;
		bitmapBackground = null;
		bitmapResized = null;
		isChecked = false;
		// Default tuning values for a new game; acceleration here overrides its field initializer.
		vSpeed = 20;
		isWindLoopPlaying = 0;
		elapsedSecs = 0;
		bombRate = 1;
		initialSecs = 60;
		gravity = 2;
		acceleration = 6;
		maxSpeed = 20;
		health = 10;
	}
	/**
	 * One game step, run once per loop iteration on the game thread; all game work needs a current
	 * room and no halt or pause.
	 */
	public void doTask() {
		if (!isHalt && !isPaused && gameEngineRoom != null) {
			// The background is decoded and scaled once per room change, and only after the screen
			// width is known.
			if (screenWidth > 0 && gameEngineRoom != null && isRoomChanged) {
				this.isRoomChanged = false;
				int background = gameEngineRoom.background;
				bitmapBackground = BitmapFactory.decodeResource(this.getResources(), background);
				if (bitmapBackground != null) {
					bitmapResized = resizeBitmap(bitmapBackground, this.screenWidth, this.screenHeight);
				}
			}
			// Created on first use with 32 streams on the music stream.
			if (sp == null) {
				sp = new SoundPool(32, AudioManager.STREAM_MUSIC, 0);
			}
			if (sp != null) {
				// Each sample loads once: load returns a nonzero id, which stops later reloads,
				// and nothing loads until a raw id has been set.
				if (explosionSound == 0 && explodeSoundRawId != 0) {
					explosionSound = sp.load(mContext, explodeSoundRawId, 1);
				}
				if (explosionSound2 == 0 && explodeSoundRawId2 != 0) {
					explosionSound2 = sp.load(mContext, explodeSoundRawId2, 1);
				}
				if (shootSound == 0 && shootSoundRawId != 0) {
					shootSound = sp.load(mContext, shootSoundRawId, 1);
				}
				if (shootSound2 == 0 && shootSoundRawId2 != 0) {
					shootSound2 = sp.load(mContext, shootSoundRawId2, 1);
				}
				if (mistakeSound == 0 && mistakeSoundRawId != 0) {
					mistakeSound = sp.load(mContext, mistakeSoundRawId, 1);
				}
				if (clickSound == 0 && clickSoundRawId != 0) {
					clickSound = sp.load(mContext, clickSoundRawId, 1);
				}
				if (collectSound == 0 && collectSoundRawId != 0) {
					collectSound = sp.load(mContext, collectSoundRawId, 1);
				}
			}
			// Turning sound off stops the loop; the play check below then stays false until sound
			// is on again.
			if (acLoopmusic != null && isSoundOn == false) {
				acLoopmusic.stop();
				isLoopMusicOn = false;
			}
			// The looping clip is created once per game; a new loopingMusic id takes effect only
			// after cleanUp releases the current clip.
			if (acLoopmusic == null && loopingMusic != 0) {
				acLoopmusic = new AudioClipLoop(this.mContext, loopingMusic);
			}
			// play starts the clip only when it is not already playing, so calling this every step
			// is harmless.
			if (this.acLoopmusic != null && !acLoopmusic.mPlaying && isSoundOn) {
				isLoopMusicOn = true;
				try {
					acLoopmusic.play();
				} catch (Exception e) {
				}
			}
			// Measured view size replaces the display size; a width of 200 or less is ignored.
			int h = this.getHeight();
			if (h > 0) {
				this.screenHeight = h;
			}
			int w = this.getWidth();
			if (w > 200) {
				this.screenWidth = w;
			}
			// The controller runs its callbacks before the room does in each step.
			if (gameEngineRoomController != null) {
				gameEngineRoomController.update();
			}
			int size = 0;
			if (gameEngineRoom != null) {
				size = gameEngineRoom.gameobjectList.size();
			}
			if (gameEngineRoom != null && size > 0) {
				// Objects flagged by checkHits in the previous step are removed here; i--
				// re-examines the index after a removal, so for [a, b, c] with b flagged, removing
				// at i 1 then checks c at i 1 instead of skipping it.
				for (int i = 0; i < gameEngineRoom.gameobjectList.size(); i++) {
					GameObject o = gameEngineRoom.gameobjectList.get(i);
					if (o != null && o.toDestroySelf) {
						gameEngineRoom.gameobjectList.remove(i--);
					}
				}
			}
			if (gameEngineRoom != null) {
				// Room touch and lives handling run after removal, then the room health bar's step
				// callback.
				gameEngineRoom.update();
			}
			if (gameEngineRoom != null && gameEngineRoom.roomHealthBar != null) {
				gameEngineRoom.roomHealthBar.upDate();
			}
			// Guarantees both bitmap-font message objects exist before doDraw uses them.
			if (this.messageobject == null) {
				this.messageobject = new MessageObject();
			}
			if (this.messageobject2 == null) {
				this.messageobject2 = new MessageObject();
			}
			// Objects move first and overlaps are checked on the new positions; the flags set here
			// take effect in the next step.
			moveAll();
			checkHits();
		} else {
			if (acLoopmusic != null) {
				acLoopmusic.stop();
			}
			isLoopMusicOn = false;
			mTimerHandler.sleep(40);
		}
	}
	/**
	 * Calls move on every object, which runs its upDate callbacks and then applies its speeds;
	 * nothing moves while the view has no height yet.
	 */
	private void moveAll() {
		final int h = this.getHeight();
		if (h != 0) {
			int size = 0;
			if (gameEngineRoom != null) {
				size = gameEngineRoom.gameobjectList.size();
			}
			try {
				if (gameEngineRoom != null && size > 0) {
					for (GameObject o : gameEngineRoom.gameobjectList) {
						if (o != null) {
							o.move();
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Returns whether the point lies inside no object's rectangle, edges included; an object at x
	 * 10 with width 20 covers x 10 to 30, so x 30 is occupied, and an empty room reports true.
	 */
	public boolean checkIsLocationEmpty(int x, int y) {
		boolean isEmpty = true;
		int size = 0;
		if (gameEngineRoom != null) {
			size = gameEngineRoom.gameobjectList.size();
		}
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				GameObject gObj = gameEngineRoom.gameobjectList.get(i);
				if ((x >= gObj.x) && (x <= (gObj.x + gObj.width)) && ((y >= gObj.y) && (y <= (gObj.y + gObj.height)))) {
					isEmpty = false;
					break;
				} else {
					isEmpty = true;
				}
			}
			return isEmpty;
		}
		return isEmpty;
	}
	/**
	 * Tests each unordered pair once, since j starts after i; both objects get isCollided and a
	 * reference to the partner, and a later pair overwrites objectCollided.
	 */
	private void checkHits() {
		int size = 0;
		if (gameEngineRoom != null) {
			size = gameEngineRoom.gameobjectList.size();
		}
		if (gameEngineRoom != null && size > 0) {
			for (int i = 0; i < size; i++) {
				GameObject gOne = gameEngineRoom.gameobjectList.get(i);
				for (int j = i + 1; j < size; j++) {
					GameObject gTwo = gameEngineRoom.gameobjectList.get(j);
					if (collides(gOne, gTwo)) {
						gOne.isCollided = true;
						gOne.objectCollided = gTwo;
						gTwo.isCollided = true;
						gTwo.objectCollided = gOne;
						// Destroy rules per pair: DESTROY_SELF flags the object itself,
						// DESTROY_OTHER flags its partner, DESTROY_BOTH flags both; for a
						// DESTROY_OTHER object hitting a DESTROY_SELF object only the latter is
						// flagged.
						if (gOne.destroyType == Game.DESTROY_SELF) {
							gOne.toDestroySelf = true;
						}
						if (gTwo.destroyType == Game.DESTROY_SELF) {
							gTwo.toDestroySelf = true;
						}
						if (gOne.destroyType == Game.DESTROY_OTHER) {
							gTwo.toDestroySelf = true;
						}
						if (gTwo.destroyType == Game.DESTROY_OTHER) {
							gOne.toDestroySelf = true;
						}
						if (gOne.destroyType == Game.DESTROY_BOTH || gTwo.destroyType == Game.DESTROY_BOTH) {
							gOne.toDestroySelf = true;
							gTwo.toDestroySelf = true;
						}
					}
				}
			}
		}
	}
	/**
	 * Paints one frame: the scaled background always, and the rest only while neither the level is
	 * completed nor the game is over; later draws cover earlier ones.
	 */
	protected void doDraw(Canvas canvas) {
		if (bitmapResized != null) {
			canvas.drawBitmap(bitmapResized, 0, 0, paintBlack);
		}
		if (!isLevelCompleted && !isGameOver) {
			if (!isSoundOn) {
				canvas.drawText("Sound Off", 10, 40, paintMessage);
			} else if (isSoundOn) {
				canvas.drawText("", 10, 40, paintMessage);
			}
			// Objects are drawn in list order, so later objects appear on top.
			if (gameEngineRoom != null && gameEngineRoom.gameobjectList.size() > 0) {
				for (GameObject o : gameEngineRoom.gameobjectList) {
					if (o != null) {
						o.draw(canvas);
					}
				}
				if (labelList.size() > 0) {
					for (Label l : labelList) {
						if (l != null) {
							l.upDate();
							if (l.isShow) {
								canvas.drawText(l.text, l.x, l.y, l.paint);
							}
						}
					}
				}
				// The room health bar appears only when the room has objects and a bar was added
				// with addHealthBar.
				if (gameEngineRoom != null && gameEngineRoom.gotHealthBar) {
					gameEngineRoom.roomHealthBar.draw(canvas);
				}
			}
			// This pass runs whether or not the room has objects; in frames where the block above
			// also ran, each label's upDate is called twice, advancing its counter by two.
			if (labelList.size() > 0) {
				for (Label l : labelList) {
					if (l != null) {
						l.upDate();
						if (l.isShow) {
							canvas.drawText(l.text, l.x, l.y, l.paint);
						}
					}
				}
			}
			// Bitmap-font messages draw first, then the twenty text slots in number order, each
			// skipped while null.
			if (messageobject != null) {
				messageobject.draw(canvas);
			}
			if (messageobject2 != null) {
				messageobject2.draw(canvas);
			}
			if (message1 != null) {
				message1.draw(canvas);
			}
			if (message2 != null) {
				message2.draw(canvas);
			}
			if (message3 != null) {
				message3.draw(canvas);
			}
			if (message4 != null) {
				message4.draw(canvas);
			}
			if (message5 != null) {
				message5.draw(canvas);
			}
			if (message6 != null) {
				message6.draw(canvas);
			}
			if (message7 != null) {
				message7.draw(canvas);
			}
			if (message8 != null) {
				message8.draw(canvas);
			}
			if (message9 != null) {
				message9.draw(canvas);
			}
			if (message10 != null) {
				message10.draw(canvas);
			}
			if (message11 != null) {
				message11.draw(canvas);
			}
			if (message12 != null) {
				message12.draw(canvas);
			}
			if (message13 != null) {
				message13.draw(canvas);
			}
			if (message14 != null) {
				message14.draw(canvas);
			}
			if (message15 != null) {
				message15.draw(canvas);
			}
			if (message16 != null) {
				message16.draw(canvas);
			}
			if (message17 != null) {
				message17.draw(canvas);
			}
			if (message18 != null) {
				message18.draw(canvas);
			}
			if (message19 != null) {
				message19.draw(canvas);
			}
			if (message20 != null) {
				message20.draw(canvas);
			}
			// The fill is drawn last, over everything; on the frame the counter passes duration it
			// is still drawn once more and then switched off.
			if (this.toFillScreen) {
				counter++;
				if (counter > duration) {
					toFillScreen = false;
					counter = 0;
					duration = 0;
				}
				// The colour is used as given, so its alpha decides how much of the scene shows
				// through.
				Paint fillPaint = new Paint();
				fillPaint.setColor(color);
				RectF rectf = new RectF(0, 0, globalWidth, globalHeight);
				canvas.drawRect(rectf, fillPaint);
			}
		}
	}
	/**
	 * Axis-aligned rectangle overlap with inclusive edges, so objects that only touch count as
	 * colliding: one at x 0 with width 10 and two at x 10 satisfy 10 >= 10.
	 */
	private boolean collides(GameObject one, GameObject two) {
		if (one == null || two == null) {
			return false;
		}
		return one.x + one.width >= two.x && one.x <= two.x + two.width && one.y + one.height >= two.y && one.y <= two.y + two.height;
	}
	/**
	 * Scales each axis on its own to the target size, so the aspect ratio is not kept; a 240x160
	 * bitmap to 480x320 uses factors 2.0 and 2.0.
	 */
	private Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}
	// Re-schedules itself through mTimerHandler; ticks the global clock while the timer is started.
	private void timerTask() {
		// Until the global timer is started, ticks only reschedule themselves and globalSecs stays
		// unchanged.
		if (!isTimerStarted) {
			mTimerHandler.sleep(1000);
		} else {
			// globalSecs counts started ticks and serves as the clock for
			// RoomController.disableTouch.
			globalSecs++;
			// A room timer advances only on ticks where both the global timer and the room timer
			// are started.
			if (gameEngineRoom != null && gameEngineRoom.roomTimer != null) {
				if (gameEngineRoom.roomTimer.isTimerStarted) {
					gameEngineRoom.roomTimer.update();
				}
			}
			// The game ends once seconds or health is no longer positive; isChecked makes that
			// happen once until cleanUp.
			if (seconds > 0 && health > 0) {
			} else {
				if (!isChecked) {
					isGameOver = true;
					isDetectTouchContinue = true;
					isChecked = true;
				}
			}
			mTimerHandler.sleep(1000);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pointerIdx;
		int numPointers;
		int tx = (int) event.getX();
		int ty = (int) event.getY();
		// Any touch resumes a paused game.
		isPaused = false;
		// Touches are ignored until both a room and a controller exist.
		if (gameEngineRoom == null || gameEngineRoomController == null) {
			return true;
		}
		// Room.update consumes this flag once and runs onTouch; touchedX and touchedY also place
		// objects made by Room.createObject.
		gameEngineRoom.isTouched = true;
		gameEngineRoom.touchedX = tx;
		gameEngineRoom.touchedY = ty;
		gameEngineRoomController.isTouched = true;
		// Multi-touch marks every object under any pointer; single-touch only marks objects under
		// the primary point.
		if (isMultiTouch) {
			numPointers = event.getPointerCount();
			pointerIdx = 0;
			if (gameEngineRoom != null && gameEngineRoomController != null) {
				// getAction is compared whole, so only the first finger down and the last finger
				// up match these cases, not extra pointers going down or up.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isTouchActionDown = true;
					isTouchActionUp = false;
					gameEngineRoom.isRoomTouchActionDown = isTouchActionDown;
					gameEngineRoomController.isRcTouchActionDown = isTouchActionDown;
				}
				// Lifting clears the controller touch and sets room up flags; isRcTouchActionDown
				// is left as it was.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					gameEngineRoomController.isTouched = false;
					isTouchActionDown = false;
					isTouchActionUp = true;
					gameEngineRoom.isRoomTouchActionDown = false;
					gameEngineRoom.isRoomTouchActionUp = true;
				}
				for (; pointerIdx < numPointers; pointerIdx++) {
					int dx = (int) event.getX(pointerIdx);
					int dy = (int) event.getY(pointerIdx);
					if (gameEngineRoom != null) {
						int size = gameEngineRoom.gameobjectList.size();
						try {
							if (size > 0) {
								for (GameObject o : gameEngineRoom.gameobjectList) {
									if (o != null) {
										// The first pointer clears what no pointer touches, the
										// others only add; a lifted last finger touches nothing.
										if (event.getAction() != MotionEvent.ACTION_UP && dx > o.x && dx < o.x + o.width && dy > o.y && dy < o.y + o.height) {
											o.isTouched = true;
										} else if (pointerIdx == 0) {
											o.isTouched = false;
										}
									}
								}
							}
						} catch (Exception e) {
						}
					}
				}
			}
		} else {
			if (gameEngineRoom != null) {
				// Down sets the same press flags as the multi-touch branch.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					isTouchActionDown = true;
					isTouchActionUp = false;
					gameEngineRoom.isRoomTouchActionDown = isTouchActionDown;
					gameEngineRoomController.isRcTouchActionDown = isTouchActionDown;
				}
				if (gameEngineRoom != null && gameEngineRoom.gameobjectList.size() > 0) {
					try {
						for (GameObject o : gameEngineRoom.gameobjectList) {
							if (o != null) {
								// Objects are only marked here, never cleared, so moving a finger
								// across several objects leaves all of them touched until the
								// finger lifts.
								if (tx > o.x && tx < o.x + o.width && ty > o.y && ty < o.y + o.height) {
									o.isTouched = true;
								}
							}
						}
					} catch (Exception e) {
					}
				}
			}
			// Lifting clears the touched flag on every object, which makes their next upDate call
			// onNoTouch.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				gameEngineRoomController.isTouched = false;
				isTouchActionDown = false;
				isTouchActionUp = true;
				gameEngineRoom.isRoomTouchActionDown = false;
				gameEngineRoom.isRoomTouchActionUp = true;
				try {
					if (gameEngineRoom != null && gameEngineRoom.gameobjectList.size() > 0) {
						for (GameObject o : gameEngineRoom.gameobjectList) {
							if (o != null) {
								o.isTouched = false;
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}
		return true;
	}
	/**
	 * Every room switch turns sound back on and makes the next doTask reload the background.
	 */
	public void setCurrentRoom(Room _room) {
		gameEngineRoom = _room;
		this.isSoundOn = true;
		isRoomChanged = true;
	}
	/**
	 * Called by the Label constructor, so each created label is drawn by doDraw.
	 */
	public void addLabel(Label label) {
		labelList.add(label);
	}
	/**
	 * Empties the current room's object list; gameEngineRoom must already be set.
	 */
	public void cleanRoom() {
		for (GameObject object : gameEngineRoom.gameobjectList) {
		}
		gameEngineRoom.gameobjectList.clear();
		bitmapBackground = null;
	}
	public void stopGlobalTimer() {
		isTimerStarted = false;
	}
	public void startGlobalTimer() {
		isTimerStarted = true;
	}
	/**
	 * Takes effect when doTask next creates the looping clip, which happens only while no clip
	 * exists.
	 */
	public void setLoopingMusic(int _loopMusic) {
		loopingMusic = _loopMusic;
	}
	/**
	 * The raw id is loaded into the pool by the next active doTask; changing it after loading has
	 * no effect until cleanUp zeroes the sample id.
	 */
	public void setExplosionSound(int _explodeSound) {
		explodeSoundRawId = _explodeSound;
	}
	public void setExplosionSound2(int _explodeSound2) {
		explodeSoundRawId2 = _explodeSound2;
	}
	public void setShootSound(int _shootSound) {
		shootSoundRawId = _shootSound;
	}
	public void setShootSound2(int _shootSound) {
		shootSoundRawId2 = _shootSound;
	}
	public void setMistakeSound(int _mistakeSound) {
		mistakeSoundRawId = _mistakeSound;
	}
	public void setClickSound(int _clickSound) {
		clickSoundRawId = _clickSound;
	}
	public void setCollectSound(int _collectSound) {
		collectSoundRawId = _collectSound;
	}
	/**
	 * Plays the sample once at full volume on both channels, priority 1, normal rate; silent until
	 * loaded or while sound is off.
	 */
	public void playCollectSound() {
		if (collectSound != 0 && isSoundOn) {
			sp.play(collectSound, 1, 1, 1, 0, 1);
		}
	}
	public void playMistakeSound() {
		if (mistakeSound != 0 && isSoundOn) {
			sp.play(mistakeSound, 1, 1, 1, 0, 1);
		}
	}
	public void playExplosionSound() {
		if (explosionSound != 0 && isSoundOn) {
			sp.play(explosionSound, 1, 1, 1, 0, 1);
		}
	}
	public void playExplosionSound2() {
		if (explosionSound2 != 0 && isSoundOn) {
			sp.play(explosionSound2, 1, 1, 1, 0, 1);
		}
	}
	public void playClickSound() {
		if (clickSound != 0 && isSoundOn) {
			sp.play(clickSound, 1, 1, 1, 0, 1);
		}
	}
	public void playShootSound() {
		if (shootSound != 0 && isSoundOn) {
			sp.play(shootSound, 1, 1, 1, 0, 1);
		}
	}
	public void playShootSound2() {
		if (shootSound2 != 0 && isSoundOn) {
			sp.play(shootSound2, 1, 1, 1, 0, 1);
		}
	}
	/**
	 * Removes all objects from the current room and stops the global clock, so globalSecs and room
	 * timers freeze.
	 */
	public void endLevel() {
		cleanRoom();
		stopGlobalTimer();
	}
	/**
	 * Counts objects whose runtime class equals classz exactly, so subclasses are not included; an
	 * empty room or an exception gives the count reached so far.
	 */
	public int getInstanceCount(Class<? extends GameObject> classz) {
		int count = 0;
		try {
			if (gameEngineRoom != null) {
				if (gameEngineRoom.gameobjectList.size() > 0) {
					for (GameObject go : gameEngineRoom.gameobjectList) {
						if (go.getClass() == classz) {
							count++;
						}
					}
					return count;
				}
			}
		} catch (Exception e) {
		}
		return count;
	}
	/**
	 * Writes only when the score beats the high score last loaded or saved. commit() writes
	 * synchronously.
	 */
	public void saveHighScore() {
		if (score > hiscore) {
			// A null name is passed where a preferences file name is expected, matching
			// loadHighScore and the constructor so all three use the same store.
			SharedPreferences mPrefHiScore = mContext.getSharedPreferences((String) null, Context.MODE_PRIVATE);
			SharedPreferences.Editor edHiScore = mPrefHiScore.edit();
			edHiScore.putInt("hiscore", score);
			edHiScore.commit();
			hiscore = score;
		}
	}
	/**
	 * Re-reads the stored high score, 0 when none has been saved.
	 */
	public void loadHighScore() {
		hiscore = mContext.getSharedPreferences((String) null, Context.MODE_PRIVATE).getInt("hiscore", 0);
	}
	public GameThread getThread() {
		return mThread;
	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}
	/**
	 * A paused view has no thread, so a new one is built; start is called only on a never-started
	 * thread, since a Thread cannot be started twice.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		if (mThread == null) {
			mThread = new GameThread(holder, mContext, new Handler());
		}
		mThread.setRunning(true);
		if (mThread.getState() == Thread.State.NEW) {
			mThread.start();
		}
	}
	/**
	 * Stops the loop and waits for it to exit, retrying after interrupts, so no frame is drawn
	 * onto a destroyed surface; mThread keeps the finished thread.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		if (mThread != null) {
			mThread.setRunning(false);
			while (retry) {
				try {
					mThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}
	}
	/**
	 * Freezes game logic only; the loop keeps drawing the last state.
	 */
	public void halt() {
		isHalt = true;
	}
	/**
	 * Clears halt and pause and turns sound on, then builds and starts a thread if pause left
	 * none.
	 */
	public void resume() {
		isHalt = false;
		isSoundOn = true;
		isPaused = false;
		if (mThread == null) {
			mThread = new GameThread(holder, mContext, new Handler());
		}
		mThread.setRunning(true);
		if (mThread.getState() == Thread.State.NEW) {
			mThread.start();
		}
	}
	/**
	 * Repeats doTask and a draw for as long as mRun stays true, with no delay between frames.
	 */
	class GameThread extends Thread {
		private SurfaceHolder mSurfaceHolder;
		private int mX = 0;
		private int mY = 0;
		private int mKeyCode = -1;
		private boolean mRun = false;
		/**
		 * Only the holder is kept; context and handler are not stored.
		 */
		public GameThread(SurfaceHolder holder, Context context, Handler handler) {
			mSurfaceHolder = holder;
		}
		public void setRunning(boolean b) {
			mRun = b;
		}
		@Override
		public void run() {
			Canvas c = null;
			boolean isdraw = true;
			while (mRun) {
				doTask();
				c = null;
				// Frames are drawn only while the surface is valid; the canvas is posted in
				// finally so a lock is always released.
				if (mSurfaceHolder.getSurface().isValid() && isdraw) {
					try {
						c = mSurfaceHolder.lockCanvas(null);
						// Drawing holds the holder's lock for the duration of the frame.
						synchronized (mSurfaceHolder) {
							try {
								// A failed frame is dropped silently and the loop continues with
								// the next step.
								doDraw(c);
							} catch (Exception e) {
							}
						}
					} finally {
						if (c != null) {
							mSurfaceHolder.unlockCanvasAndPost(c);
						}
					}
				}
			}
		}
		/**
		 * Stops the view's game thread, waits for it to end and clears the reference; it must not
		 * run on the game thread itself, since a thread joining itself never returns.
		 */
		public void pause() {
			if (mThread != null) {
				mThread.requestExitAndWait();
				mThread = null;
			}
		}
		/**
		 * Asks the loop to end, then joins it, retrying after interrupts until the thread has
		 * finished.
		 */
		public void requestExitAndWait() {
			boolean retry = true;
			mThread.setRunning(false);
			while (retry) {
				try {
					mThread.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}
	}
	/**
	 * Room currently updated and drawn; assigned only through setCurrentRoom.
	 */
	public Room gameEngineRoom;
	/**
	 * Assigned by the RoomController constructor, so the last controller built is the active one.
	 */
	public RoomController gameEngineRoomController;
	/**
	 * Every Label adds itself here when constructed; cleanUp empties it.
	 */
	public List<Label> labelList = new ArrayList<Label>();
	/**
	 * Twenty optional text slots drawn in order by doDraw; a slot must have had show called before
	 * it is assigned, or its draw has no text.
	 */
	public MessageObjectTTF message1;
	public MessageObjectTTF message2;
	public MessageObjectTTF message3;
	public MessageObjectTTF message4;
	public MessageObjectTTF message5;
	public MessageObjectTTF message6;
	public MessageObjectTTF message7;
	public MessageObjectTTF message8;
	public MessageObjectTTF message9;
	public MessageObjectTTF message10;
	public MessageObjectTTF message11;
	public MessageObjectTTF message12;
	public MessageObjectTTF message13;
	public MessageObjectTTF message14;
	public MessageObjectTTF message15;
	public MessageObjectTTF message16;
	public MessageObjectTTF message17;
	public MessageObjectTTF message18;
	public MessageObjectTTF message19;
	public MessageObjectTTF message20;
	/**
	 * Bitmap-font message objects, created on demand in setMessageFont or doTask.
	 */
	public MessageObject messageobject;
	public MessageObject messageobject2;
	/**
	 * Chooses the per-pointer touch branch in onTouchEvent.
	 */
	public boolean isMultiTouch = false;
	public boolean toFillScreen = false;
	public int counter = 0;
	/**
	 * Shared constants; each group is compared only against fields of the same kind.
	 */
	protected class Game {
		public static final int HISCORE = 0;
		public static final int LEVELSTATE_COMPLETED = 1;
		public static final int LEVELSTATE_UNCOMPLETED = 2;
		public static final int LEVELSTATE_FAILED = 3;
		public static final int ROOMSTATE_PRERUN = 1;
		public static final int ROOMSTATE_RUNNING = 2;
		public static final int ROOMSTATE_POSTRUN = 3;
		public static final int COLOR_RED = 1;
		public static final int COLOR_GREEN = 2;
		public static final int COLOR_BLUE = 3;
		public static final int COLOR_BLACK = 4;
		public static final int COLOR_WHITE = 5;
		public static final int MOVEDOWN = 1;
		public static final int MOVEUP = 2;
		public static final int MOVELEFT = 3;
		public static final int MOVERIGHT = 4;
		public static final int MOVERANDOM = 5;
		public static final int MOVE_NIL = 6;
		public static final int MOVEDOWNLEFT = 7;
		public static final int MOVEDOWNRIGHT = 8;
		public static final int MOVEUPLEFT = 9;
		public static final int MOVEUPRIGHT = 10;
		public static final int DESTROY_SELF = 1;
		public static final int DESTROY_OTHER = 2;
		public static final int DESTROY_BOTH = 3;
		public static final int EXPLODE_YELLOW = 1;
		public static final int EXPLODE_RED = 2;
		public static final int EXPLODE_WHITE = 3;
		/**
		 * Sentinel coordinates: Room.add and Label.show replace an x or y equal to these values
		 * with a computed position, so a real coordinate of 10000 is treated as a centering
		 * request; CENTER_HOR_AND_VERT is not checked by either.
		 */
		public static final int CENTER_HORIZONTAL = 10000;
		public static final int CENTER_VERTICAL = 20000;
		public static final int CENTER_HOR_AND_VERT = 30000;
		public static final int ALIGN_RIGHT = 40000;
		public static final int STATE_PRERUN = 100;
		public static final int STATE_RUNNING = 200;
		public static final int STATE_STOPPED = 300;
		public static final int STATE_WON = 400;
		public static final int STATE_LOST = 500;
	}
	/**
	 * A movable sprite with callbacks; move runs upDate's callbacks and then moves it, draw
	 * renders it, and checkHits sets its collision fields.
	 */
	protected class GameObject {
		public Sprite sprite;
		public Room room;
		public SpriteTile spriteTile;
		public int width;
		public int height;
		/**
		 * Current frame in bitmap, kept between 0 and spriteMaxFrames - 1 by the setters.
		 */
		private int index = 0;
		public int spriteMaxFrames = 0;
		public Bitmap bitmap[];
		public boolean isHit = false;
		public boolean onCreateDone = false;
		public int x;
		public int y;
		public int hspeed;
		public int vspeed;
		private int stepSize;
		/**
		 * Set by destroy or checkHits; doTask removes the object in its next step.
		 */
		public boolean toDestroySelf = false;
		public boolean isTouched = false;
		public boolean isCollided = false;
		/**
		 * Last object this one overlapped; bounce reads it.
		 */
		public GameObject objectCollided = null;
		public int movementType = Game.MOVE_NIL;
		/**
		 * 0 means collisions flag nothing for removal.
		 */
		public int destroyType = 0;
		/**
		 * Current vertical pull, added to vspeed each move and grown by deltaGravity.
		 */
		public float gravity = 0.0F;
		public float friction = 0.0f;
		public float deltaGravity = 0.0f;
		public float deltaFriction = 0.0f;
		public int explosionType = 0;
		public int explosionRadius = 0;
		private Paint paint;
		public int speed = 0;
		public GameObject objToCreate = null;
		Bitmap bitmapTile = null;
		int explosionCounter = 0;
		public float objectHealth;
		public float objectInitialHealth;
		public float whenYellowPercent;
		public float whenRedPercent;
		private Paint paintHealth;
		public boolean isShowHealthBar = false;
		/**
		 * Bar width in pixels at full health.
		 */
		int healthBarLength = 30;
		public boolean isThinHealthBar = false;
		/**
		 * The sprite must have at least one frame; size comes from frame 0, and onCreate runs
		 * before any subclass field initializers, so overrides must not rely on them.
		 */
		public GameObject(Sprite _sprite) {
			sprite = _sprite;
			spriteMaxFrames = sprite.bitmapList.size();
			Bitmap[] b = new Bitmap[spriteMaxFrames];
			Object[] oArray = sprite.bitmapList.toArray();
			for (int i = 0; i < spriteMaxFrames; i++) {
				b[i] = (Bitmap) oArray[i];
			}
			bitmap = b;
			paint = new Paint();
			width = bitmap[0].getWidth();
			height = bitmap[0].getHeight();
			onCreate();
		}
		/**
		 * width and height stay 0 until a setSpriteTile overload that takes frame sizes is called.
		 */
		public GameObject(SpriteTile _spriteTile) {
			spriteTile = _spriteTile;
			paint = new Paint();
			onCreate();
		}
		public GameObject(SpriteTile _spriteTile, int frameWidth, int frameHeight) {
			spriteTile = _spriteTile;
			this.width = frameWidth;
			this.height = frameHeight;
			paint = new Paint();
			onCreate();
		}
		public void onCreate() {
		}
		public void onTouch() {
		}
		public void onNoTouch() {
		}
		public void onOutsideRoom() {
		}
		public void onIntersectBoundary() {
		}
		public void onCollide() {
		}
		public void onStep() {
		}
		/**
		 * Callbacks run in a fixed order: outside room, touch or no touch, collide, boundary, then
		 * onStep; an object whose x is less than minus its width counts as outside.
		 */
		public void upDate() {
			if (y > globalHeight || y < -height || x < -width || x > globalWidth) {
				onOutsideRoom();
			}
			if (isTouched) {
				onTouch();
			}
			if (!isTouched) {
				onNoTouch();
			}
			// isCollided is cleared after onCollide, so it fires again only if checkHits finds a
			// new overlap.
			if (isCollided) {
				onCollide();
				isCollided = false;
			}
			// The boundary callback fires whenever the object is not strictly inside, so at x 0 it
			// already fires.
			if (x > 0 && x < globalWidth - width && y > 0 && y < globalHeight - height) {
			} else {
				onIntersectBoundary();
			}
			onStep();
		}
		/**
		 * Turns a direction and speed into signed hspeed and vspeed; MOVEUPLEFT with speed 4 gives
		 * -4 and -4, while any type not listed, including MOVE_NIL and MOVERANDOM, zeroes all
		 * speeds.
		 */
		public void setMovementType(int _movementType, int _speed) {
			speed = _speed;
			movementType = _movementType;
			switch (movementType) {
				default:
					speed = 0;
					hspeed = 0;
					vspeed = 0;
					break;
				case Game.MOVEDOWN:
					hspeed = 0;
					vspeed = _speed;
					break;
				case Game.MOVEUP:
					hspeed = 0;
					vspeed = -_speed;
					break;
				case Game.MOVELEFT:
					hspeed = -_speed;
					vspeed = 0;
					break;
				case Game.MOVERIGHT:
					hspeed = _speed;
					vspeed = 0;
					break;
				case Game.MOVEDOWNLEFT:
					hspeed = -_speed;
					vspeed = _speed;
					break;
				case Game.MOVEDOWNRIGHT:
					hspeed = _speed;
					vspeed = _speed;
					break;
				case Game.MOVEUPLEFT:
					hspeed = -_speed;
					vspeed = -_speed;
					break;
				case Game.MOVEUPRIGHT:
					hspeed = _speed;
					vspeed = -_speed;
					break;
			}
		}
		/**
		 * Reflects the motion off a room edge or the collided object; when the object lies
		 * strictly inside the room, objectCollided must be set.
		 */
		public void bounce() {
			boolean isHorizontalCollision = false;
			if (x > 0 && x < globalWidth - width && y > 0 && y < globalHeight - height) {
				// Top-left offsets decide the axis: a horizontal gap larger than the vertical one
				// is treated as a side hit that flips hspeed.
				if (Math.abs(x - objectCollided.x) > Math.abs(y - objectCollided.y)) {
					isHorizontalCollision = true;
				} else {
					isHorizontalCollision = false;
				}
			}
			// Zero speeds fall into this first branch; at the right edge with hspeed 3 and vspeed
			// 2, hspeed becomes -3 and movementType MOVEDOWNLEFT, overriding what
			// reverseHorizontalDirection set.
			if (hspeed >= 0 && vspeed >= 0) {
				if (x >= globalWidth - width) {
					reverseHorizontalDirection();
					movementType = Game.MOVEDOWNLEFT;
				} else if (y >= globalHeight - height) {
					reverseVerticalDirection();
					movementType = Game.MOVEUPRIGHT;
				} else {
					if (isHorizontalCollision) {
						reverseHorizontalDirection();
						movementType = Game.MOVEDOWNLEFT;
					} else {
						reverseVerticalDirection();
						movementType = Game.MOVEUPRIGHT;
					}
				}
			} else if (hspeed >= 0 && vspeed <= 0) {
				if (x >= globalWidth - width) {
					reverseHorizontalDirection();
					movementType = Game.MOVEUPLEFT;
				} else if (y <= 0) {
					reverseVerticalDirection();
					movementType = Game.MOVEDOWNRIGHT;
				} else {
					if (isHorizontalCollision) {
						reverseHorizontalDirection();
						movementType = Game.MOVEUPLEFT;
					} else {
						reverseVerticalDirection();
						movementType = Game.MOVEDOWNRIGHT;
					}
				}
			} else if (hspeed <= 0 && vspeed <= 0) {
				if (x <= 0) {
					reverseHorizontalDirection();
					movementType = Game.MOVEUPRIGHT;
				} else if (y <= 0) {
					reverseVerticalDirection();
					movementType = Game.MOVEDOWNLEFT;
				} else {
					if (isHorizontalCollision) {
						reverseHorizontalDirection();
						movementType = Game.MOVEUPRIGHT;
					} else {
						reverseVerticalDirection();
						movementType = Game.MOVEDOWNLEFT;
					}
				}
			} else if (hspeed <= 0 && vspeed >= 0) {
				if (x <= 0) {
					reverseHorizontalDirection();
					movementType = Game.MOVEDOWNRIGHT;
				} else if (y >= globalHeight - height) {
					reverseVerticalDirection();
					movementType = Game.MOVEUPLEFT;
				} else {
					if (isHorizontalCollision) {
						reverseHorizontalDirection();
						movementType = Game.MOVEDOWNRIGHT;
					} else {
						reverseVerticalDirection();
						movementType = Game.MOVEUPLEFT;
					}
				}
			}
			// A 5 pixel nudge back inside keeps the object from hitting the same edge again on the
			// next step.
			if (x >= globalWidth - width) {
				x -= 5;
			}
			if (x <= 0) {
				x += 5;
			}
			if (y <= 0) {
				y += 5;
			}
			if (y >= globalHeight - height) {
				y -= 5;
			}
		}
		public void setGravity(float _deltaGravity) {
			deltaGravity = _deltaGravity;
		}
		public void setFriction(float _deltaFriction) {
			deltaFriction = _deltaFriction;
		}
		/**
		 * Cuts frame (frameX, frameY) from the sheet using the current width and height as the
		 * grid cell size.
		 */
		public void setSpriteTile(int frameX, int frameY) {
			bitmapTile = spriteTile.getTile(width * frameX, height * frameY, width, height);
		}
		/**
		 * Square frames: the side is used for both grid spacing and size, and it becomes the
		 * object's width and height.
		 */
		public void setSpriteTile(int frameX, int frameY, int frameWidth) {
			bitmapTile = spriteTile.getTile(frameX * frameWidth, frameY * frameWidth, frameWidth, frameWidth);
			width = frameWidth;
			height = frameWidth;
		}
		public void setSpriteTile(int frameX, int frameY, int frameWidth, int frameHeight) {
			bitmapTile = spriteTile.getTile(frameX * frameWidth, frameY * frameHeight, frameWidth, frameHeight);
			width = frameWidth;
			height = frameHeight;
		}
		/**
		 * Clamps into the frame range: with 4 frames, 7 gives 3 and -1 gives 0.
		 */
		public void setSpriteIndex(int spriteIndex) {
			if (spriteIndex < 0) {
				index = 0;
			} else if (spriteIndex > spriteMaxFrames - 1) {
				index = spriteMaxFrames - 1;
			} else {
				index = spriteIndex;
			}
		}
		public int getSpriteIndex() {
			return index;
		}
		public void incrementSpriteIndex() {
			index++;
			if (index > spriteMaxFrames - 1) {
				index = spriteMaxFrames - 1;
			}
		}
		public void decrementSpriteIndex() {
			index--;
			if (index < 0) {
				index = 0;
			}
		}
		/**
		 * Only DESTROY_SELF flags removal at once; other types are stored and applied by checkHits
		 * on the next collision.
		 */
		public void destroy(int _destroyType) {
			destroyType = _destroyType;
			if (destroyType == Game.DESTROY_SELF) {
				toDestroySelf = true;
			}
		}
		/**
		 * Adds go to this object's room at the given point; room is set when this object was added
		 * with Room.add.
		 */
		public void createObject(GameObject go, int x, int y) {
			room.add(go, x, y);
		}
		public void playYellowExplosion() {
			explosionType = Game.EXPLODE_YELLOW;
		}
		/**
		 * _color is one of the EXPLODE constants; a radius of 0 lets draw use the object's size.
		 */
		public void playExplosion(int _color, int _radius) {
			explosionType = _color;
			explosionRadius = _radius;
		}
		/**
		 * Starts full with yellow at 50% and red at 20% of initial health; thresholds are
		 * fractions of the initial value.
		 */
		public void setHealthBar(float _objectInitialHealth) {
			this.objectInitialHealth = _objectInitialHealth;
			objectHealth = _objectInitialHealth;
			paintHealth = new Paint();
			isShowHealthBar = true;
			whenYellowPercent = 0.5f;
			whenRedPercent = 0.2f;
		}
		public void setHealthBar(float _objectInitialHealth, float _whenYellowPercent, float _whenRedPercent, int _healthBarLength) {
			this.objectInitialHealth = _objectInitialHealth;
			objectHealth = _objectInitialHealth;
			paintHealth = new Paint();
			isShowHealthBar = true;
			whenYellowPercent = _whenYellowPercent;
			whenRedPercent = _whenRedPercent;
			healthBarLength = _healthBarLength;
		}
		public void setHealthBar(float _objectInitialHealth, float _whenYellowPercent, float _whenRedPercent, int _healthBarLength, boolean _isThinHealthBar) {
			this.objectInitialHealth = _objectInitialHealth;
			this.objectHealth = _objectInitialHealth;
			this.paintHealth = new Paint();
			this.isShowHealthBar = true;
			this.whenYellowPercent = _whenYellowPercent;
			this.whenRedPercent = _whenRedPercent;
			this.healthBarLength = _healthBarLength;
			this.isThinHealthBar = _isThinHealthBar;
		}
		public void setHealthBar(float _objectInitialHealth, float _whenYellowPercent, float _whenRedPercent) {
			this.objectInitialHealth = _objectInitialHealth;
			this.objectHealth = _objectInitialHealth;
			this.paintHealth = new Paint();
			this.isShowHealthBar = true;
			this.whenYellowPercent = _whenYellowPercent;
			this.whenRedPercent = _whenRedPercent;
		}
		public void explode() {
			playYellowExplosion();
			destroy(Game.DESTROY_SELF);
		}
		/**
		 * A running room draws sprite, explosion and health bar; a pre-run room draws only the
		 * sprite; a post-run room draws nothing; room must be set.
		 */
		public void draw(Canvas canvas) {
			if (room.roomState == Game.ROOMSTATE_RUNNING) {
				if (spriteTile != null && bitmapTile != null) {
					canvas.drawBitmap(bitmapTile, x, y, paint);
				} else {
					// The frame array is used whenever no tile has been cut.
					canvas.drawBitmap(bitmap[index], x, y, paint);
				}
				if (explosionType != 0) {
					final int centeredX = x + (width / 2);
					final int centeredY = y + (height / 2);
					int radius = 0;
					// Without an explicit radius, the larger side plus 5 is used, so a 32x20
					// object gets 37.
					if (explosionRadius > 0) {
						radius = explosionRadius;
					} else {
						if (width > height) {
							radius = width + 5;
						} else {
							radius = height + 5;
						}
					}
					// The oval is drawn on three consecutive frames: the counter reaches 1 and 2,
					// then exceeds 2 on the third, where the type resets and the oval keeps the
					// colour set before.
					explosionCounter++;
					if (explosionCounter > 2) {
						explosionCounter = 0;
						explosionType = 0;
					}
					switch (explosionType) {
						case Game.EXPLODE_YELLOW:
							paint.setColor(0xaaffff00);
							break;
						case Game.EXPLODE_RED:
							paint.setColor(0xaaff0000);
							break;
						case Game.EXPLODE_WHITE:
							paint.setColor(0xaaffffff);
							break;
					}
					RectF rectf = new RectF(centeredX - radius, centeredY - radius, centeredX + radius, centeredY + radius);
					canvas.drawOval(rectf, paint);
				}
				if (isShowHealthBar) {
					drawHealthBar(canvas);
				}
			} else if (room.roomState == Game.ROOMSTATE_PRERUN) {
				if (spriteTile != null && bitmapTile != null) {
					canvas.drawBitmap(bitmapTile, x, y, paint);
				} else {
					canvas.drawBitmap(bitmap[index], x, y, paint);
				}
			}
		}
		/**
		 * Draws a bar 10 pixels above the object, scaled by remaining health; with initial health
		 * 100, health 30 and the default thresholds, 0.3 is yellow and a 30 pixel bar is 9 pixels
		 * long.
		 */
		private void drawHealthBar(Canvas canvas) {
			if (room == null || room.roomState == Game.ROOMSTATE_RUNNING) {
				float percentage = objectHealth / objectInitialHealth;
				// Zero or negative health draws nothing.
				if (percentage <= 0) {
				} else {
					if (percentage <= whenRedPercent) {
						paintHealth.setColor(Color.RED);
					} else if (percentage <= whenYellowPercent) {
						paintHealth.setColor(Color.YELLOW);
					} else {
						paintHealth.setColor(Color.GREEN);
					}
					final float bar = ((objectHealth / objectInitialHealth) * healthBarLength);
					if (isThinHealthBar) {
						canvas.drawRect(x, y - 10, x + bar, y - 8, paintHealth);
					} else {
						canvas.drawRect(x, y - 10, x + bar, y - 5, paintHealth);
					}
				}
			}
		}
		/**
		 * Flips the horizontal speed and mirrors the direction; MOVEUP and MOVEDOWN stay
		 * unchanged.
		 */
		public void reverseHorizontalDirection() {
			hspeed = -hspeed;
			switch (movementType) {
				case Game.MOVELEFT:
					movementType = Game.MOVERIGHT;
					break;
				case Game.MOVERIGHT:
					movementType = Game.MOVELEFT;
					break;
				case Game.MOVEDOWNLEFT:
					movementType = Game.MOVEDOWNRIGHT;
					break;
				case Game.MOVEDOWNRIGHT:
					movementType = Game.MOVEDOWNLEFT;
					break;
				case Game.MOVEUPLEFT:
					movementType = Game.MOVEUPRIGHT;
					break;
				case Game.MOVEUPRIGHT:
					movementType = Game.MOVEUPLEFT;
					break;
			}
		}
		/**
		 * Flips the vertical speed and mirrors the direction; MOVELEFT and MOVERIGHT stay
		 * unchanged.
		 */
		public void reverseVerticalDirection() {
			vspeed = -vspeed;
			switch (movementType) {
				case Game.MOVEDOWN:
					movementType = Game.MOVEUP;
					break;
				case Game.MOVEUP:
					movementType = Game.MOVEDOWN;
					break;
				case Game.MOVEDOWNLEFT:
					movementType = Game.MOVEUPLEFT;
					break;
				case Game.MOVEDOWNRIGHT:
					movementType = Game.MOVEUPRIGHT;
					break;
				case Game.MOVEUPLEFT:
					movementType = Game.MOVEDOWNLEFT;
					break;
				case Game.MOVEUPRIGHT:
					movementType = Game.MOVEDOWNRIGHT;
					break;
			}
		}
		/**
		 * Callbacks run before the move, so they see the old position; casting truncates, so y 10
		 * with vspeed 2 and gravity 0.5 lands on 12.
		 */
		public void move() {
			upDate();
			switch (movementType) {
				case Game.MOVEDOWN:
					y = (int) (y + (vspeed + gravity));
					if (deltaGravity > 0) {
						gravity = gravity + deltaGravity;
					}
					break;
				case Game.MOVEUP:
					y = (int) (y + (vspeed + gravity));
					if (deltaGravity > 0) {
						gravity = gravity + deltaGravity;
					}
					break;
				case Game.MOVELEFT:
					// Friction shrinks horizontal speed: hspeed -6 with friction 1 moves x by -5,
					// and horizontal motion stops once friction exceeds the speed's size.
					if (friction <= Math.abs(hspeed)) {
						x = (int) (x + (hspeed + friction));
						if (deltaFriction > 0) {
							friction = friction + deltaFriction;
						}
					}
					y = (int) (y + (vspeed + gravity));
					if (deltaGravity > 0) {
						gravity = gravity + deltaGravity;
					}
					break;
				case Game.MOVERIGHT:
					if (friction <= Math.abs(hspeed)) {
						x = (int) (x + (hspeed - friction));
						if (deltaFriction > 0) {
							friction = friction + deltaFriction;
						}
					}
					y = (int) (y + (vspeed + gravity));
					if (deltaGravity > 0) {
						gravity = gravity + deltaGravity;
					}
					break;
				case Game.MOVEDOWNLEFT:
					if (friction <= Math.abs(hspeed)) {
						x = (int) (x + (hspeed + friction));
						if (deltaFriction > 0) {
							friction = friction + deltaFriction;
						}
					}
					y = (int) (y + (vspeed + gravity));
					if (deltaGravity > 0) {
						gravity = gravity + deltaGravity;
					}
					break;
				case Game.MOVEDOWNRIGHT:
					if (friction <= Math.abs(hspeed)) {
						x = (int) (x + (hspeed - friction));
						if (deltaFriction > 0) {
							friction = friction + deltaFriction;
						}
					}
					y = (int) (y + (vspeed + gravity));
					if (deltaGravity > 0) {
						gravity = gravity + deltaGravity;
					}
					break;
				case Game.MOVEUPLEFT:
					if (friction <= Math.abs(hspeed)) {
						x = (int) (x + (hspeed + friction));
						if (deltaFriction > 0) {
							friction = friction + deltaFriction;
						}
					}
					y = (int) (y + (vspeed + gravity));
					if (deltaGravity > 0) {
						gravity = gravity + deltaGravity;
					}
					break;
				case Game.MOVEUPRIGHT:
					if (friction <= hspeed) {
						x = (int) (x + (hspeed - friction));
						if (deltaFriction > 0) {
							friction = friction + deltaFriction;
						}
					}
					y = (int) (y + (vspeed + gravity));
					if (deltaGravity > 0) {
						gravity = gravity + deltaGravity;
					}
					break;
			}
		}
	}
	/**
	 * A room-wide bar that spans from x 100 to screenWidth - 10 at full health; with screenWidth
	 * 480 its longest bar is 370 pixels.
	 */
	protected class HealthBar {
		public int x;
		public int y;
		public int width;
		public int height;
		public Room room;
		private int index = 0;
		private int stepSize;
		public boolean isHit = false;
		public boolean onCreateDone = false;
		public float initialHealth;
		public float health;
		private Paint paint;
		public HealthBar(float _initialHealth, int _y) {
			this.y = _y;
			this.initialHealth = _initialHealth;
			this.health = _initialHealth;
			paint = new Paint();
			onCreate();
		}
		public void onCreate() {
		}
		public void onStep() {
		}
		/**
		 * Called by doTask each step for the current room's bar.
		 */
		public void upDate() {
			onStep();
		}
		/**
		 * Room.start calls this, so each room starts at full health.
		 */
		public void reset() {
			health = initialHealth;
		}
		public void draw(Canvas canvas) {
			if (room == null || room.roomState == Game.ROOMSTATE_RUNNING) {
				float percentage = health / initialHealth;
				// Red at 20% or less and yellow at 40% or less; this recolours the view's shared
				// paintTime on every draw.
				if (percentage <= 0.2) {
					paintTime.setColor(0xffff0000);
				} else if (percentage <= 0.4) {
					paintTime.setColor(0xffffff00);
				} else {
					paintTime.setColor(0xff00ff00);
				}
				final float bar = ((health / initialHealth) * (screenWidth - 110));
				canvas.drawRect(100, y, 100 + bar, y + 10, paintTime);
				canvas.drawText("Health " + (int) health, 5, y + 10, paintTime);
			}
		}
	}
	/**
	 * Holds the objects of one level and its state; the view updates and draws only the current
	 * room.
	 */
	protected class Room {
		public List<GameObject> gameobjectList = new ArrayList<GameObject>();
		public boolean isTouched = false;
		public boolean isLevelCompleted = false;
		public int background;
		public int width;
		public int height;
		public int touchedX;
		public int touchedY;
		public GameObject gameObjectToCreate;
		public boolean gotHealthBar = false;
		public boolean isRoomTouchActionDown = false;
		public boolean isRoomTouchActionUp = false;
		/**
		 * Lifecycle: PRERUN until start, RUNNING until stop, won, failed or lives reaching 0, then
		 * POSTRUN, in which objects are not drawn.
		 */
		public int roomState = Game.ROOMSTATE_PRERUN;
		public int levelState = Game.LEVELSTATE_UNCOMPLETED;
		public int lives = 1;
		public int timeLeft = 60;
		public HealthBar roomHealthBar;
		public RoomTimer roomTimer;
		public Room(int _background, Context context) {
			background = _background;
		}
		public void setBackground(int _background) {
			background = _background;
		}
		/**
		 * Sentinel coordinates are centered on the display: with globalWidth 480 and an object 40
		 * wide, CENTER_HORIZONTAL gives x 220.
		 */
		public void add(GameObject go, int x, int y) {
			// Objects need room set before drawing, since draw reads room.roomState.
			go.room = this;
			int cx = 0;
			int cy = 0;
			if (x == Game.CENTER_HORIZONTAL) {
				cx = (globalWidth / 2) - (go.width / 2);
			} else {
				cx = x;
			}
			if (y == Game.CENTER_VERTICAL) {
				cy = (globalHeight / 2) - (go.height / 2);
			} else {
				cy = y;
			}
			go.x = cx;
			go.y = cy;
			gameobjectList.add(go);
		}
		public void addHealthBar(HealthBar _healthBar) {
			roomHealthBar = _healthBar;
			roomHealthBar.room = this;
			gotHealthBar = true;
		}
		public void addRoomTimer(RoomTimer _roomTimer) {
			roomTimer = _roomTimer;
			roomTimer.room = this;
		}
		/**
		 * A touch is consumed once per step; lives at 0 or below fail the level on every step.
		 */
		public void update() {
			if (isTouched) {
				isTouched = false;
				onTouch();
			}
			if (lives <= 0) {
				levelState = Game.LEVELSTATE_FAILED;
				roomState = Game.ROOMSTATE_POSTRUN;
			}
			onStep();
		}
		public void onTouch() {
		}
		public void onStep() {
		}
		/**
		 * Makes this the current room, which also requests a background reload, and resets its
		 * health bar before onStart runs last.
		 */
		public void start() {
			this.levelState = Game.LEVELSTATE_UNCOMPLETED;
			this.roomState = Game.ROOMSTATE_RUNNING;
			setCurrentRoom(this);
			if (roomHealthBar != null) {
				roomHealthBar.reset();
			}
			bitmapBackground = null;
			onStart();
		}
		/**
		 * stop and won set the same completed state.
		 */
		public void stop() {
			this.levelState = Game.LEVELSTATE_COMPLETED;
			this.roomState = Game.ROOMSTATE_POSTRUN;
		}
		public void won() {
			this.levelState = Game.LEVELSTATE_COMPLETED;
			this.roomState = Game.ROOMSTATE_POSTRUN;
		}
		public void failed() {
			this.levelState = Game.LEVELSTATE_FAILED;
			this.roomState = Game.ROOMSTATE_POSTRUN;
		}
		/**
		 * Adds the object at the last touch position.
		 */
		public void createObject(GameObject gameObject) {
			add(gameObject, touchedX, touchedY);
		}
		public void onStart() {
		}
	}
	/**
	 * Owns the ordered rooms and moves between them, making each chosen room the view's current
	 * room.
	 */
	protected class RoomController {
		public List<Room> roomList = new ArrayList<Room>();
		int currentRoomIndex = 0;
		public Room currentRoom;
		public int maxLevels;
		public boolean isTouched = false;
		public boolean isTouchEnabled = true;
		public boolean isRcTouchActionDown = false;
		public boolean isRcTouchActionUp = false;
		boolean prevGlobalSecsSaved = false;
		int prevGlobalSecs = 0;
		/**
		 * Registers itself as the view's controller.
		 */
		public RoomController() {
			gameEngineRoomController = this;
		}
		/**
		 * The current index does not change, so after each add the current room stays the one at
		 * currentRoomIndex, and every add resets sound and requests a background reload.
		 */
		public void addRoom(Room _room) {
			roomList.add(_room);
			maxLevels = roomList.size();
			currentRoom = roomList.get(currentRoomIndex);
			setCurrentRoom(currentRoom);
		}
		public void setStartRoom(int roomIndex) {
			// Only the upper end is clamped: with 5 rooms, index 9 becomes 4.
			currentRoomIndex = roomIndex >= maxLevels - 1 ? maxLevels - 1 : roomIndex;
			currentRoom = roomList.get(currentRoomIndex);
			setCurrentRoom(currentRoom);
		}
		/**
		 * Stops at the last room: with 3 rooms and index 2, the increment to 3 is clamped back to
		 * 2; the room is then set to PRERUN.
		 */
		public void goNextRoom() {
			currentRoomIndex++;
			if (currentRoomIndex >= maxLevels - 1) {
				currentRoomIndex = maxLevels - 1;
			}
			currentRoom = roomList.get(currentRoomIndex);
			setCurrentRoom(currentRoom);
			currentRoom.roomState = Game.ROOMSTATE_PRERUN;
		}
		public void goPreviousRoom() {
			currentRoomIndex--;
			if (currentRoomIndex < 0) {
				currentRoomIndex = 0;
			}
			currentRoom = roomList.get(currentRoomIndex);
			setCurrentRoom(currentRoom);
		}
		/**
		 * Only the score is reset.
		 */
		public void restartRoom() {
			score = 0;
		}
		/**
		 * onTouch runs every step while the finger is down and touch is enabled; each such step
		 * lets the next disableTouch start a new window.
		 */
		public void update() {
			if (isTouched && isTouchEnabled) {
				onTouch();
				prevGlobalSecsSaved = false;
			}
			if (!isTouched) {
				onNoTouch();
			}
			onStep();
		}
		/**
		 * Meant to be called each step; the first call after a touch records globalSecs + secs,
		 * and touch stays disabled until globalSecs exceeds it, so at globalSecs 10 with secs 3
		 * touch returns at 14.
		 */
		public void disableTouch(int secs) {
			if (!prevGlobalSecsSaved) {
				prevGlobalSecs = globalSecs + secs;
				prevGlobalSecsSaved = true;
			}
			if (globalSecs > prevGlobalSecs) {
				isTouchEnabled = true;
			} else {
				isTouchEnabled = false;
			}
		}
		public void onTouch() {
		}
		public void onNoTouch() {
		}
		public void onStep() {
		}
	}
	/**
	 * Decodes one sheet and crops frames from it on request.
	 */
	protected class SpriteTile {
		public Bitmap bitmap;
		public int width;
		public int height;
		int numOfFrames = 0;
		public SpriteTile(Context context, int resourceId) {
			Resources r = context.getResources();
			bitmap = BitmapFactory.decodeResource(r, resourceId);
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
		/**
		 * The region must lie inside the sheet, or Bitmap.createBitmap throws.
		 */
		public Bitmap getTile(int x, int y, int _width, int _height) {
			return Bitmap.createBitmap(bitmap, x, y, _width, _height);
		}
	}
	protected class Sprite {
		public List<Bitmap> bitmapList = new ArrayList<Bitmap>();
		public int width;
		public int height;
		int numOfFrames = 0;
		/**
		 * Frames are decoded in order; at least one id is required, and size comes from the first.
		 */
		public Sprite(Context context, int... bitmap) {
			Resources r = context.getResources();
			for (int n : bitmap) {
				bitmapList.add(BitmapFactory.decodeResource(r, n));
			}
			numOfFrames = bitmapList.size();
			width = bitmapList.get(0).getWidth();
			height = bitmapList.get(0).getHeight();
		}
		/**
		 * Each frame is stretched to the display size, so width and height equal globalWidth and
		 * globalHeight.
		 */
		public Sprite(Context context, boolean resizeToFullScreen, int... bitmap) {
			Resources r = context.getResources();
			for (int n : bitmap) {
				Bitmap bm = BitmapFactory.decodeResource(r, n);
				Bitmap bmResized = resizeToFullScreen(bm);
				width = bmResized.getWidth();
				height = bmResized.getHeight();
				bitmapList.add(bmResized);
			}
			numOfFrames = bitmapList.size();
		}
		private Bitmap resizeToFullScreen(Bitmap bm) {
			return Bitmap.createScaledBitmap(bm, globalWidth, globalHeight, true);
		}
	}
	/**
	 * Counts timerTask ticks and calls doTask every secs ticks while the room is running and not
	 * failed: secs 5 fires on ticks 5, 10 and so on; secs 0 or less fires on every tick.
	 */
	protected class RoomTimer {
		public int secs;
		public int counter = 0;
		public Room room;
		public boolean isTimerStarted = false;
		public RoomTimer(int _secs) {
			this.secs = _secs;
		}
		public void setTime(int _secs) {
			secs = _secs;
		}
		public void start() {
			isTimerStarted = true;
		}
		public void stop() {
			isTimerStarted = false;
		}
		public void update() {
			if (room.roomState == Game.ROOMSTATE_RUNNING) {
				if (room.levelState == Game.LEVELSTATE_FAILED) {
				} else {
					if (isTimerStarted) {
						counter++;
						// The counter survives stop and start, so a restarted timer resumes its
						// count.
						if (counter >= secs) {
							counter = 0;
							doTask();
						}
					}
				}
			}
		}
		public void doTask() {
		}
	}
	/**
	 * Incremented once per started timerTask tick.
	 */
	public int globalSecs = 0;
	/**
	 * Set once from the display size in the constructor; placement, boundaries and centering use
	 * these.
	 */
	public int globalWidth = 0;
	public int globalHeight = 0;
	/**
	 * Runs timerTask on the looper of the thread that built the view, not on the game thread.
	 */
	class TimerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			timerTask();
		}
		public void sleep(long delayMillis) {
			// Only one tick is queued at a time: a new sleep drops any pending message before
			// posting.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}
	public int groundHeight = 0;
	/**
	 * Sheet resource id read by the no-argument MessageObject constructor; 0 leaves the object
	 * without a sheet.
	 */
	int font_resource_id = 0;
	protected class MessageObject {
		/**
		 * Next line number that show accepts; clear resets it to 0.
		 */
		int line = 0;
		public boolean isShow = false;
		public List<TextObject> textObjectList = new ArrayList<TextObject>();
		Paint paint = new Paint();
		int Xoffset = 0;
		int Yoffset = 0;
		int x;
		int y;
		int num;
		boolean isShown = false;
		boolean isDone = false;
		SpriteTile spriteTile;
		public MessageObject(SpriteTile _spriteTile) {
			spriteTile = _spriteTile;
		}
		/**
		 * Uses the sheet id current at construction, so setMessageFont must come first.
		 */
		public MessageObject() {
			if (font_resource_id != 0) {
				spriteTile = new SpriteTile(mContext, font_resource_id);
			}
		}
		// Each character is a 20x20 tile of the font sheet, six tiles per row.
		public void show(int _line, String str, int _x, int _y) {
			// Line 0 starts a new message; each later line is added in turn.
			if (_line == 0) {
				clear();
			}
			char[] charArray = str.toCharArray();
			TextObject to = null;
			isShow = true;
			isShown = true;
			x = _x;
			y = _y;
			int offset = 0;
			if (_line == line) {
				for (char c : charArray) {
					// Only digits, capital letters and space have tiles; row = index / 6 and
					// column = index % 6 in the order 0 to 9, Z, A to Y, so 'C' at index 13 is cut
					// at (20, 40).
					if (c == '0') {
						to = new TextObject(spriteTile.getTile(0, 0, 20, 20), x + offset, y);
					}
					if (c == '1') {
						to = new TextObject(spriteTile.getTile(20, 0, 20, 20), x + offset, y);
					}
					if (c == '2') {
						to = new TextObject(spriteTile.getTile(40, 0, 20, 20), x + offset, y);
					}
					if (c == '3') {
						to = new TextObject(spriteTile.getTile(60, 0, 20, 20), x + offset, y);
					}
					if (c == '4') {
						to = new TextObject(spriteTile.getTile(80, 0, 20, 20), x + offset, y);
					}
					if (c == '5') {
						to = new TextObject(spriteTile.getTile(100, 0, 20, 20), x + offset, y);
					}
					if (c == '6') {
						to = new TextObject(spriteTile.getTile(0, 20, 20, 20), x + offset, y);
					}
					if (c == '7') {
						to = new TextObject(spriteTile.getTile(20, 20, 20, 20), x + offset, y);
					}
					if (c == '8') {
						to = new TextObject(spriteTile.getTile(40, 20, 20, 20), x + offset, y);
					}
					if (c == '9') {
						to = new TextObject(spriteTile.getTile(60, 20, 20, 20), x + offset, y);
					}
					if (c == 'Z') {
						to = new TextObject(spriteTile.getTile(80, 20, 20, 20), x + offset, y);
					}
					if (c == 'A') {
						to = new TextObject(spriteTile.getTile(100, 20, 20, 20), x + offset, y);
					}
					if (c == 'B') {
						to = new TextObject(spriteTile.getTile(0, 40, 20, 20), x + offset, y);
					}
					if (c == 'C') {
						to = new TextObject(spriteTile.getTile(20, 40, 20, 20), x + offset, y);
					}
					if (c == 'D') {
						to = new TextObject(spriteTile.getTile(40, 40, 20, 20), x + offset, y);
					}
					if (c == 'E') {
						to = new TextObject(spriteTile.getTile(60, 40, 20, 20), x + offset, y);
					}
					if (c == 'F') {
						to = new TextObject(spriteTile.getTile(80, 40, 20, 20), x + offset, y);
					}
					if (c == 'G') {
						to = new TextObject(spriteTile.getTile(100, 40, 20, 20), x + offset, y);
					}
					if (c == 'H') {
						to = new TextObject(spriteTile.getTile(0, 60, 20, 20), x + offset, y);
					}
					if (c == 'I') {
						to = new TextObject(spriteTile.getTile(20, 60, 20, 20), x + offset, y);
					}
					if (c == 'J') {
						to = new TextObject(spriteTile.getTile(40, 60, 20, 20), x + offset, y);
					}
					if (c == 'K') {
						to = new TextObject(spriteTile.getTile(60, 60, 20, 20), x + offset, y);
					}
					if (c == 'L') {
						to = new TextObject(spriteTile.getTile(80, 60, 20, 20), x + offset, y);
					}
					if (c == 'M') {
						to = new TextObject(spriteTile.getTile(100, 60, 20, 20), x + offset, y);
					}
					if (c == 'N') {
						to = new TextObject(spriteTile.getTile(0, 80, 20, 20), x + offset, y);
					}
					if (c == 'O') {
						to = new TextObject(spriteTile.getTile(20, 80, 20, 20), x + offset, y);
					}
					if (c == 'P') {
						to = new TextObject(spriteTile.getTile(40, 80, 20, 20), x + offset, y);
					}
					if (c == 'Q') {
						to = new TextObject(spriteTile.getTile(60, 80, 20, 20), x + offset, y);
					}
					if (c == 'R') {
						to = new TextObject(spriteTile.getTile(80, 80, 20, 20), x + offset, y);
					}
					if (c == 'S') {
						to = new TextObject(spriteTile.getTile(100, 80, 20, 20), x + offset, y);
					}
					if (c == 'T') {
						to = new TextObject(spriteTile.getTile(0, 100, 20, 20), x + offset, y);
					}
					if (c == 'U') {
						to = new TextObject(spriteTile.getTile(20, 100, 20, 20), x + offset, y);
					}
					if (c == 'V') {
						to = new TextObject(spriteTile.getTile(40, 100, 20, 20), x + offset, y);
					}
					if (c == 'W') {
						to = new TextObject(spriteTile.getTile(60, 100, 20, 20), x + offset, y);
					}
					if (c == 'X') {
						to = new TextObject(spriteTile.getTile(80, 100, 20, 20), x + offset, y);
					}
					if (c == 'Y') {
						to = new TextObject(spriteTile.getTile(100, 100, 20, 20), x + offset, y);
					}
					// A space adds a blank entry that draws nothing but still takes a slot.
					if (c == ' ') {
						to = new TextObject();
					}
					textObjectList.add(to);
					// Characters advance 15 pixels while tiles are 20 wide, so neighbours overlap
					// by 5 pixels.
					offset += 15;
				}
				line++;
			}
		}
		public void clear() {
			for (TextObject object : textObjectList) {
			}
			textObjectList.clear();
			line = 0;
		}
		public void hide() {
			isShow = false;
		}
		/**
		 * Draws all stored characters while shown; hide keeps them for a later show.
		 */
		public void draw(Canvas canvas) {
			TextObject to = null;
			if (isShow) {
				for (int i = 0; i < textObjectList.size(); i++) {
					to = textObjectList.get(i);
					if (to != null) {
						to.draw(canvas);
					}
				}
			}
		}
	}
	protected class TextObject {
		int x = 0;
		int y = 0;
		Paint paint = new Paint();
		public Bitmap bitmapChar;
		/**
		 * Spaces carry no bitmap and draw nothing.
		 */
		boolean isSpace = false;
		public TextObject(Bitmap _bitmap, int _x, int _y) {
			bitmapChar = _bitmap;
			x = _x;
			y = _y;
		}
		public TextObject() {
			isSpace = true;
		}
		public void draw(Canvas canvas) {
			if (!isSpace) {
				canvas.drawBitmap(bitmapChar, x, y, paint);
			}
		}
	}
	/**
	 * One line of text in the asset font; align decides whether x is the left, center or right of
	 * the text.
	 */
	protected class MessageObjectTTF {
		int x;
		int y;
		Paint paint = new Paint();
		StringBuilder sb;
		Canvas canvas;
		public MessageObjectTTF(int color, int size, Paint.Align align) {
			paint.setColor(color);
			paint.setTypeface(myFont);
			paint.setTextSize(size);
			paint.setTextAlign(align);
		}
		/**
		 * Replaces the text and position; this must run before the first draw, since the text
		 * buffer is only created here.
		 */
		public void show(String str, int xPos, int yPos) {
			x = xPos;
			y = yPos;
			sb = new StringBuilder();
			sb.append(str);
		}
		public void draw(Canvas canvas) {
			canvas.drawText(sb.toString(), x, y, paint);
		}
	}
	int messageDuration = 0;
	/**
	 * Tuning values reset by cleanUp; health is read by timerTask's game-over test.
	 */
	int vSpeed = 20;
	boolean isVSpeedDone = false;
	int isWindLoopPlaying = 0;
	int bombRate = 1;
	int initialSecs = 60;
	int prevInitSecs = 0;
	int gravity = 2;
	/**
	 * cleanUp, run in the constructor, sets this to 6 before it is ever read.
	 */
	int acceleration = 5;
	int maxSpeed = 20;
	int prevAcceleration = 0;
	int health = 10;
	float hScale;
	float wScale;
	int mLevels;
	int mType;
	float tx = 0.0F;
	float tx2 = 0.0F;
	float ty = 0.0F;
	float ty2 = 0.0F;
	/**
	 * Timed text drawn by doDraw; it registers itself with the view when constructed.
	 */
	protected class Label {
		public int x;
		public int y;
		public int color;
		public String text;
		public Paint paint = new Paint();
		public boolean isShow = false;
		public int duration = 0;
		public int counter = 0;
		public Room room;
		public Label(String _text, int _x, int _y, int _color, int _size) {
			this.text = _text;
			this.color = _color;
			this.x = _x;
			this.y = _y;
			paint.setTextSize(_size);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			// Maps a COLOR constant to an opaque colour; any other value keeps the Paint default
			// colour.
			switch (color) {
				case Game.COLOR_RED:
					paint.setColor(0xffff0000);
					break;
				case Game.COLOR_GREEN:
					paint.setColor(0xff00ff00);
					break;
				case Game.COLOR_BLUE:
					paint.setColor(0xff0000ff);
					break;
				case Game.COLOR_BLACK:
					paint.setColor(0xff000000);
					break;
				case Game.COLOR_WHITE:
					paint.setColor(0xffffffff);
					break;
			}
			addLabel(this);
		}
		/**
		 * Sentinels are resolved once, so the computed x or y is kept for later shows; with
		 * globalWidth 480, CENTER_HORIZONTAL becomes x 240 with centered alignment; counter is not
		 * reset here.
		 */
		public void show(String _text, int _duration) {
			if (globalWidth > 0) {
				if (x == Game.CENTER_HORIZONTAL) {
					x = globalWidth / 2;
					paint.setTextAlign(Paint.Align.CENTER);
				}
				if (y == Game.CENTER_VERTICAL) {
					y = globalHeight / 2;
					paint.setTextAlign(Paint.Align.CENTER);
				}
				if (x == Game.ALIGN_RIGHT) {
					x = globalWidth - 10;
					paint.setTextAlign(Paint.Align.RIGHT);
				}
			}
			this.duration = _duration;
			this.isShow = true;
			this.text = _text;
		}
		public void hide() {
			this.isShow = false;
		}
		/**
		 * Counts update calls while shown; with duration 3 the label shows for counter 1 to 3 and
		 * hides on the fourth call.
		 */
		public void upDate() {
			if (isShow) {
				counter++;
				if (counter > duration) {
					counter = 0;
					isShow = false;
				}
			}
		}
	}
	/**
	 * Wraps a MediaPlayer; if creation fails, mPlayer stays null and play does nothing.
	 */
	protected class AudioClip {
		private boolean mPlaying = false;
		private boolean mLoop = false;
		private MediaPlayer mPlayer;
		private String name;
		public AudioClip(final Context ctx, int resID) {
			name = ctx.getResources().getResourceName(resID);
			try {
				mPlayer = MediaPlayer.create(ctx, resID);
				mPlayer.setVolume(100, 100);
				// On completion the clip restarts only when loop() was used, since stop clears
				// mLoop.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mPlaying = false;
						if (mLoop)
							mp.start();
					}
				});
			} catch (Exception e) {
			}
		}
		public void setVolume(int intensity) {
			mPlayer.setVolume(intensity, intensity);
		}
		/**
		 * Starts only when not already playing; after stop, play resumes from the paused position.
		 */
		public synchronized void play() {
			if (!mPlaying && mPlayer != null) {
				mPlaying = true;
				mPlayer.start();
			}
		}
		public synchronized void stop() {
			try {
				mLoop = false;
				if (mPlaying) {
					mPlaying = false;
					mPlayer.pause();
				}
			} catch (Exception e) {
			}
		}
		public synchronized void loop() {
			mLoop = true;
			mPlaying = true;
			mPlayer.start();
		}
		public void release() {
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
		}
	}
	/**
	 * Looping music wrapper; the player loops by itself, so mPlaying stays true until stop, and
	 * doTask reads it to avoid restarting.
	 */
	protected class AudioClipLoop {
		public boolean mPlaying = false;
		private boolean mLoop = false;
		private MediaPlayer mPlayer;
		private String name;
		public AudioClipLoop(final Context ctx, int resID) {
			name = ctx.getResources().getResourceName(resID);
			try {
				mPlayer = MediaPlayer.create(ctx, resID);
				mPlayer.setVolume(100, 100);
				mPlayer.setLooping(true);
			} catch (Exception e) {
			}
		}
		public void setVolume(int intensity) {
			mPlayer.setVolume(intensity, intensity);
		}
		/**
		 * Starts only when not already playing; after stop, play resumes from the paused position.
		 */
		public synchronized void play() {
			if (!mPlaying && mPlayer != null) {
				mPlaying = true;
				mPlayer.start();
			}
		}
		/**
		 * Pauses rather than stops, so the player stays usable until release.
		 */
		public synchronized void stop() {
			try {
				mLoop = false;
				if (mPlaying) {
					mPlaying = false;
					mPlayer.pause();
				}
			} catch (Exception e) {
			}
		}
		public synchronized void loop() {
			mLoop = true;
			mPlaying = true;
			mPlayer.start();
		}
		public void release() {
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}
		}
	}
}
