/*
 * Checks engine rules from Nirvana through the MyGame view of a launched activity. It covers
 * collision flags by destroy type, movement with friction and gravity, bounce, touch hit tests,
 * multi-touch, instance counts and location checks, timers, room switching, labels, bitmap and TTF
 * messages, the screen fill and the high score. Most tests add plain engine objects on the select
 * screen through add, step or draw frames by hand, and read the fields the engine sets.
 */
package com.blogspot.lorraria.eliteforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import org.junit.Test;

/** Job 11: the engine's rules, run in the game view that the launched activity holds. */
public class NirvanaRulesTest extends GameTestBase {

	/**
	 * Values for destroyType and destroy(); 0 flags nothing.
	 */
	private static final int DESTROY_SELF = 1, DESTROY_OTHER = 2, DESTROY_BOTH = 3;

	/** A 16x16 engine object in the room, clear of the select screen's own objects. */
	private Nirvana.GameObject add(int x, int y) {
		// The ball sprite gives the object its size.
		Nirvana.GameObject o = game.new GameObject(game.sprBall);
		game.room.add(o, x, y);
		return o;
	}

	/**
	 * Places a at x 100 and b just past a's 16 px width plus gap, then runs one frame. It returns
	 * whether a and b were flagged and whether a recorded b as its collision, and removes both so
	 * the next call starts clean.
	 */
	private boolean[] collide(int typeOfA, int gap) {
		Nirvana.GameObject a = add(100, 300);
		Nirvana.GameObject b = add(116 + gap, 300);
		a.destroyType = typeOfA;
		frames(1);
		boolean[] flags = { a.toDestroySelf, b.toDestroySelf, a.isCollided && a.objectCollided == b };
		game.room.gameobjectList.remove(a);
		game.room.gameobjectList.remove(b);
		return flags;
	}

	@Test
	public void collisionsFlagByDestroyType() {
		// Touching edges at gap 0 collide; gap 1 does not. Type 1 flags a, type 2 flags b, type 3
		// flags both, and type 0 flags neither but still records the hit.
		boolean[] self = collide(DESTROY_SELF, 0);
		assertTrue(self[0] && !self[1] && self[2]);
		boolean[] other = collide(DESTROY_OTHER, 0);
		assertTrue(!other[0] && other[1]);
		boolean[] both = collide(DESTROY_BOTH, 0);
		assertTrue(both[0] && both[1]);
		boolean[] none = collide(0, 0);
		assertTrue(!none[0] && !none[1] && none[2]);
		boolean[] apart = collide(DESTROY_BOTH, 1);
		assertTrue(!apart[0] && !apart[1] && !apart[2]);

		// A flagged object is removed at the start of the next frame.
		Nirvana.GameObject a = add(100, 300);
		// A flagged object stays in the list until the next frame removes it.
		a.destroy(DESTROY_SELF);
		frames(1);
		assertFalse(game.room.gameobjectList.contains(a));
	}

	@Test
	public void movementTypesWithFrictionAndGravity() {
		Nirvana.GameObject left = add(300, 300);
		// Type 3 with speed 6 moves left. Friction 1 takes 1 off the speed each frame, so five
		// frames move 6+5+4+3+2 = 20.
		left.setMovementType(3, 6);
		left.setFriction(1);
		Nirvana.GameObject down = add(500, 100);
		// Type 1 with speed 2 moves down. Gravity 0.5 adds speed each frame, giving steps of 2, 2,
		// 3, 3 and 4, which is 14 in five frames.
		down.setMovementType(1, 2);
		down.setGravity(0.5f);
		Nirvana.GameObject still = add(600, 300);
		still.setMovementType(5, 4);
		frames(5);
		assertEquals(300 - (6 + 5 + 4 + 3 + 2), left.x);
		assertEquals(100 + (2 + 2 + 3 + 3 + 4), down.y);
		frames(5);
		// Friction has stopped the object once it passed the speed.
		assertEquals(300 - 21, left.x);
		assertEquals(300, left.y);
		assertEquals(0, still.speed);
		assertEquals(600, still.x);
	}

