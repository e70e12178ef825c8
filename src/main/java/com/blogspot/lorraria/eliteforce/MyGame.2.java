package com.blogspot.lorraria.eliteforce;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Game view that loads every sprite, sound and object for all of the games and builds the single
 * room they share. Objects start outside the visible play area and are brought in later.
 */
public class MyGame extends Nirvana {

	Humvee humvee;

	// common Sprite
	Sprite sprMenu, sprMessageHowToPlayEliteF, sprMessageHowToPlayDeltaForce,
			sprMessageHowToPlayCounterS, sprMessageHowToPlayWarBattle,
			sprMessageFail, sprMessageCompleteBattle1,
			sprMessageCompleteBattle2, sprMessageCompleteBattle3,
			sprEliteForce, sprDeltaForce, sprCounterSiege, sprWarBattle,
			sprDesertWarCS, sprDiamondButton;

	SpriteTile sprtDiamondBlueCounterSiege;

	Sprite sprMessageComplete, sprGun, sprCrossHair, sprBullet, sprEnemyMasked,
			sprMuzzleFlash, sprShootButton;
	SpriteTile sprtMuzzleFlash;
	Sprite sprHealthDummy;
	SpriteTile sprtGrenadeFrag, sprtSoldierFacingFront, sprtDiamondBlue, sprtBloodSpatter,
			sprtHealthPotion, sprtRightTank, sprtSoldierML, sprtSoldierML2;
	Sprite sprM16Bullet;
	SpriteTile sprtGrenadeDeltaF;
	Sprite sprBulletDeltaF_Enemy, sprHumvee, sprGunshipBomb, sprScrollingBackground;
	SpriteTile sprtHumvee, sprtM16Button, sprtGrenadeDeltaFButton, sprtMotorcycleEnemy,
			sprtReconEnemy, sprtTankDeltaForce, sprtGunship, sprtTank;

	// Counter Siege
	Sprite sprBall;
	SpriteTile sprtTower;
	Sprite sprRocket;
	Tower tower;

	// Warbattle
	SpriteTile sprtSoldierRifle, sprtLeftRocket, sprtPowerUp;
	Sprite sprLeftCommandCenter, sprRightCommandCenter, sprBulletRifle, sprTraining;
	SpriteTile sprButtonTile, sprTileLeftRifleMarine, sprTileRightRifleMarine,
			sprTileLeftSniperMarine, sprTileRightSniperMarine,
			sprTileLeftRocketMarine, sprTileRightRocketMarine,
			sprTileLeftFlameMarine, sprTileRightFlameMarine,
			sprTileLeftFlame, sprTileRightFlame,
			sprTileLeftRocket, sprTileRightRocket;
	LeftCommandCenter leftCommandCenter;
	RightCommandCenter rightCommandCenter;
	ButtonBeamMarine bBeamMarine;
	ButtonFlameMarine bFlameMarine;
	ButtonRocketMarine bRocketMarine;
	ButtonSniperMarine bSniperMarine;
	ButtonRifleMarine bRifleMarine;
	Room1Timer room1Timer;

	Menu menu;

	// message levels
	MessageGameObject goMessageHowToPlayEliteF, goMessageHowToPlayDeltaForce,
			goMessageHowToPlayCounterS, goMessageHowToPlayWarBattle,
			goMessageFail, goMessageCompleteBattle1;

	// Diamond Button
	DiamondButton diamondButton;

