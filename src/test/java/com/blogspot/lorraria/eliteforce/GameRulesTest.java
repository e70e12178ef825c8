/*
 * Checks the game rules the per-game tests depend on: a level-up every 1000 points, diamond and
 * potion pickups, a burst cut short by the clip, marine credits and training, marines stopping and
 * walking on, the sniper bullet's range, tank fire after a level completes, one hit per bullet,
 * and a hit at the line. Each test starts a game from the select screen through GameTestBase. It
 * then sets game fields directly and steps frames by hand to reach the case it checks.
 */
package com.blogspot.lorraria.eliteforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The game rules the jobs rest on, reached through the launched activity's game view. */
public class GameRulesTest extends GameTestBase {

	@Test
	public void levelUpEachThousandPointsSkipsTheScreenAtThirteenAndNineteen() {
		startGame(game.gameEliteForce);
		game.score = 999;
		frames(1);
		assertEquals(1, game.level);
		// Trace: 999 leaves level 1; 1000 reaches level 2 with levelState 1. The score then reads
		// 1050, 50 more than was set.
		game.score = 1000;
		frames(1);
		assertEquals(2, game.level);
		assertEquals(1, game.room.levelState);
		assertEquals(1050, game.score);
		tapMessage();
		// After the touch the next threshold is 2000, so 1999 stays at level 2.
		game.score = 1999;
		frames(1);
		assertEquals(2, game.level);

		// Outside their battle, levels 13 and 19 come without a level-complete screen.
		for (int level : new int[] { 12, 18 }) {
			// scoreNextLevel adds 1000 to the last level-up score, so level 12 becomes 13 and 18
			// becomes 19.
			game.level = level;
			scoreNextLevel();
			assertEquals(level + 1, game.level);
			assertEquals(2, game.room.levelState);
			assertEquals(MyGame.Game.STATE_RUNNING, game.roomController.gameState);
			// The level-complete message stays at globalHeight, off the bottom of the screen, not
			// at y 0 where a shown message sits.
			assertEquals(game.globalHeight, game.goMessageLevelComplete.y);
		}
	}

	@Test
	public void pickupsADiamondEvery800PointsAndAPotionUnderFourHealth() {
		startGame(game.gameEliteForce);
		game.score = 799;
		frames(1);
		// Trace: 799 brings no diamond; 800 brings one.
		assertEquals(0, count(MyGame.DiamondBlue.class));
		game.score = 800;
		frames(1);
		assertEquals(1, count(MyGame.DiamondBlue.class));
		// After 60 frames the controller's delay has passed 60. Forty more frames collect the
		// diamond: one diamond counted and grenades at 50.
		frames(60);
		assertTrue(game.roomController.delay > 60);
		frames(40);
		assertEquals(0, count(MyGame.DiamondBlue.class));
		assertEquals(1, game.diamonds);
		assertEquals(50, game.grenade);

		// Under 4 health a potion comes, and collects itself back to full health.
		game.healthDummy.objectHealth = 3;
		// Health is held at 1 or more each frame so enemies in play cannot end the level before
		// the potion appears.
		while (count(MyGame.HealthPotion.class) == 0) {
			frames(1);
			game.healthDummy.objectHealth = Math.max(game.healthDummy.objectHealth, 1);
		}
		// A hundred frames let the potion be collected, which restores health to 20.
		frames(100);
		assertEquals(20, (int) game.healthDummy.objectHealth);
	}

	@Test
	public void aBurstStopsWhenTheClipEmpties() {
		startGame(game.gameEliteForce);
		game.ammo = 2;
		tap(game.gun.x + 100, game.gun.y + 95);
		// A set keeps each bullet once, though a bullet stays in the room over several frames; two
		// distinct bullets from a burst of three means the burst stopped when the clip emptied.
		java.util.Set<Nirvana.GameObject> bullets = new java.util.HashSet<>();
		for (int i = 0; i < 60; i++) {
			frames(1);
			for (Nirvana.GameObject o : game.room.gameobjectList) {
				if (o instanceof MyGame.Bullet) {
					bullets.add(o);
				}
			}
		}
		assertEquals(2, bullets.size());
		assertEquals(0, game.ammo);
	}

	@Test
	public void eachMarineCostsItsCreditsAndTrainingLocksTheButtons() {
		startGame(game.gameWarBattle);
		// Credit 100 covers all four costs, 5+10+20+40 = 75, leaving 25 at the end.
		game.leftMarineCredit = 100;
		Nirvana.GameObject[] buttons = { game.bRifleMarine, game.bSniperMarine, game.bFlameMarine,
				game.bRocketMarine };
		int[] costs = { 5, 10, 20, 40 };
		int credit = 100;
		for (int i = 0; i < buttons.length; i++) {
			// While one marine trains, tapping the next button (wrapping from the last to the
			// first) must not add a second trainer.
			tap(buttons[i].x + 25, buttons[i].y + 25);
			assertEquals(1, count(MyGame.Trainer.class));
			Nirvana.GameObject other = buttons[(i + 1) % buttons.length];
			tap(other.x + 25, other.y + 25);
			assertEquals(1, count(MyGame.Trainer.class));
			// 250 frames finish the training, and the credit drops by that marine's cost only.
			frames(250);
			credit -= costs[i];
			assertEquals(credit, game.leftMarineCredit);
		}
		assertEquals(1, count(MyGame.RifleMarine.class));
		assertEquals(1, count(MyGame.SniperMarine.class));
		assertEquals(1, count(MyGame.FlameMarine.class));
		assertEquals(1, count(MyGame.RocketMarine.class));
	}