	@Test
	public void bounceReversesAtEdgesAndAgainstObjects() {
		// At x 784 a 16 px object touches the right edge of the 800 px view. bounce flips hspeed
		// to -2, changes type 8 to 7 and steps x back to 779.
		Nirvana.GameObject o = add(784, 200);
		o.setMovementType(8, 2);
		o.bounce();
		assertEquals(-2, o.hspeed);
		assertEquals(7, o.movementType);
		assertEquals(779, o.x);

		// At y 464 it touches the bottom of the 480 px view: vspeed flips to -2, the type becomes
		// 10 and y steps back to 459.
		o = add(300, 464);
		o.setMovementType(8, 2);
		o.bounce();
		assertEquals(-2, o.vspeed);
		assertEquals(10, o.movementType);
		assertEquals(459, o.y);

		// Strictly inside, the larger offset from the other object picks the axis.
		o = add(300, 200);
		o.setMovementType(9, 2);
		// The other object at 280,195 is 20 px off in x and 5 px in y.
		o.objectCollided = add(280, 195);
		o.bounce();
		assertEquals(2, o.hspeed);
		assertEquals(-2, o.vspeed);
		assertEquals(10, o.movementType);
	}

	@Test
	public void touchFlagsHaveExclusiveEdges() {
		Nirvana.GameObject a = add(100, 300);
		Nirvana.GameObject b = add(200, 300);
		// 108,308 falls inside a at 100,300. Both the game's and the room's down flags are set,
		// and the touch x is recorded.
		down(108, 308);
		assertTrue(a.isTouched);
		assertFalse(b.isTouched);
		assertTrue(game.isTouchActionDown && game.room.isRoomTouchActionDown);
		assertEquals(108, game.room.touchedX);
		// Up clears a's touch and the down flag, and sets both up flags.
		up(108, 308);
		assertFalse(a.isTouched);
		assertTrue(game.isTouchActionUp && game.room.isRoomTouchActionUp);
		assertFalse(game.isTouchActionDown);
		// Neither 200,308 on b's left edge nor 216,316 at its far corner marks it as touched.
		down(200, 308);
		assertFalse(b.isTouched);
		down(216, 316);
		assertFalse(b.isTouched);
	}

	@Test
	public void multiTouchFlagsEachFingersObjectAndClearsOnRelease() {
		// With multi-touch on, one move with two fingers marks both objects, and an up with one
		// finger clears both.
		game.isMultiTouch = true;
		Nirvana.GameObject a = add(100, 300);
		Nirvana.GameObject b = add(200, 300);
		touches(MotionEvent.ACTION_MOVE, 108, 308, 208, 308);
		assertTrue(a.isTouched && b.isTouched);
		touches(MotionEvent.ACTION_UP, 108, 308);
		assertFalse(a.isTouched || b.isTouched);
	}

