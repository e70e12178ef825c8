package com.blogspot.lorraria.eliteforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 4: Counter Siege, from its icon through a hit, a soldier past the line, retry and battle 3. */
public class CounterSiegeTest extends GameTestBase {

	private MyGame.SoldierRifle soldier() {
		return find(MyGame.SoldierRifle.class);
	}

	@Test
	public void counterSiegeRunsIntoWarBattle() {
		startGame(game.gameCounterSiege);
		assertEquals(MyGame.MyConstants.COUNTER_SIEGE, game.whichGame);
		assertEquals(144, game.tower.y);

		// A rifle soldier comes; a ball fired from the tower at the right moment hits it.
		while (soldier() == null || soldier().x > 362) {
			frames(1);
		}
		MyGame.SoldierRifle target = soldier();
		int score = game.score;
		int ammo = game.ammo;
		tap(game.tower.x + 60, 240);
		assertEquals(ammo - 1, game.ammo);
		assertEquals(1, count(MyGame.Ball.class));
		frames(150);
		assertTrue(target.scoreAdded);
		assertEquals(score + 50, game.score);
		assertEquals(ammo - 1 + 5, game.ammo);
		assertTrue(game.messageobject.isShow);
		assertEquals(("LVL:1 SCORE:" + game.score + " AMMO:" + game.ammo).length(),
				game.messageobject.textObjectList.size());

		// Every 1000 points: level complete; a touch goes on.
		scoreNextLevel();
		assertEquals(0, game.goMessageLevelComplete.y);
		tapMessage();
		assertEquals(2, game.room.levelState);
		assertEquals(144, game.tower.y);

		// A power-up that reaches the tower turns its shots into rockets.
		game.score = game.roomController.prevDiamondScore + 800;
		while (!game.tower.isPowerUp) {
			frames(1);
		}
		tap(game.tower.x + 60, 240);
		assertEquals(1, count(MyGame.LeftRocket.class));

		// A soldier past 20% of the width: -500 and the fail screen; a touch retries.
		while (game.room.levelState == 2) {
			frames(1);
		}
		frames(1);
		assertEquals(3, game.room.levelState);
		assertEquals(0, game.goMessageFail.y);
		tapMessage();
		assertEquals(2, game.room.levelState);

		// Level 19: battle 3 complete, then War Battle.
		game.level = 18;
		scoreNextLevel();
		assertEquals(0, game.goMessageCompleteBattle3.y);
		tapMessage();
		assertEquals(MyGame.MyConstants.WAR_BATTLE, game.whichGame);
		assertEquals(0, game.goMessageHowToPlayWarBattle.y);
	}
}