	@Test
	public void marinesStopAtWhatIsAheadShootAndWalkOnOnceItIsGone() {
		startGame(game.gameWarBattle);
		tap(game.bRifleMarine.x + 25, game.bRifleMarine.y + 25);
		frames(120);
		MyGame.RifleMarine marine = find(MyGame.RifleMarine.class);
		// With warBattleLevel 0, ten seconds of timers are run before looking for a rifle marine
		// on side 2.
		game.warBattleLevel = 0;
		seconds(10);
		MyGame.RifleMarine enemy = null;
		for (Nirvana.GameObject o : game.room.gameobjectList) {
			if (o instanceof MyGame.RifleMarine && ((MyGame.RifleMarine) o).whichSide == 2) {
				enemy = (MyGame.RifleMarine) o;
			}
		}
		assertNotNull(enemy);
		// Placing the enemy 15 px ahead puts it in the marine's way: both switch to action 1, and
		// the marine's x stays put while they fire.
		enemy.x = marine.x + 15;
		frames(2);
		assertEquals(1, marine.action);
		assertEquals(1, enemy.action);
		int stoppedAt = marine.x;
		frames(200);
		assertEquals(stoppedAt, marine.x);
		assertTrue(enemy.objectHealth < 10);

		// Zero health removes the enemy within two frames, brings the right-side count to 0 and
		// adds 50 points.
		enemy.objectHealth = 0;
		int score = game.score;
		frames(2);
		assertFalse(game.room.gameobjectList.contains(enemy));
		assertEquals(0, game.rightMarineCount);
		assertEquals(score + 50, game.score);
		// With nothing ahead, the marine goes to action 2 and walks on past where it stopped.
		frames(120);
		assertEquals(2, marine.action);
		assertTrue(marine.x > stoppedAt);

		// The enemy command center stops a marine for good.
		marine.x = game.rightCommandCenter.x - 15;
		// Set 15 px short of the right command center just above, the marine stops with
		// isPermanentStop set and keeps action 1.
		frames(200);
		assertTrue(marine.isPermanentStop);
		assertEquals(1, marine.action);
	}

	@Test
	public void aSniperBulletFliesFiftySteps() {
		startGame(game.gameWarBattle);
		// A bullet added directly is still in the room after 50 frames and gone after 52.
		MyGame.BulletSniper bullet = game.new BulletSniper(game.sprBulletRifle, 1);
		game.room.add(bullet, 300, 300);
		frames(50);
		assertTrue(game.room.gameobjectList.contains(bullet));
		frames(2);
		assertFalse(game.room.gameobjectList.contains(bullet));
	}

	@Test
	public void aTankFiresNoMoreOnceTheLevelIsComplete() {
		startGame(game.gameEliteForce);
		MyGame.RightTank tank = game.new RightTank(game.sprtRightTank, 50, 46);
		game.room.add(tank, 360, 91);
		// It fires on every step it takes.
		tank.shootDelay = 1;
		// Only the frame that completes the level runs; health still at 20 shows the tank, set
		// above to fire on every step, did no damage.
		scoreNextLevel();
		assertEquals(20, (int) game.healthDummy.objectHealth);
	}

	@Test
	public void oneBulletHitsOneEnemyOnce() {
		startGame(game.gameEliteForce);
		// Two soldiers share one spot, each given health 1 by setHealthBar, and the bullet
		// overlaps both.
		MyGame.SoldierFacingFront first = game.new SoldierFacingFront(game.sprtSoldierFacingFront, 50, 70);
		MyGame.SoldierFacingFront second = game.new SoldierFacingFront(game.sprtSoldierFacingFront, 50, 70);
		first.setHealthBar(1, 0.5f, 0.2f, 35, true);
		second.setHealthBar(1, 0.5f, 0.2f, 35, true);
		game.room.add(first, 100, 100);
		game.room.add(second, 100, 100);
		game.room.add(game.new Bullet(game.sprBullet), 120, 140);
		int score = game.score;
		int ammo = game.ammo;
		// Trace: one hit gives +50 score and +20 ammo and removes the first soldier, while the
		// second keeps health 1, so the bullet is spent on one hit.
		frames(3);
		assertEquals(score + 50, game.score);
		assertEquals(ammo + 20, game.ammo);
		assertFalse(game.room.gameobjectList.contains(first));
		assertEquals(1, (int) second.objectHealth);
	}

	@Test
	public void aSoldierShotAtTheLineScoresAndDoesNotFail() {
		startGame(game.gameCounterSiege);
		MyGame.SoldierRifle soldier = game.new SoldierRifle(game.sprtSoldierRifle, 20, 20);
		// It steps over the line in the frame its hit is found, and the hit is handled first.
		soldier.delay = 2;
		// Soldier and ball share one spot, so the hit is found in the first frames.
		game.room.add(soldier, 160, 300);
		game.room.add(game.new Ball(game.sprBall), 160, 300);
		int score = game.score;
		frames(3);
		// Score +50 with levelState still 2 shows that the hit counted and no fail was triggered
		// at the line.
		assertEquals(score + 50, game.score);
		assertEquals(2, game.room.levelState);
	}
}