	/**
	 * Order matters here: the room must exist before anything is added to it, and the room is
	 * started only after all objects and its timer have been added.
	 */
	public MyGame(Context context, AttributeSet as) {
		super(context, as);

		setMessageFont(R.drawable.fonts_white);

		setExplosionSound(R.raw.squished);
		setShootSound(R.raw.gunshot);
		setShootSound2(R.raw.missile_launch);
		setClickSound(R.raw.click);
		setMistakeSound(R.raw.accent);
		setCollectSound(R.raw.collectpresent);

		// music
		setLoopingMusic(R.raw.telekinesis);

		// common Sprite
		sprMenu = new Sprite(context, R.drawable.icon_menu);
		sprMessageHowToPlayEliteF = new Sprite(context, R.drawable.message_howtoplay_eliteforce);
		sprMessageHowToPlayDeltaForce = new Sprite(context, R.drawable.message_howtoplay_delta_force);
		sprMessageHowToPlayCounterS = new Sprite(context, R.drawable.message_howtoplay_countersiege);
		sprMessageHowToPlayWarBattle = new Sprite(context, R.drawable.message_howtoplay_warbattle);
		sprMessageFail = new Sprite(context, R.drawable.message_fail);
		sprMessageCompleteBattle1 = new Sprite(context, R.drawable.message_completed_battle1);
		sprMessageCompleteBattle2 = new Sprite(context, R.drawable.message_completed_battle2);
		sprMessageCompleteBattle3 = new Sprite(context, R.drawable.message_completed_battle3);
		sprEliteForce = new Sprite(context, R.drawable.select_elite_force);
		sprDeltaForce = new Sprite(context, R.drawable.select_delta_force);
		sprCounterSiege = new Sprite(context, R.drawable.select_counter_siege);
		sprWarBattle = new Sprite(context, R.drawable.select_war_battle);
		sprDesertWarCS = new Sprite(context, R.drawable.select_solo_commando);
		sprDiamondButton = new Sprite(context, R.drawable.control_diamond);
		sprtDiamondBlueCounterSiege = new SpriteTile(context, R.drawable.tile_diamond_blue_counter_siege);
		sprMessageComplete = new Sprite(context, R.drawable.message_level_complete);
		sprGun = new Sprite(context, R.drawable.gun);
		sprCrossHair = new Sprite(context, R.drawable.crosshair);
		sprBullet = new Sprite(context, R.drawable.bullet_dummy);
		sprEnemyMasked = new Sprite(context, R.drawable.enemy_masked);
		sprMuzzleFlash = new Sprite(context, R.drawable.muzzle_flash);
		sprShootButton = new Sprite(context, R.drawable.control_shoot);
		sprtMuzzleFlash = new SpriteTile(context, R.drawable.muzzle_flash_tile);
		sprHealthDummy = new Sprite(context, R.drawable.health_dummy);

		sprtGrenadeFrag = new SpriteTile(context, R.drawable.tile_grenade_frag);
		sprtSoldierFacingFront = new SpriteTile(context, R.drawable.soldier_facing_front_tile);
		sprtDiamondBlue = new SpriteTile(context, R.drawable.tile_diamond_blue);
		sprtBloodSpatter = new SpriteTile(context, R.drawable.tile_blood_spatter);
		sprtHealthPotion = new SpriteTile(context, R.drawable.tile_health_potion);
		sprtRightTank = new SpriteTile(context, R.drawable.tank_right_tile);
		sprtSoldierML = new SpriteTile(context, R.drawable.soldier_move_left_tile);
		sprtSoldierML2 = new SpriteTile(context, R.drawable.soldier_move_left_tile2);
		sprM16Bullet = new Sprite(context, R.drawable.m16bullet); //m16 bullet
		sprtGrenadeDeltaF = new SpriteTile(context, R.drawable.grenade_delta_f_tile);
		sprBulletDeltaF_Enemy = new Sprite(context, R.drawable.bullet_delta_f_enemy);
		sprHumvee = new Sprite(context, R.drawable.humvee);
		sprGunshipBomb = new Sprite(context, R.drawable.gunship_bomb);
		// This is the only Sprite built with the extra true argument.
		sprScrollingBackground = new Sprite(context, true, R.drawable.background_cs_desert);

		sprtHumvee = new SpriteTile(context, R.drawable.humvee_tile);
		sprtM16Button = new SpriteTile(context, R.drawable.m16_button_tile);
		sprtGrenadeDeltaFButton = new SpriteTile(context, R.drawable.grenade_delta_f_button_tile);
		sprtMotorcycleEnemy = new SpriteTile(context, R.drawable.motorcycle_enemy_delta_force);
		sprtReconEnemy = new SpriteTile(context, R.drawable.recon_enemy_tile);
		sprtTankDeltaForce = new SpriteTile(context, R.drawable.tank_delta_force_tile);
		sprtGunship = new SpriteTile(context, R.drawable.gunshiptile);

		// Counter Siege
		sprtTank = new SpriteTile(context, R.drawable.tankspritetile);
		sprBall = new Sprite(context, R.drawable.ball);
		sprtTower = new SpriteTile(context, R.drawable.tower_tile);
		sprRocket = new Sprite(context, R.drawable.rocket);
		// The tower is built once here and shared. It is never re-created like the health bar and
		// menu.
		tower = new Tower(sprtTower, 122, 180);

		// Warbattle
		sprtSoldierRifle = new SpriteTile(context, R.drawable.soldierrifle_tile);
		sprtLeftRocket = new SpriteTile(context, R.drawable.left_rocket_tile);
		// This uses the same image as sprtDiamondBlueCounterSiege but is a separate SpriteTile
		// instance.
		sprtPowerUp = new SpriteTile(context, R.drawable.tile_diamond_blue_counter_siege);
		sprLeftCommandCenter = new Sprite(context, R.drawable.command_center_left);
		sprRightCommandCenter = new Sprite(context, R.drawable.command_center_right);
		sprBulletRifle = new Sprite(context, R.drawable.bullet_rifle);
		sprTraining = new Sprite(context, R.drawable.training);
		sprButtonTile = new SpriteTile(context, R.drawable.buttontile);
		sprTileLeftRifleMarine = new SpriteTile(context, R.drawable.left_rifle_marine_tile);
		sprTileRightRifleMarine = new SpriteTile(context, R.drawable.right_rifle_marine_tile);
		sprTileLeftSniperMarine = new SpriteTile(context, R.drawable.left_sniper_marine_tile);
		sprTileRightSniperMarine = new SpriteTile(context, R.drawable.right_sniper_marine_tile);
		sprTileLeftRocketMarine = new SpriteTile(context, R.drawable.left_rocket_marine_tile);
		sprTileRightRocketMarine = new SpriteTile(context, R.drawable.right_rocket_marine_tile);
		sprTileLeftFlameMarine = new SpriteTile(context, R.drawable.left_flame_marine_tile);
		sprTileRightFlameMarine = new SpriteTile(context, R.drawable.right_flame_marine_tile);
		sprTileLeftFlame = new SpriteTile(context, R.drawable.left_flame_tile);
		sprTileRightFlame = new SpriteTile(context, R.drawable.right_flame_tile);
		sprTileLeftRocket = new SpriteTile(context, R.drawable.left_rocket_tile);
		sprTileRightRocket = new SpriteTile(context, R.drawable.right_rocket_tile);
		leftCommandCenter = new LeftCommandCenter(sprLeftCommandCenter);
		rightCommandCenter = new RightCommandCenter(sprRightCommandCenter);
		// All five marine buttons draw from the one sprButtonTile sheet and take the same 50, 50
		// arguments.
		bBeamMarine = new ButtonBeamMarine(sprButtonTile, 50, 50);
		bFlameMarine = new ButtonFlameMarine(sprButtonTile, 50, 50);
		bRocketMarine = new ButtonRocketMarine(sprButtonTile, 50, 50);
		bSniperMarine = new ButtonSniperMarine(sprButtonTile, 50, 50);
		bRifleMarine = new ButtonRifleMarine(sprButtonTile, 50, 50);

		room1Timer = new Room1Timer(1);

		menu = new Menu(sprMenu);

		// Message handler
		goMessageHowToPlayEliteF = new MessageGameObject(
				sprMessageHowToPlayEliteF);
		goMessageHowToPlayDeltaForce = new MessageGameObject(
				sprMessageHowToPlayDeltaForce);
		goMessageHowToPlayCounterS = new MessageGameObject(
				sprMessageHowToPlayCounterS);
		goMessageHowToPlayWarBattle = new MessageGameObject(
				sprMessageHowToPlayWarBattle);

		goMessageFail = new MessageGameObject(sprMessageFail);
		goMessageCompleteBattle1 = new MessageGameObject(
				sprMessageCompleteBattle1);
		goMessageCompleteBattle2 = new MessageGameObject(
				sprMessageCompleteBattle2);
		goMessageCompleteBattle3 = new MessageGameObject(
				sprMessageCompleteBattle3);
		goMessageLevelComplete = new MessageGameObject(sprMessageComplete);

		// Each message gets its own type number. The values 2 through 10 are each used exactly
		// once.
		goMessageFail.messageType = 6;
		goMessageHowToPlayEliteF.messageType = 2;
		goMessageHowToPlayDeltaForce.messageType = 3;
		goMessageHowToPlayCounterS.messageType = 4;
		goMessageHowToPlayWarBattle.messageType = 5;
		goMessageCompleteBattle1.messageType = 7;
		goMessageCompleteBattle2.messageType = 9;
		goMessageCompleteBattle3.messageType = 10;
		goMessageLevelComplete.messageType = 8;

		// Diamond Button
		diamondButton = new DiamondButton(sprDiamondButton);

		// main menu
		gameEliteForce = new SelectGame(sprEliteForce);
		gameDeltaForce = new SelectGame(sprDeltaForce);
		gameCounterSiege = new SelectGame(sprCounterSiege);
		gameWarBattle = new SelectGame(sprWarBattle);
		gameDesertStormCS = new SelectGame(sprDesertWarCS);

		// The value 80 is the one initMenuNHealth checks to leave out the health bar for War
		// Battle.
		gameEliteForce.type = 50;
		gameDeltaForce.type = 60;
		gameCounterSiege.type = 70;
		gameWarBattle.type = 80;
		gameDesertStormCS.type = 110;

		healthDummy = new HealthDummy(sprHealthDummy);
		// These arguments are repeated in initMenuNHealth. Change both together, or a re-created
		// bar will differ from the first one.
		healthDummy.setHealthBar(20.0f, 0.5f, 0.2f, 32);

		gun = new Gun(sprGun);

		crossHair = new CrossHair(sprCrossHair);
		crossHairPermanent = new CrossHairPermanent(sprCrossHair);
		shoot = new ShootButton(sprShootButton);

		// ROOM
		room = new Room(R.drawable.message_select_game, context);
		room.levelState = 2;

		// HUD
		room.add(healthDummy, globalWidth - 100, globalHeight * 2);
		room.add(gun, globalWidth / 2 - 100, globalHeight * 2);
		room.add(tower, 5, globalHeight * 2);

		room.add(goMessageFail, 0, globalHeight);
		room.add(shoot, globalWidth - 50, globalHeight);
		room.add(diamondButton, globalWidth - 50, globalHeight);
		room.add(goMessageCompleteBattle1, 0, globalHeight);
		room.add(goMessageCompleteBattle2, 0, globalHeight);
		room.add(goMessageCompleteBattle3, 0, globalHeight);

		room.add(goMessageLevelComplete, 0, globalHeight);

		// main menu
		room.add(menu, globalWidth - 45, globalHeight);
		room.add(goMessageHowToPlayEliteF, 0, globalHeight);
		room.add(goMessageHowToPlayDeltaForce, 0, globalHeight);
		room.add(goMessageHowToPlayCounterS, 0, globalHeight);
		room.add(goMessageHowToPlayWarBattle, 0, globalHeight);
		// The choices are spaced 0.18 of the width apart. With globalWidth = 800 they land at x =
		// 80, 224, 368, 512 and 656.
		room.add(gameEliteForce, (int) (globalWidth * 0.1), globalHeight);
		room.add(gameDeltaForce, (int) (globalWidth * 0.28), globalHeight);
		room.add(gameCounterSiege, (int) (globalWidth * 0.46), globalHeight);
		room.add(gameWarBattle, (int) (globalWidth * 0.64), globalHeight);
		room.add(gameDesertStormCS, (int) (globalWidth * 0.82), globalHeight);

		// Main Menu
		initMainMenu();

		room.addRoomTimer(room1Timer);

		roomController = new MyRoomController();
		roomController.addRoom(room);
		// The room is started only after the timer and all objects are in place.
		roomController.currentRoom.start();
	}

