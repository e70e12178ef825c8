package com.blogspot.lorraria.eliteforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 3: Delta Force, from its icon through play, power-ups, level complete, fail and battle 2. */
public class DeltaForceTest extends GameTestBase {

	@Test
	public void deltaForceRunsIntoCounterSiege() {
		startGame(game.gameDeltaForce);
		assertEquals(MyGame.MyConstants.DELTA_FORCE, game.whichGame);
		assertEquals(2, count(MyGame.ScrollingBackground1.class) + count(MyGame.ScrollingBackground2.class));
		assertEquals(0, count(MyGame.GrenadeDFButton.class));

		// The humvee follows the finger inside its band; the M16 fires on release.
		int rounds = game.m16_ammo;
		down(game.humvee.x + 35, game.humvee.y + 20);
		frames(2);
		move(300, 212);
		frames(2);
		assertEquals(265, game.humvee.x);
		assertEquals(192, game.humvee.y);
		up(300, 212);
		frames(2);
		assertEquals(rounds - 1, game.m16_ammo);
		assertEquals(1, count(MyGame.M16Bullet.class));
		assertEquals("" + game.m16_ammo, game.message10.sb.toString());

		// Wave 0 brings soldiers.
		frames(400);
		assertTrue(count(MyGame.SoldierMovingLeft.class) > 0);

		// A grenade power-up reaches the humvee: the grenade button shows, and thrown grenades count.
		game.score = 300;
		frames(250);
		assertEquals(200, game.grenade_df_count);
		assertEquals(1, count(MyGame.GrenadeDFButton.class));
		tap(game.grenadeDFButton.x + 20, game.grenadeDFButton.y + 20);
		assertTrue(game.grenadeDFButton.isSelected);
		tap(game.humvee.x + 35, game.humvee.y + 20);
		assertEquals(199, game.grenade_df_count);

		// Level complete each 1000 points: the next wave type.
		scoreNextLevel();
		assertEquals(0, game.goMessageLevelComplete.y);
		tapMessage();
		assertEquals(1, game.deltaForceLevel);
		assertEquals(2, game.room.levelState);

		// Fail and retry bring back what is missing.
		game.healthDummy.objectHealth = 0;
		frames(3);
		assertEquals(3, game.room.levelState);
		assertEquals(0, count(MyGame.Humvee.class));
		tapMessage();
		assertEquals(2, game.room.levelState);
		assertEquals(1, count(MyGame.Humvee.class));
		assertEquals(1, count(MyGame.M16Button.class));
		assertEquals(1, count(MyGame.GrenadeDFButton.class));

		// Level 13: battle 2 complete, then Counter Siege.
		game.level = 12;
		scoreNextLevel();
		assertEquals(0, game.goMessageCompleteBattle2.y);
		tapMessage();
		assertEquals(MyGame.MyConstants.COUNTER_SIEGE, game.whichGame);
		assertEquals(0, game.goMessageHowToPlayCounterS.y);
	}
}
