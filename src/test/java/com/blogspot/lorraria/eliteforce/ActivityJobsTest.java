/*
 * Checks the activity-level behaviour around the game view: the Desert Storm icon opening a store
 * page, the menu returning to the select screen, MORE and SHARE, the promo on every third stop of
 * play, and the quit dialog on key presses. Each test drives frames and main-looper time through
 * GameTestBase. Each test then reads started intents from Robolectric's shadow of the activity,
 * which hands each intent out once, so a second read returns null unless something new was
 * started.
 */
package com.blogspot.lorraria.eliteforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 6 to 9: Desert Storm, the menu, MORE, SHARE and the promo count, the quit dialog. */
public class ActivityJobsTest extends GameTestBase {

	/**
	 * Takes the oldest started intent not yet read, or null when none is pending; the null case is
	 * how the tests prove nothing more was launched.
	 */
	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void desertStormOpensItsStorePage() {
		// Two frames let the select screen place its icons before the tap lands 60,60 inside the
		// icon.
		frames(2);
		tap(game.gameDesertStormCS.x + 60, game.gameDesertStormCS.y + 60);
		// Main-looper time is advanced before the intent is read, so work posted to the looper has
		// run.
		seconds(1);
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.blogspot.zn1r.scommando", intent.getDataString());
		// Both icons still sit at y 144, so the tap left the select screen in place.
		assertEquals(144, game.gameEliteForce.y);
		assertEquals(144, game.gameDesertStormCS.y);
		// Another idle second must start nothing more, so the store page was opened once.
		seconds(1);
		assertNull(nextStarted());
	}

	@Test
	public void menuGoesBackToTheSelectScreen() {
		startGame(game.gameDeltaForce);
		frames(10);
		// One humvee in play shows Delta Force is running, so the zero count after the menu tap
		// proves it was cleared.
		assertEquals(1, count(MyGame.Humvee.class));
		tap(game.menu.x + 20, game.menu.y + 20);
		frames(2);
		assertEquals(MyGame.Game.STATE_PRERUN, game.roomController.gameState);
		assertEquals(R.drawable.message_select_game, game.room.background);
		assertEquals(144, game.gameDeltaForce.y);
		assertEquals(0, count(MyGame.Humvee.class) + count(MyGame.M16Button.class)
				+ count(MyGame.ScrollingBackground1.class) + count(MyGame.ScrollingBackground2.class));
	}

	@Test
	public void moreShareAndThePromoOnEveryThirdStop() {
		// MORE and SHARE are plain views, so performClick reaches their listeners without any
		// frames.
		activity.findViewById(R.id.btnMore).performClick();
		assertEquals("http://www.promo.example/gamepromo2.html", nextStarted().getDataString());
		activity.findViewById(R.id.btnShare).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent as its EXTRA_INTENT, so the shared text is read
		// from that inner intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://goo.gl/0zqTrM", share.getStringExtra(Intent.EXTRA_TEXT));

		// The banner hides in play and shows when play stops; every third stop opens the promo.
		EliteForce.promoCounter = 0;
		// The promo counter is static and is reset just above; without that, stops from earlier
		// tests would shift which stop opens the promo.
		startGame(game.gameEliteForce);
		for (int stop = 1; stop <= 3; stop++) {
			seconds(1);
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.adView).getVisibility());
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnMore).getVisibility());
			// Zero health ends play, which is the stop the banner and promo react to; two frames
			// run the fail, and one idle second lets posted visibility changes apply.
			game.healthDummy.objectHealth = 0;
			frames(2);
			seconds(1);
			assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
			Intent promo = nextStarted();
			// Trace: stops 1 and 2 start no intent, stop 3 starts the promo page, counting from
			// the reset above.
			if (stop == 3) {
				assertEquals("http://www.promo.example/gamepromo2.html", promo.getDataString());
			} else {
				assertNull(promo);
			}
			// The fail screen takes a touch to retry, which puts play back, so the next round
			// starts with the banner hidden again.
			tapMessage();
		}
	}

	@Test
	public void backAsksBeforeQuitting() throws Exception {
		// The app-wall field is private in the activity, so reflection reads it to check how many
		// loads it was asked for.
		java.lang.reflect.Field wall = EliteForce.class.getDeclaredField("leadboltAppWall");
		wall.setAccessible(true);
		com.rygzzyqfdce.AdController appWall = (com.rygzzyqfdce.AdController) wall.get(activity);

		// First back key answered yes: one load on the app wall and the activity keeps running.
		answerQuit(KeyEvent.KEYCODE_BACK, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, appWall.loadAdCount);
		assertFalse(activity.isFinishing());
		// Home opens the same dialog; answering no changes nothing. The second yes still does not
		// finish, and the third yes does.
		answerQuit(KeyEvent.KEYCODE_HOME, DialogInterface.BUTTON_NEGATIVE);
		answerQuit(KeyEvent.KEYCODE_BACK, DialogInterface.BUTTON_POSITIVE);
		assertFalse(activity.isFinishing());
		answerQuit(KeyEvent.KEYCODE_BACK, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	/**
	 * Sends the key straight to the activity, checks that the latest dialog asks the quit
	 * question, clicks the given button, then drains the main looper so the click's posted work
	 * runs before the caller asserts.
	 */
	private void answerQuit(int keyCode, int button) {
		activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure you want to Quit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