	/**
	 * Swaps the HUD objects for fresh copies at their in-game positions. Each one is destroyed,
	 * dropped and re-created rather than moved, so any state on the old object is lost. Health is
	 * skipped when whichGame is 80.
	 */
	public void initMenuNHealth() {
		// Health (not shown in War Battle)
		if (whichGame != 80) {
			// The old bar is destroyed before the new one is added, so only one health bar is in
			// the room at a time.
			healthDummy.destroy(1);
			healthDummy = null;
			healthDummy = new HealthDummy(sprHealthDummy);
			healthDummy.setHealthBar(20.0f, 0.5f, 0.2f, 32);
			// Unlike the start-up position of globalHeight * 2, the re-created bar sits at y = 20.
			room.add(healthDummy, globalWidth - 100, 20);
		}


		// Menu
		menu.destroy(1);
		menu = null;
		menu = new Menu(sprMenu);
		// The menu goes from y = globalHeight at start-up to y = 5. The diamond button below goes
		// to y = 70 at nearly the same x, so the two stack in the top-right corner.
		room.add(menu, globalWidth - 45, 5);

		// Diamond Button
		diamondButton.destroy(1);
		diamondButton = null;
		diamondButton = new DiamondButton(sprDiamondButton);
		room.add(diamondButton, globalWidth - 45, 70);

	}

	/**
	 * Gives all five game choices the same y. With globalHeight = 480 that row is at y = 144.
	 */
	private void initMainMenu() {
		// line up the game choices at the same height
		int middle = (int) (globalHeight * 0.3);
		gameEliteForce.y = middle;
		gameDeltaForce.y = middle;
		gameCounterSiege.y = middle;
		gameWarBattle.y = middle;
		gameDesertStormCS.y = middle;

	}

}