	/** One event with a finger at each x, y pair. */
	private void touches(int action, int... xy) {
		// Builds pointer ids 0 to n-1 with their coordinates; n is half the argument count, so an
		// odd trailing value is ignored.
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		game.onTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void instanceCountsAndLocationChecks() {
		add(100, 300);
		add(200, 300);
		// Two plain GameObjects count as 2 while the select screen holds its own icon objects, so
		// counting matches the exact class.
		assertEquals(2, count(Nirvana.GameObject.class));
		// 100,300 and 116,316 fall on the first object; 117,300 is just past it and the second
		// object at 200 is clear of it.
		assertFalse(game.checkIsLocationEmpty(100, 300));
		assertFalse(game.checkIsLocationEmpty(116, 316));
		assertTrue(game.checkIsLocationEmpty(117, 300));

		// After Delta Force starts, exactly one of each scrolling background is present.
		startGame(game.gameDeltaForce);
		assertEquals(1, count(MyGame.ScrollingBackground1.class));
		assertEquals(1, count(MyGame.ScrollingBackground2.class));
	}

	@Test
	public void clockAndRoomTimerTickOnlyWhileStarted() {
		// An array lets the anonymous timer's doTask change the count.
		final int[] fired = { 0 };
		Nirvana.RoomTimer timer = game.new RoomTimer(2) {
			@Override
			public void doTask() {
				fired[0]++;
			}
		};
		game.room.addRoomTimer(timer);
		int clock = game.globalSecs;
		// Trace: the clock gains 4 while the unstarted timer fires 0 times; once started, 6
		// seconds fire the 2-second timer 3 times.
		seconds(4);
		assertEquals(clock + 4, game.globalSecs);
		assertEquals(0, fired[0]);
		timer.start();
		seconds(6);
		assertEquals(3, fired[0]);
		// levelState 3 holds the room timer, so 4 seconds fire nothing.
		game.room.levelState = 3;
		seconds(4);
		assertEquals(3, fired[0]);
		game.room.levelState = 2;
		// Stopping the global timer freezes the clock at clock + 14 and the room timer with it.
		game.stopGlobalTimer();
		seconds(4);
		assertEquals(clock + 14, game.globalSecs);
		assertEquals(3, fired[0]);
		// Restarted, two seconds bring the fourth firing.
		game.startGlobalTimer();
		seconds(2);
		assertEquals(4, fired[0]);
	}

	@Test
	public void roomControllerClampsAndDisablesTouch() {
		MyGame.MyRoomController rc = game.roomController;
		// Two more rooms make three in the controller.
		Nirvana.Room second = game.new Room(R.drawable.background, activity);
		Nirvana.Room third = game.new Room(R.drawable.background, activity);
		rc.addRoom(second);
		rc.addRoom(third);
		assertSame(game.room, rc.currentRoom);
		// setStartRoom(5), past the last room, lands on the third, which also becomes
		// gameEngineRoom. goNextRoom stays on the last room, and three steps back stop at the
		// first.
		rc.setStartRoom(5);
		assertSame(third, rc.currentRoom);
		assertSame(third, game.gameEngineRoom);
		rc.goNextRoom();
		assertSame(third, rc.currentRoom);
		rc.goPreviousRoom();
		rc.goPreviousRoom();
		rc.goPreviousRoom();
		assertSame(game.room, rc.currentRoom);

		// disableTouch(3) first called at 10 seconds keeps touch off at 13 and turns it back on at
		// 14.
		game.globalSecs = 10;
		rc.disableTouch(3);
		assertFalse(rc.isTouchEnabled);
		game.globalSecs = 13;
		rc.disableTouch(3);
		assertFalse(rc.isTouchEnabled);
		game.globalSecs = 14;
		rc.disableTouch(3);
		assertTrue(rc.isTouchEnabled);
	}

	@Test
	public void labelsCentreAndTimeOut() {
		// Creating a label adds it to the game's list; show centres it at 400,240 on the 800x480
		// view.
		Nirvana.Label label = game.new Label("", 10000, 20000, 1, 20);
		assertTrue(game.labelList.contains(label));
		label.show("GO", 3);
		assertEquals(400, label.x);
		assertEquals(240, label.y);
		assertEquals(Paint.Align.CENTER, label.paint.getTextAlign());
		// Colour argument 1 gives red; 9 gives black.
		assertEquals(Color.RED, label.paint.getColor());
		// show with 3 keeps the label through three upDate calls, and the fourth hides it.
		for (int i = 0; i < 3; i++) {
			label.upDate();
		}
		assertTrue(label.isShow);
		label.upDate();
		assertFalse(label.isShow);
		assertEquals(Color.BLACK, game.new Label("", 0, 0, 9, 20).paint.getColor());
	}

	@Test
	public void bitmapFontMapsGlyphsAndTtfMessagesDraw() {
		frames(1);
		Nirvana.MessageObject message = game.messageobject;
		// Trace: "A1 Z" gives four entries from 20x20 font tiles, the space kept as a flag.
		// Characters advance 15 px from x 5, so entry 1 sits at 20 and entry 3 at 50.
		message.show(0, "A1 Z", 5, 5);
		assertEquals(4, message.textObjectList.size());
		assertTrue(message.textObjectList.get(0).bitmapChar.sameAs(message.spriteTile.getTile(100, 20, 20, 20)));
		assertTrue(message.textObjectList.get(1).bitmapChar.sameAs(message.spriteTile.getTile(20, 0, 20, 20)));
		assertTrue(message.textObjectList.get(2).isSpace);
		assertTrue(message.textObjectList.get(3).bitmapChar.sameAs(message.spriteTile.getTile(80, 20, 20, 20)));
		assertEquals(20, message.textObjectList.get(1).x);
		assertEquals(50, message.textObjectList.get(3).x);
		// A later line adds to the message.
		message.show(1, "B", 5, 30);
		// The new line adds one entry at y 30.
		assertEquals(5, message.textObjectList.size());
		assertEquals(30, message.textObjectList.get(4).y);

		// A glyph is drawn where it stands.
		int white = android.graphics.BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.fonts_white).getPixel(108, 31);
		// The white sheet's pixel 108,31 is pixel 8,11 of the A tile at 100,20, so A drawn at
		// 300,300 puts it on 308,311.
		message.show(0, "A", 300, 300);
		assertEquals(white, frameWithoutStep().getPixel(308, 311));
		// Once hidden, that pixel no longer shows.
		message.hide();
		assertTrue(white != frameWithoutStep().getPixel(308, 311));

		// A TTF message draws its text in the game's font and colour.
		Nirvana.MessageObjectTTF ttf = game.new MessageObjectTTF(Color.WHITE, 40, Paint.Align.LEFT);
		ttf.show("HHH", 500, 400);
		// Set as message20, which the draw below paints.
		game.message20 = ttf;
		android.graphics.Bitmap screen = frameWithoutStep();
		// Counts white pixels in the 100x40 box just above y 400, where text given y 400 is drawn.
		int whitePixels = 0;
		for (int x = 500; x < 600; x++) {
			for (int y = 360; y < 400; y++) {
				whitePixels += screen.getPixel(x, y) == Color.WHITE ? 1 : 0;
			}
		}
		assertTrue(whitePixels > 100);
		assertSame(game.myFont, ttf.paint.getTypeface());
	}

