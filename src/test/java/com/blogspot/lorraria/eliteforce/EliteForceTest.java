package com.blogspot.lorraria.eliteforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 2: Elite Force, from its icon through play, level complete, fail and the battle change. */
public class EliteForceTest extends GameTestBase {

	@Test
	public void eliteForceRunsIntoDeltaForce() {
		startGame(game.gameEliteForce);
		assertEquals(MyGame.MyConstants.ELITE_FORCE, game.whichGame);
		assertEquals(MyGame.Game.STATE_RUNNING, game.roomController.gameState);
		assertEquals(2, game.room.levelState);

		// The gun follows the finger, never above half height; the release fires a burst of 3.
		frames(20);
		int ammo = game.ammo;
		assertEquals(50, ammo);
		down(game.gun.x + 100, game.gun.y + 95);
		frames(2);
		move(200, 100);
		frames(2);
		assertEquals(100, game.gun.x);
		assertEquals(240, game.gun.y);
		up(200, 100);
		frames(20);
		assertEquals(ammo - 3, game.ammo);

		// With no ammo left a release only clicks.
		game.ammo = 0;
		tap(game.gun.x + 100, game.gun.y + 95);
		frames(20);
		assertEquals(0, count(MyGame.Bullet.class));
		assertEquals(0, game.ammo);
		game.ammo = ammo;

		// Enemies come and cost health.
		frames(600);
		assertTrue(count(MyGame.SoldierFacingFront.class) + count(MyGame.EnemyMasked.class)
				+ count(MyGame.GrenadeFrag.class) > 0);
		assertTrue(game.healthDummy.objectHealth < 20);

		// Every 1000 points: level complete, a touch goes on.
		scoreNextLevel();
		assertEquals(1, game.room.levelState);
		assertEquals(0, game.goMessageLevelComplete.y);
		tapMessage();
		assertEquals(2, game.room.levelState);
		assertEquals(MyGame.Game.STATE_RUNNING, game.roomController.gameState);
		assertEquals(2, game.level);

		// Health 0: the fail screen, a touch retries.
		game.healthDummy.objectHealth = 0;
		frames(2);
		assertEquals(3, game.room.levelState);
		assertEquals(0, game.goMessageFail.y);
		tapMessage();
		assertEquals(2, game.room.levelState);
		assertEquals(20, (int) game.healthDummy.objectHealth);

		// Level 7: battle 1 complete, a touch leads into Delta Force.
		game.level = 6;
		scoreNextLevel();
		assertEquals(7, game.level);
		assertEquals(0, game.goMessageCompleteBattle1.y);
		tapMessage();
		assertEquals(MyGame.MyConstants.DELTA_FORCE, game.whichGame);
		assertEquals(0, game.goMessageHowToPlayDeltaForce.y);
	}
}
