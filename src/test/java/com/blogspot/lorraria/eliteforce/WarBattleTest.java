package com.blogspot.lorraria.eliteforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 5: War Battle, from its icon through training, credits, level complete, fail and retry. */
public class WarBattleTest extends GameTestBase {

	@Test
	public void warBattleTrainsMarinesAndChangesLevel() {
		startGame(game.gameWarBattle);
		assertEquals(MyGame.MyConstants.WAR_BATTLE, game.whichGame);
		assertEquals(1, count(MyGame.LeftCommandCenter.class));
		assertEquals(1, count(MyGame.RightCommandCenter.class));
		assertTrue(game.leftCommandCenter.isShowHealthBar && game.rightCommandCenter.isShowHealthBar);

		// RIFLE costs 5: a trainer's progress bar, then a marine walking right.
		int credit = game.leftMarineCredit;
		tap(game.bRifleMarine.x + 25, game.bRifleMarine.y + 25);
		assertEquals(1, count(MyGame.Trainer.class));
		frames(120);
		assertEquals(0, count(MyGame.Trainer.class));
		assertEquals(credit - 5, game.leftMarineCredit);
		MyGame.RifleMarine marine = find(MyGame.RifleMarine.class);
		int x = marine.x;
		frames(20);
		assertTrue(marine.x > x);

		// Short of credits: NOT ENOUGH CREDITS, and no trainer.
		game.leftMarineCredit = 30;
		tap(game.bRocketMarine.x + 25, game.bRocketMarine.y + 25);
		assertEquals(0, count(MyGame.Trainer.class));
		assertEquals("NOT ENOUGH CREDITS", game.message9.sb.toString());

		// Each 10 s of started time: +15 credits and an enemy marine from the right.
		seconds(10);
		assertEquals(45, game.leftMarineCredit);
		assertEquals(1, game.rightMarineCount);

		// The right center at 0: level complete; a touch starts the next level.
		game.rightCommandCenter.objectHealth = 0;
		frames(2);
		assertEquals(1, game.room.levelState);
		assertEquals(0, game.goMessageLevelComplete.y);
		tapMessage();
		assertEquals(2, game.room.levelState);
		assertEquals(2, game.warBattleLevel);
		assertEquals(1, count(MyGame.RightCommandCenter.class));

		// The left center at 0: fail; a touch retries.
		game.leftCommandCenter.objectHealth = 0;
		frames(2);
		assertEquals(3, game.room.levelState);
		assertEquals(0, game.goMessageFail.y);
		tapMessage();
		assertEquals(2, game.room.levelState);
		assertEquals(1, count(MyGame.LeftCommandCenter.class));
	}
}