	/**
	 * Draws the current state onto an 800x480 bitmap without stepping a frame, so show and hide
	 * take effect exactly as set.
	 */
	private android.graphics.Bitmap frameWithoutStep() {
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(800, 480,
				android.graphics.Bitmap.Config.ARGB_8888);
		game.doDraw(new android.graphics.Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void fillScreenStaysForItsDurationPlusOne() {
		frames(1);
		// A fill for 3 shows red on four drawn frames and not on the fifth.
		game.fillScreen(Color.RED, 3);
		for (int i = 0; i < 4; i++) {
			assertEquals(Color.RED, frame().getPixel(10, 10));
		}
		assertTrue(Color.RED != frame().getPixel(10, 10));
	}

	@Test
	public void highScoreIsSavedOnlyWhenBeatenAndLoadsBack() {
		Nirvana engine = game;
		// Trace: 120 is saved, the later 50 does not replace it, and loading over a cleared
		// hiscore reads 120 back.
		engine.score = 120;
		game.saveHighScore();
		// A lower score saved later in the same session keeps the record.
		engine.score = 50;
		game.saveHighScore();
		game.hiscore = 0;
		game.loadHighScore();
		assertEquals(120, game.hiscore);
		// After a load, a score of 50 still leaves 120 stored.
		engine.score = 50;
		game.saveHighScore();
		game.loadHighScore();
		assertEquals(120, game.hiscore);
	}
}
