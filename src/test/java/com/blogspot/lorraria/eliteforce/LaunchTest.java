/*
 * Launches the activity and runs 30 drawn frames plus two seconds of timers, then writes the last
 * frame to target/screen.png. It then checks the fullscreen window, the select screen, the five
 * icons' positions and drawn pixels, and the three visible views.
 */
package com.blogspot.lorraria.eliteforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The start: launches the game, runs frames and the timers as a device would, writes the last
 * frame to target/screen.png and checks the select screen.
 */
public class LaunchTest extends GameTestBase {

	@Test
	public void launchShowsTheSelectScreen() throws Exception {
		// Thirty frames plus two seconds of main-looper time let the select screen settle before
		// the frame that is saved and checked.
		Bitmap screen = null;
		for (int i = 0; i < 30; i++) {
			screen = frame();
		}
		seconds(2);
		screen = frame();
		File png = new File("target/screen.png");
		// mkdirs creates the target folder when it is absent, so the stream can open the file.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		// The activity's window must carry the fullscreen flag.
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(MyGame.Game.STATE_PRERUN, game.roomController.gameState);
		assertEquals(R.drawable.message_select_game, game.room.background);

		MyGame.SelectGame[] icons = { game.gameEliteForce, game.gameDeltaForce,
				game.gameCounterSiege, game.gameWarBattle, game.gameDesertStormCS };
		int[] icon = { R.drawable.select_elite_force, R.drawable.select_delta_force,
				R.drawable.select_counter_siege, R.drawable.select_war_battle,
				R.drawable.select_solo_commando };
		// Icons stand at 10, 28, 46, 64 and 82 percent of the 800 px width: x 80, 224, 368, 512
		// and 656.
		int[] xPercent = { 10, 28, 46, 64, 82 };
		for (int i = 0; i < icons.length; i++) {
			assertEquals(800 * xPercent[i] / 100, icons[i].x);
			assertEquals(144, icons[i].y);
			// The icon is drawn where it stands: its own pixel shows on the screen.
			Bitmap art = BitmapFactory.decodeResource(activity.getResources(), icon[i]);
			// The art's pixel at 60,10 must equal the screen pixel at the icon's x and y plus the
			// same offset, so the art is drawn at the icon's position.
			assertEquals(art.getPixel(60, 10), screen.getPixel(icons[i].x + 60, icons[i].y + 10));
		}
		// The banner and both buttons show on the select screen.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnMore).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnShare).getVisibility());
	}
}
