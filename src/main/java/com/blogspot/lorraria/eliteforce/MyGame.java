/*
 * Runs a touch shooter with four play modes (Elite Force, Delta Force, Counter Siege and War
 * Battle) inside one room, plus a fifth select choice that only raises a flag. The constructor
 * loads every sprite and sound, builds the shared HUD and message objects and parks them off
 * screen. While a level runs, MyRoomController.onStep calls the doTask method that whichGame
 * selects. The many inner GameObject classes read and change the outer fields directly (score,
 * ammo, level, credits, healthDummy, the button references), so those fields are the game's shared
 * state. Screens change by moving shared objects between on-screen y values and parked values of
 * globalHeight or 2*globalHeight, and gameState, room.roomState and room.levelState together
 * decide what spawns and when units remove themselves. Touching a message object starts or
 * restarts play; outside War Battle the controller raises level every 1000 points and hands over
 * to the next mode at levels 7, 13 and 19.
 */
package com.blogspot.lorraria.eliteforce;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Every field below is shared by the inner classes, which reach them without a reference. When a
 * method replaces a field, as initMenuNHealth and addObjects do, every later reader sees the new
 * object.
 */
public class MyGame extends Nirvana {


	/**
	 * Builds the game once, in an order the later steps rely on: sounds and music, then sprites,
	 * then the objects that wrap those sprites, then placement in the room, and last the
	 * controller. Each object constructor is handed a sprite field, so sprites must load first.
	 * The controller is created and started only after the room holds everything, because almost
	 * every onStep reads room and roomController.
	 */
	public MyGame(Context context, AttributeSet as) {
		super(context, as);

		setMessageFont(R.drawable.fonts_white);

		// Each sound slot is filled once here; the inner classes only call the matching play
		// methods such as playExplosionSound, playShootSound2 and playCollectSound.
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
		// How-to-play and result images; each is wrapped in a MessageGameObject further down and
		// shown by setting that object's y to 0.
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
		// Used for the PowerUp diamonds that MyRoomController adds every 800 points in Counter
		// Siege, War Battle and Delta Force.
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
		// Both halves of the scrolling background wrap this one sprite; initDeltaForce places them
		// side by side.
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
		// Created now so every mode can read tower.y and tower.isPowerUp, even outside Counter
		// Siege. Counter Siege shows it at 0.3*globalHeight, and other paths park it at
		// globalHeight or 2*globalHeight.
		tower = new Tower(sprtTower, 122, 180);

		// Warbattle
		sprtSoldierRifle = new SpriteTile(context, R.drawable.soldierrifle_tile);
		sprtLeftRocket = new SpriteTile(context, R.drawable.left_rocket_tile);
		// Loaded from the same drawable as sprtDiamondBlueCounterSiege.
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
		// These first command centers are not placed in the room here. addObjects builds and
		// places a fresh pair whenever no LeftCommandCenter exists, replacing these fields, and
		// the projectiles compare objectCollided against whatever the fields hold.
		leftCommandCenter = new LeftCommandCenter(sprLeftCommandCenter);
		rightCommandCenter = new RightCommandCenter(sprRightCommandCenter);
		// Creating the buttons here gives enableButtons and disableButtons non-null targets before
		// War Battle starts; addObjects later replaces the rifle, sniper, flame and rocket buttons
		// with the instances it places in the room.
		bBeamMarine = new ButtonBeamMarine(sprButtonTile, 50, 50);
		bFlameMarine = new ButtonFlameMarine(sprButtonTile, 50, 50);
		bRocketMarine = new ButtonRocketMarine(sprButtonTile, 50, 50);
		bSniperMarine = new ButtonSniperMarine(sprButtonTile, 50, 50);
		bRifleMarine = new ButtonRifleMarine(sprButtonTile, 50, 50);

		// Added to the room below. Its doTask acts only while whichGame is WAR_BATTLE, adding
		// credit and right-side marines, and the HOWTOPLAY_WARBATTLE branch of MessageGameObject
		// starts it through room.roomTimer.start.
		room1Timer = new Room1Timer(1);

		// The menu button starts parked; the how-to-play and level-complete paths show it at y 10,
		// while initMenuNHealth rebuilds it at y 5.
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

		// MessageGameObject.onTouch branches on messageType, so every message object needs its own
		// constant before it can be touched; a message left at 0 would reach only the default
		// case.
		goMessageFail.messageType = MyConstants.MESSAGE_FAIL;
		goMessageHowToPlayEliteF.messageType = MyConstants.MESSAGE_HOWTOPLAY_ELITEF;
		goMessageHowToPlayDeltaForce.messageType = MyConstants.MESSAGE_HOWTOPLAY_DELTA_FORCE;
		goMessageHowToPlayCounterS.messageType = MyConstants.MESSAGE_HOWTOPLAY_COUNTERS;
		goMessageHowToPlayWarBattle.messageType = MyConstants.MESSAGE_HOWTOPLAY_WARBATTLE;
		goMessageCompleteBattle1.messageType = MyConstants.MESSAGE_COMPLETE_BATTLE1;
		goMessageCompleteBattle2.messageType = MyConstants.MESSAGE_COMPLETE_BATTLE2;
		goMessageCompleteBattle3.messageType = MyConstants.MESSAGE_COMPLETE_BATTLE3;
		goMessageLevelComplete.messageType = MyConstants.MESSAGE_LEVEL_COMPLETE;

		// Diamond Button
		diamondButton = new DiamondButton(sprDiamondButton);

		// main menu
		gameEliteForce = new SelectGame(sprEliteForce);
		gameDeltaForce = new SelectGame(sprDeltaForce);
		gameCounterSiege = new SelectGame(sprCounterSiege);
		gameWarBattle = new SelectGame(sprWarBattle);
		gameDesertStormCS = new SelectGame(sprDesertWarCS);

		// SelectGame.onTouch copies type into whichGame, which then picks the doTask method and
		// most per-mode branches.
		gameEliteForce.type = MyConstants.ELITE_FORCE;
		gameDeltaForce.type = MyConstants.DELTA_FORCE;
		gameCounterSiege.type = MyConstants.COUNTER_SIEGE;
		gameWarBattle.type = MyConstants.WAR_BATTLE;
		gameDesertStormCS.type = MyConstants.DESERT_STORM_CS;

		// healthDummy holds the player's health in Elite Force and Delta Force as objectHealth;
		// HealthDummy.onStep fails the level when it reaches 0, and several screens set it back to
		// 20.
		healthDummy = new HealthDummy(sprHealthDummy);
		healthDummy.setHealthBar(20.0f, 0.5f, 0.2f, 32);

		// Gun aims and fires only while whichGame is ELITE_FORCE; other modes park it at
		// 2*globalHeight.
		gun = new Gun(sprGun);

		crossHair = new CrossHair(sprCrossHair);
		crossHairPermanent = new CrossHairPermanent(sprCrossHair);
		shoot = new ShootButton(sprShootButton);

		// ROOM
		room = new Room(R.drawable.message_select_game, context);
		// Starting as LEVELSTATE_UNCOMPLETED keeps the controller out of its failed and completed
		// branches; play logic still waits, because gameState starts at STATE_PRERUN.
		room.levelState = Game.LEVELSTATE_UNCOMPLETED;

		// HUD
		room.add(healthDummy, globalWidth - 100, globalHeight * 2);
		// Everything is added once and parked: HUD pieces at 2*globalHeight, and messages, menu
		// and buttons at globalHeight. Later code shows a piece by changing its y.
		// MessageGameObject.onStep treats a y equal to globalHeight as hidden, so messages must be
		// parked at exactly that value.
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
		// The four how-to-play messages share the position 0, globalHeight; SelectGame raises the
		// one for the chosen mode to y 0.
		room.add(goMessageHowToPlayEliteF, 0, globalHeight);
		room.add(goMessageHowToPlayDeltaForce, 0, globalHeight);
		room.add(goMessageHowToPlayCounterS, 0, globalHeight);
		room.add(goMessageHowToPlayWarBattle, 0, globalHeight);
		// The select choices are spaced 18% of the width apart. On a 480-wide screen their x
		// values are 48, 134, 220, 307 and 393, and initMainMenu lifts all five to the same y.
		room.add(gameEliteForce, (int) (globalWidth * 0.1), globalHeight);
		room.add(gameDeltaForce, (int) (globalWidth * 0.28), globalHeight);
		room.add(gameCounterSiege, (int) (globalWidth * 0.46), globalHeight);
		room.add(gameWarBattle, (int) (globalWidth * 0.64), globalHeight);
		room.add(gameDesertStormCS, (int) (globalWidth * 0.82), globalHeight);

		// Main Menu
		initMainMenu();

		// Registered here and started later by the HOWTOPLAY_WARBATTLE branch of
		// MessageGameObject.onTouch.
		room.addRoomTimer(room1Timer);

		// The controller holds state shared by all modes (delay, spawnInterval, the score
		// thresholds, gameState), so switching modes carries those counters over.
		roomController = new MyRoomController();
		roomController.addRoom(room);
		// Started with gameState at STATE_PRERUN, so its onStep only clears text until a
		// how-to-play message sets STATE_RUNNING.
		roomController.currentRoom.start();
	}

	/**
	 * Rebuilds the HUD pieces instead of moving them: each old object is destroyed, its field
	 * replaced and a fresh one added at its on-screen position. Because the fields are replaced,
	 * code that reads healthDummy, menu or diamondButton afterwards reaches the new objects. War
	 * Battle gets no health object. Delta Force calls this on start, on level complete and on
	 * retry after failing.
	 */
	public void initMenuNHealth() {
		// Health (not shown in War Battle)
		if (whichGame != MyConstants.WAR_BATTLE) {
			// The replacement HealthDummy gets the same setHealthBar values as the one built in
			// the constructor, not the old object's health.
			healthDummy.destroy(Game.DESTROY_SELF);
			healthDummy = null;
			healthDummy = new HealthDummy(sprHealthDummy);
			healthDummy.setHealthBar(20.0f, 0.5f, 0.2f, 32);
			// At y 20 the health counter sits near the top, 100 units in from the right edge.
			room.add(healthDummy, globalWidth - 100, 20);
		}


		// Menu
		menu.destroy(Game.DESTROY_SELF);
		menu = null;
		menu = new Menu(sprMenu);
		room.add(menu, globalWidth - 45, 5);

		// Diamond Button
		diamondButton.destroy(Game.DESTROY_SELF);
		diamondButton = null;
		diamondButton = new DiamondButton(sprDiamondButton);
		// Placed at y 70 below the menu; DiamondButton.onStep draws the diamond count on it
		// wherever it sits.
		room.add(diamondButton, globalWidth - 45, 70);

	}

	/**
	 * Lifts the five game choices onto one row at 30% of the screen height, for example y 96 when
	 * globalHeight is 320; Menu.onTouch sets the same positions when returning to this screen.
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
	/**
	 * One of two background tiles that scroll left one unit per step. When a tile leaves the room
	 * it jumps to one screen width right of the other tile, so the pair leapfrogs and the picture
	 * has no gap. Each tile's onOutsideRoom reads the other tile's field, so the two must exist
	 * together.
	 */
	class ScrollingBackground1 extends GameObject
	{
		public ScrollingBackground1(Sprite _sprite) 
		{
			super(_sprite);
		}
	
		@Override
		public void onCreate()
		{
			setMovementType(Game.MOVELEFT,1);
		}
		
		@Override
		public void onOutsideRoom()
		{
			// For example, with scrollBackground2.x at 150 and globalWidth 480, this tile moves to
			// x 630, just behind its partner.
			x = scrollBackground2.x + globalWidth; 
		}
		
		@Override
		public void onStep()
		{
			// Removing the tiles when a level ends lets initDeltaForce, which builds a pair only
			// when none exists, lay down a fresh pair next time.
			int levelState = room.levelState;
			if(levelState == Game.LEVELSTATE_FAILED || levelState == Game.LEVELSTATE_COMPLETED || roomController.gameState == Game.STATE_PRERUN)
			{
				destroy(Game.DESTROY_SELF);
			}
		}
	}
	
	/**
	 * A touch-driven launcher that tracks the touch height and spends one m16_ammo per separate
	 * touch, spawning an M16Bullet each time.
	 */
	class M16 extends GameObject
	{
		boolean canTouch = true;
		
		public M16(Sprite _sprite) 
		{
			super(_sprite);
		}
		
		@Override
		public void onTouch()
		{
			// canTouch makes a held finger fire only once; onNoTouch rearms it on release.
			if(canTouch == true)
			{
				canTouch = false;
				
				// With m16_ammo at 0 the touch is used up without firing.
				if(m16_ammo > 0)
				{
					m16_ammo--;
					M16Bullet b = new M16Bullet(sprM16Bullet);
					createObject(b, width + 2 , y + 50);
				}
			}
		}
		
		@Override
		public void onNoTouch()
		{
			canTouch = true;
		}
		
		@Override
		public void onStep()
		{
			// Kept 50 units above the touch point on every step.
			y = room.touchedY - 50;
			int levelState = room.levelState;
			if(levelState == Game.LEVELSTATE_FAILED || levelState == Game.LEVELSTATE_COMPLETED || roomController.gameState == Game.STATE_PRERUN)
			{
				destroy(Game.DESTROY_SELF);
			}
		}
	}

	/**
	 * A single-frame flash that the Gun creates beside each bullet.
	 */
	class MuzzleFlash extends GameObject
	{
		int life = 0;
		public MuzzleFlash(Sprite _sprite)
		{
			super(_sprite);
		}
		
		@Override
		public void onCreate()
		{
		}
		
		@Override
		public void onStep()
		{
			// life reaches 1 on the first step, so the flash is removed after one step on screen.
			life++;
			if(life == 1)
			{ // it's very quick...
				destroy(Game.DESTROY_SELF);
			}
		}
	}
	
	/**
	 * Follows the gun each step, crossHairOffset above it. Bullet.onOutsideRoom removes it when a
	 * shot leaves the room, and doTaskEliteForce adds a new one on its next spawn if none remains.
	 */
	class CrossHair extends GameObject
	{
		public CrossHair(Sprite _sprite) 
		{
			super(_sprite);
		}
	
		@Override
		public void onStep()
		{
			// With gun.y at 224 and crossHairOffset at 100, the crosshair sits at y 124.
			x = gun.x;
			y = gun.y - crossHairOffset;
		}
	}
	
	/**
	 * A War Battle button that only animates: tile column 4 shows row 0 at rest and row 1 while
	 * pressed, and a press plays the click sound.
	 */
	class ButtonBeamMarine extends GameObject
	{
		public boolean canTouch = true;
		public ButtonBeamMarine(SpriteTile _spriteTile, int frameWidth, int frameHeight) 
		{
			super(_spriteTile, frameWidth, frameHeight);
		}
	
		@Override
		public void onCreate()
		{
			setSpriteTile(4, 0);
		}
		
		@Override
		public void onTouch()
		{
			// canTouch keeps a held press from replaying the click on every step.
			if(canTouch == true)
			{
				canTouch = false;
				playClickSound();
				setSpriteTile(4, 1);
			}
		}
		
		@Override
		public void onNoTouch()
		{
			canTouch = true;
			setSpriteTile(4, 0);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// REFERENCES
	///////////////////////////////////////////////////////////////////////////////////////////////
	DiamondBlue diamondBlue;
	Humvee humvee;
	MuzzleFlash muzzleFlash;
	M16 m16;
	
	/**
	 * Both halves are created by initDeltaForce and by the MESSAGE_FAIL retry path; each half
	 * positions itself from the other.
	 */
	ScrollingBackground1 scrollBackground1;
	ScrollingBackground2 scrollBackground2;
	EnemyMasked enemyMasked;
	M16Button m16Button;
	/**
	 * EnemyMasked clears the flag matching its type when it dies; doTaskEliteForce checks these
	 * flags before placing a masked enemy at the matching spot.
	 */
	boolean isMaskedLeft, isMaskedRight, isMaskedLeftTop, isMaskedRightTop;
	GrenadeFrag grenadeFrag;
	GrenadeDFButton grenadeDFButton;
	/**
	 * Holds the latest soldier made by doTaskEliteForce cases 0 and 1; earlier ones stay in the
	 * room without a field.
	 */
	SoldierFacingFront soldierFacingFront;
	
	/**
	 * Set by SelectGame when the DESERT_STORM_CS choice is touched; that choice starts no mode and
	 * leaves the select screen up.
	 */
	public boolean isToDownloadDesertStormCS = false;

	//////////////////////////////////////////////////////////////////////////////////////////////
	// GLOBAL GAME VARIABLES
	//////////////////////////////////////////////////////////////////////////////////////////////
	int panelHeight = (int)(globalHeight * 0.6) + 20;
	/**
	 * Left marines start at x 72, just right of the left command center at x 0; right marines
	 * start at globalWidth - 72, the x where addObjects places the right center. panelHeight above
	 * is the War Battle button row: 60% of the height plus 20, for example 212 when globalHeight
	 * is 320. Trainers appear 20 above it and the Select label 30 below it.
	 */
	int initialXPosLeftMarine = 72;
	/**
	 * Marines start 20 units below the command centers, which sit at 40% of the height; with
	 * globalHeight 320 that is y 148.
	 */
	int initialYPosLeftMarine = (int) (globalHeight * 0.4) + 20;
    int initialXPosRightMarine = globalWidth - 72;
	int initialYPosRightMarine = (int) (globalHeight * 0.4) + 20;
	/**
	 * Both sides start with MARINE_CREDIT (50). doTaskWarBattle restores it on failure and before
	 * a level starts, and Room1Timer adds 15 to the left side every tenth call.
	 */
	int leftMarineCredit = MARINE_CREDIT;
	int rightMarineCredit = MARINE_CREDIT;
	/**
	 * Counts living right-side marines. Room1Timer stops adding while it is above 8, a dying right
	 * marine lowers it, and addObjects resets it to 0.
	 */
	int rightMarineCount = 0;
	/**
	 * Set when a marine button touch could not start training; doTaskWarBattle shows the warning
	 * while it is true.
	 */
	boolean notEnoughCredit = false;
	/**
	 * Counts running War Battle steps; when it passes 50 it resets and clears notEnoughCredit.
	 */
	int notEnoughCreditMsgCounter = 0;
	int warBattleFixDelay = 0;

	//////////////////////////////////////////////////////////////////////////////////////////////
	// GLOBAL GAME VARIABLES
	//////////////////////////////////////////////////////////////////////////////////////////////
	int score = 0;
	/**
	 * Rises by one per 1000 points in every mode except War Battle, where MESSAGE_LEVEL_COMPLETE
	 * raises it instead. Spawn rates, enemy health and the battle changes at 7, 13 and 19 all read
	 * it.
	 */
	int level = 1;
	/**
	 * Holds one of the MyConstants game values; it stays 0 until a select choice is touched, and 0
	 * matches no mode branch.
	 */
	int whichGame = 0; //see MyConstants
	/**
	 * Diamonds collected; MyRoomController resets it to 0 whenever a level fails.
	 */
	int diamonds = 0;
	/**
	 * Each flag makes its battle change in MyRoomController.onStep happen once, because level can
	 * stay at 7, 13 or 19 for many steps.
	 */
	boolean isBattle1ChangeDone = false;
	boolean isBattle2ChangeDone = false;
	boolean isBattle3ChangeDone = false;
	
	/**
	 * Shots for the Elite Force gun and the Counter Siege tower. Kills and pickups add to it, and
	 * the fail screen refills it to 50 only when it is empty.
	 */
	int ammo = 50;
	int grenade = 0;
	/**
	 * Vertical gap between the gun and the crosshairs.
	 */
	int crossHairOffset = 100;
	/**
	 * M16 rounds in Delta Force. M16PowerUp adds 500, and the fail screen refills it to 500 only
	 * when the ammo is empty and a new M16Button had to be built.
	 */
	int m16_ammo = 500;
	/**
	 * Delta Force grenades: GrenadeDFPowerUp adds 200 and each thrown grenade takes one;
	 * initDeltaForce and the fail path check it before adding the grenade button.
	 */
	int grenade_df_count = 0;
	
	/**
	 * doTaskDeltaForce picks its wave type as deltaForceLevel % 6; each Delta Force level complete
	 * raises it.
	 */
	int deltaForceLevel = 0;
	/**
	 * Room1Timer picks its spawn mix as warBattleLevel % 10; SelectGame sets it to 1 and each War
	 * Battle level complete raises it.
	 */
	int warBattleLevel = 0;
	
	public boolean isLevel1Completed = false;
	
	boolean isMsgCleared = false;
	boolean isAllLevelCompleted = false;
	
	boolean isWarBattleObjectsAdded = false;
	//////////////////////////////////////////////////////////////////////////////////////////////
	// SPRITES
	//////////////////////////////////////////////////////////////////////////////////////////////
	Sprite sprMenu;
	/**
	 * Sprite and SpriteTile fields are loaded once in the constructor and shared by every object
	 * built from them; users of a SpriteTile pass a frame width and height and pick frames with
	 * setSpriteTile(column, row).
	 */
	Sprite sprMessageHowToPlayEliteF;
	Sprite sprMessageHowToPlayDeltaForce;
	Sprite sprMessageHowToPlayCounterS;
	Sprite sprMessageHowToPlayWarBattle;
	Sprite sprMessageFail;
	Sprite sprMessageCompleteBattle1;
	Sprite sprMessageCompleteBattle2;
	Sprite sprMessageCompleteBattle3;
	Sprite sprEliteForce;
	Sprite sprDeltaForce;
	Sprite sprCounterSiege;
	Sprite sprWarBattle;
	Sprite sprDesertWarCS;
	
	Sprite sprDiamondButton;
	SpriteTile sprtDiamondBlueCounterSiege;
	
	Sprite sprMessageComplete;
	
	Sprite sprGun;
	Sprite sprCrossHair;
	Sprite sprBullet;
	Sprite sprEnemyMasked;
	Sprite sprMuzzleFlash;
	
	Sprite sprShootButton;
	SpriteTile sprtMuzzleFlash;
	
	Sprite sprHealthDummy;
	SpriteTile sprtGrenadeFrag;
	SpriteTile sprtSoldierFacingFront;
	SpriteTile sprtDiamondBlue;
	SpriteTile sprtBloodSpatter;
	SpriteTile sprtHealthPotion;
	SpriteTile sprtRightTank;
	SpriteTile sprtSoldierML;
	SpriteTile sprtSoldierML2;
	Sprite sprM16Bullet;
	
	SpriteTile sprtGrenadeDeltaF;
	
	Sprite sprBulletDeltaF_Enemy;
	Sprite sprHumvee;
	Sprite sprGunshipBomb;

	Sprite sprScrollingBackground;
	
	SpriteTile sprtHumvee;
	Sprite sprM16;
	SpriteTile sprtM16Button;
	Sprite sprGrenadeDeltaFLauncher;
	Sprite sprGrenadeButton;
	SpriteTile sprtGrenadeDeltaFButton;
	SpriteTile sprtMotorcycleEnemy;
	SpriteTile sprtReconEnemy;
	SpriteTile sprtTankDeltaForce;
	SpriteTile sprtGunship;
	
	SpriteTile sprtTank;
	Sprite sprBall;
	SpriteTile sprtTower;
	Sprite sprRocket;
	/**
	 * The one Tower instance. PowerUp sets its isPowerUp flag and MyRoomController clears it on
	 * failure; the flag switches the tower's shots from Ball to LeftRocket.
	 */
	Tower tower;
	
	SpriteTile sprtSoldierRifle;
	SpriteTile sprtLeftRocket;
	
	SpriteTile sprtPowerUp;
	Sprite sprLeftCommandCenter;
	Sprite sprRightCommandCenter;
	Sprite sprLeftWall;
	Sprite sprRightWall;
	
	Sprite sprBulletRifle;
	
	Sprite sprTraining ;//trainer
	SpriteTile sprButtonTile;
	SpriteTile sprTileFonts;
	
	SpriteTile sprTileLeftRifleMarine;
	SpriteTile sprTileRightRifleMarine;
	SpriteTile sprTileLeftSniperMarine;
	SpriteTile sprTileRightSniperMarine;
	SpriteTile sprTileLeftRocketMarine;
	SpriteTile sprTileRightRocketMarine;
	SpriteTile sprTileLeftFlameMarine;
	SpriteTile sprTileRightFlameMarine;
	SpriteTile sprTileLeftFlame;
	SpriteTile sprTileRightFlame;
	SpriteTile sprTileLeftRocket;
	SpriteTile sprTileRightRocket;
	SpriteTile sprTime;
	LeftCommandCenter leftCommandCenter;
	RightCommandCenter rightCommandCenter;
	ButtonBeamMarine bBeamMarine;
	ButtonFlameMarine bFlameMarine;
	ButtonRocketMarine bRocketMarine;
	ButtonSniperMarine bSniperMarine;
	ButtonRifleMarine bRifleMarine;
	/**
	 * The War Battle spawner, registered as the room timer.
	 */
	Room1Timer room1Timer;

	//////////////////////////////////////////////////////////////////////////////////////////////
	// GAME OBJECTS
	//////////////////////////////////////////////////////////////////////////////////////////////
	Menu menu;
	
	/**
	 * Message objects are shown at y 0 and hidden at y globalHeight. Several can be at 0 at once,
	 * and the controller checks goMessageLevelComplete and goMessageFail to pause the mode tasks.
	 */
	MessageGameObject goMessageHowToPlayEliteF;
	MessageGameObject goMessageHowToPlayDeltaForce;
	MessageGameObject goMessageHowToPlayCounterS;
	MessageGameObject goMessageHowToPlayWarBattle;
	MessageGameObject goMessageFail;
	MessageGameObject goMessageCompleteBattle1;
	MessageGameObject goMessageCompleteBattle2;
	MessageGameObject goMessageCompleteBattle3;
	MessageGameObject goMessageLevelComplete;
	DiamondButton diamondButton; 
	SelectGame gameEliteForce;
	SelectGame gameDeltaForce;
	SelectGame gameCounterSiege;
	SelectGame gameWarBattle;
	SelectGame gameDesertStormCS;
	/**
	 * initMenuNHealth replaces this object in Delta Force, so other classes must read it through
	 * this field rather than keep a copy.
	 */
	HealthDummy healthDummy;
	
	Gun gun;
	CrossHair crossHair;
	CrossHairPermanent crossHairPermanent;
	ShootButton shoot;
	
	//////////////////////////////////////////////////////////////////////////////////////////////
	// ROOM AND ROOM CONTROLLER
	//////////////////////////////////////////////////////////////////////////////////////////////
	Room room;
	/**
	 * gameState lives on the controller, not the room; every unit's self-removal test reads it
	 * through this field.
	 */
	public MyRoomController roomController;

	/**
	 * A Delta Force M16 refill that drifts left 5 units per step and is removed near the left edge
	 * unless the humvee reaches it first.
	 */
	class M16PowerUp extends GameObject implements Collectible{

		public M16PowerUp(SpriteTile _spriteTile, int frameWidth, int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}
		@Override
		public void onCreate() {
			setSpriteTile(0, 0);
		}
		@Override
		public void onStep() {
			// x is moved directly rather than through setMovementType, so the speed is fixed at 5
			// per step.
			x-=5;
			if(x<10)
				this.destroy(Game.DESTROY_SELF);
		}
		@Override
		public void onCollide() {
			// picked up when the humvee drives into it
			if(objectCollided.getClass() == Humvee.class){
				this.destroy(Game.DESTROY_SELF);
				// Each pickup adds 500 to whatever ammo remains.
				m16_ammo+=500;
				playCollectSound();
			}
		}
	}

	/**
	 * Per-step War Battle logic, called by MyRoomController.onStep while the level runs and no
	 * result message is up. It draws the status text, decides the level's end from the two command
	 * centers' health, and resets credits and buttons when the level fails, is about to start
	 * (ROOMSTATE_PRERUN) or has just ended (ROOMSTATE_POSTRUN). The unit classes only remove
	 * themselves; win and loss are set here.
	 */
	public void doTaskWarBattle() {
		// Once credit is back to 50, the warning clears even before its counter runs out.
		if(this.leftMarineCredit >=50){
			this.notEnoughCredit = false;
		}
		// When the room carries its own health bar, that health reaching 0 fails the room and
		// calls cleanRoom.
		if (roomController.currentRoom.levelState == Game.LEVELSTATE_UNCOMPLETED && roomController.currentRoom.gotHealthBar)
			if(roomController.currentRoom.roomHealthBar.health<=0)
			{
				roomController.currentRoom.failed();
				cleanRoom();
			}
		if(room.levelState!=Game.LEVELSTATE_FAILED)
			if(room.roomState == Game.ROOMSTATE_RUNNING){

				// The text objects are rebuilt on every step, so the previous step's text is
				// cleared first.
				messageobject2.clear();
				messageobject.clear();

				message1 = new MessageObjectTTF(Color.WHITE, 18, Align.LEFT);				
				// Example output: LVL: 2   Score: 150   Credits: 35.
				message1.show("LVL: "+this.level+"   Score: "+this.score+
						"   Credits: "+this.leftMarineCredit, 5, 25);
				if(notEnoughCredit){
					message9 = new MessageObjectTTF(Color.WHITE, 18, Align.CENTER);				
					message9.show("NOT ENOUGH CREDITS", globalWidth/2, (globalHeight/2)-50);
				}else{
					// A blank string at 5,100 takes the warning's place when it is off.
					message9 = new MessageObjectTTF(Color.WHITE, 18, Align.LEFT);				
					message9.show("                    ", 5, 100);
				}

				// The counter runs on every running step and is not reset when a warning starts,
				// so a warning lasts from 1 to about 51 steps. If the counter is at 40 when a
				// button sets the flag, the warning clears 11 steps later.
				this.notEnoughCreditMsgCounter+=1;
				if(this.notEnoughCreditMsgCounter > 50){
					this.notEnoughCreditMsgCounter=0;
					this.notEnoughCredit = false;
				}

				message3= new MessageObjectTTF(Color.WHITE, 18, Align.LEFT);				
				// The label sits left of the button row: with globalWidth 480 it is at x 76, 30
				// units below panelHeight.
				message3.show("Select:", ((int)(globalWidth*0.2))-20, this.panelHeight+30);
			}

		if(roomController.currentRoom.levelState == Game.LEVELSTATE_FAILED)
			roomController.disableTouch(5);

		// The win text is redrawn on every step while the level stays completed.
		if(room.levelState == Game.LEVELSTATE_COMPLETED){			
			message4 = new MessageObjectTTF(Color.WHITE, 20, Align.LEFT);
			message5 = new MessageObjectTTF(Color.WHITE, 20, Align.LEFT);
			message6 = new MessageObjectTTF(Color.WHITE, 20, Align.LEFT);

			message4.show("WELL DONE", 10, 100);
			message5.show("You have won this battle", 10, 150);
			message6.show("Touch screen to go to next Level", 10, 200);
			roomController.disableTouch(1);
		}

		// The right command center falling to 0 wins the level. The left check comes second, so if
		// both centers reach 0 in the same step the level ends failed.
		if(rightCommandCenter.objectHealth <= 0)
		{
			room.levelState = Game.LEVELSTATE_COMPLETED;			
			roomController.disableTouch(2);
		}
		if(leftCommandCenter.objectHealth <= 0)
		{			
			room.levelState = Game.LEVELSTATE_FAILED;	
			roomController.disableTouch(2);
		}		

		if(room.levelState == Game.LEVELSTATE_FAILED){			

			// Credits and buttons are reset on every failed step, so buttons a trainer had closed
			// are open again when play restarts.
			this.leftMarineCredit = MARINE_CREDIT;
			this.rightMarineCredit = MARINE_CREDIT;
			this.notEnoughCredit = false;
			this.enableButtons();

		}else if (roomController.currentRoom.roomState == Game.ROOMSTATE_PRERUN)	{

			// ROOMSTATE_PRERUN is handled by starting the room at once, with both sides back at
			// MARINE_CREDIT.
			roomController.currentRoom.start();
			this.leftMarineCredit = MARINE_CREDIT;
			this.rightMarineCredit = MARINE_CREDIT;
			this.notEnoughCredit = false;
			this.enableButtons();

		}else if (roomController.currentRoom.roomState == Game.ROOMSTATE_POSTRUN){
			// level is capped at 10 here, and isAllLevelCompleted records that the cap was
			// reached; credits are not reset, so they carry into the next level.
			if(level > 10){
				level = 10;
				isAllLevelCompleted = true;
			}			
			this.notEnoughCredit = false;
			roomController.currentRoom.start();
			this.enableButtons();
		}
	}

	/**
	 * Counter Siege spawner. Every 100 steps it rolls 1 in 2 for a soldier and, from level 2, 1 in
	 * 2 for a tank. From level 3 it also makes level - 1 rocket attempts, each with a 3 in 20
	 * chance of a rocket at one of three heights around the middle.
	 */
	public void doTaskCounterSiege(){		
		// roomController.delay is shared with the other modes' spawners, so a partial count
		// carries over when the mode changes.
		roomController.delay+=1;
		if(roomController.delay >= 100){

			roomController.delay=0;

			if(random.nextInt(2) == 0){
				SoldierRifle sr = new SoldierRifle(sprtSoldierRifle, 20, 20);
				room.add(sr, globalWidth, (int)(globalHeight*0.6));
			}

			if(level>=2)
				if(random.nextInt(2) == 0){
					Tank tank = new Tank(sprtTank, 60, 50);
					room.add(tank, globalWidth, (int)(globalHeight*0.6));
				}

			// loops is capped at 50, so the loop below runs at most 49 times. At level 5 it runs 4
			// times (i = 2 to 5), about 0.6 rockets per wave on average.
			int loops=level;
			if(level> 50){
				loops=50;
			}

			if(level >= 3)
				for(int i=2;(i<loops+1);i++)
				{
					// Values 3 to 19 add nothing, which keeps rockets rare.
					switch(random.nextInt(20))
					{
					case 0:
						Rocket rocket = new Rocket(sprRocket);
						// A random extra x of up to 255 beyond the right edge staggers rockets
						// made in the same wave.
						room.add(rocket, globalWidth+(random.nextInt(256)), globalHeight/2);
						break;

					case 1:
						Rocket rocket1 = new Rocket(sprRocket);
						room.add(rocket1, globalWidth+(random.nextInt(256)), (globalHeight/2)-15);
						break;

					case 2:
						Rocket rocket2 = new Rocket(sprRocket);
						room.add(rocket2, globalWidth+(random.nextInt(256)), (globalHeight/2)+15);
						break;
					}
				}
		}
	}

	/**
	 * Places War Battle's fixed pieces, building each group only when none is in the room, so
	 * calling it again on restart does not stack copies. rightMarineCount goes back to 0 because
	 * right-side marines remove themselves when a level ends.
	 */
	public void addObjects(){
		rightMarineCount = 0;

		// Only the left center is counted, and both centers are rebuilt together; the new
		// instances replace the fields that doTaskWarBattle and the projectiles compare against.
		if(getInstanceCount(LeftCommandCenter.class)==0){

			leftCommandCenter = new LeftCommandCenter(sprLeftCommandCenter);
			rightCommandCenter = new RightCommandCenter(sprRightCommandCenter);

			// Both centers get the same setHealthBar values, so the two sides start level.
			leftCommandCenter.setHealthBar(10.0f, 0.5f, 0.2f, 72);
			rightCommandCenter.setHealthBar(10.0f, 0.5f, 0.2f, 72);
			// With globalHeight 320 both centers sit at y 128, the left one at x 0 and the right
			// one at globalWidth - 72.
			room.add(leftCommandCenter, 0, (int)(globalHeight*0.4));
			room.add(rightCommandCenter, globalWidth-72, (int)(globalHeight*0.4));
		}

		//add control buttons
		if(getInstanceCount(ButtonRocketMarine.class)==0){

			// Only ButtonRocketMarine is counted, and all four buttons are rebuilt together.
			// Replacing the fields is what lets enableButtons, disableButtons and Trainer reach
			// the buttons now on screen.
			bFlameMarine = new ButtonFlameMarine(sprButtonTile, 50, 50);
			bRocketMarine= new ButtonRocketMarine(sprButtonTile, 50, 50);
			bSniperMarine = new ButtonSniperMarine(sprButtonTile, 50, 50);
			bRifleMarine = new ButtonRifleMarine(sprButtonTile, 50, 50);

			// On a 480-wide screen the row reads rifle at 144, sniper at 192, flame at 240 and
			// rocket at 288, all at panelHeight.
			room.add(bRocketMarine,(int)(globalWidth*0.6) ,panelHeight);
			room.add(bFlameMarine,(int)(globalWidth*0.5),panelHeight);
			room.add(bSniperMarine,(int)(globalWidth*0.4), panelHeight);
			room.add(bRifleMarine,(int)(globalWidth*0.3),panelHeight);
		}
	}

	/**
	 * Reopens all four War Battle buttons; doTaskWarBattle calls it on failure, before start and
	 * after a level ends, so no training lock carries across levels.
	 */
	public void enableButtons(){
		bRifleMarine.canCreateMarine=true;
		bSniperMarine.canCreateMarine=true;
		bFlameMarine.canCreateMarine=true;
		bRocketMarine.canCreateMarine=true;
	}

	/**
	 * Elite Force spawner. Each step it counts roomController.delay toward spawnInterval (100 -
	 * level, never below 10, for example 95 at level 5), and on reaching it picks one enemy from a
	 * pool that grows with level. On each spawn it also restores the crosshair if none exists and
	 * sometimes drops a health potion.
	 */
	public void doTaskEliteForce() {
		int n=0;
		int healthBar=0;
		int enemy=0;
		int enemyTypes=3;

		roomController.delay+=1;
		roomController.spawnInterval=100-level;
		if(roomController.spawnInterval<10)
			roomController.spawnInterval=10;

		// Spawning is gated on spawnInterval, so past level 90 a spawn still comes every 10 steps.
		if(roomController.delay >= roomController.spawnInterval){

			// No enemy spawns while a DiamondBlue is on screen. The return comes before delay is
			// reset, so the spawn fires on the first step after the diamond goes.
			if(getInstanceCount(DiamondBlue.class) >0)
				return;

			roomController.delay=0;
			// Counted before spawning, so a missing crosshair is restored in the same pass.
			n = getInstanceCount(CrossHair.class);

			// Pool size by level: 4 at level 1 (cases 0 to 3), 5 at level 2, 6 at level 3 and 10
			// from level 4. Grenades therefore appear from level 2, and tanks and the lower masked
			// spots from level 4.
			enemyTypes=4;
			if(level>=2)
				enemyTypes=5;
			if(level>=3)
				enemyTypes=6;
			if(level>=4)
				enemyTypes=10;
			
			// healthBar is the level, capped at 4.
			healthBar=level;
			if(healthBar>4)
				healthBar=4;
			
			// Cases 0-1 give a walking soldier, 2-3 a masked enemy at the top, 4-5 a grenade, 6-7
			// a masked enemy lower down and 8-9 a tank, so each type takes two of the ten values.
			enemy=random.nextInt(enemyTypes);

			enemyMasked = new EnemyMasked(sprEnemyMasked);
			enemyMasked.setHealthBar(healthBar, 0.5f, 0.2f,35,true);
			// shootDelay becomes the bound of EnemyMasked's 1-in-shootDelay shot each step: 198 at
			// level 1, 180 at level 10.
			enemyMasked.shootDelay = 200-(level*2);

			// Soldiers appear in the middle third of the width: x from 144 to 287 on a 480-wide
			// screen.
			int xPos =(int)(globalWidth*0.3) + random.nextInt((int)(globalWidth*0.3));

			switch(enemy){

			case 0:
				soldierFacingFront = new SoldierFacingFront(sprtSoldierFacingFront, 50, 70);
				soldierFacingFront.setHealthBar(healthBar, 0.5f, 0.2f, 35, true);
				room.add(soldierFacingFront,xPos, (int)(globalHeight*0.2) );
				break;

			case 1:
				soldierFacingFront = new SoldierFacingFront(sprtSoldierFacingFront, 50, 70);
				soldierFacingFront.setHealthBar(healthBar, 0.5f, 0.2f, 35, true);
				room.add(soldierFacingFront,xPos, (int)(globalHeight*0.2) );
				break;

			case 2:
				// A masked enemy is placed only when its spot's flag is clear; otherwise this
				// spawn adds nothing.
				if(!isMaskedLeftTop){
					enemyMasked.type = MyConstants.MASKED_LEFT;
					room.add(enemyMasked, (int)(globalWidth*0.1), (int)(globalHeight*0.15));
				}
				break;

			case 3:
				if(!isMaskedRightTop){
					enemyMasked.type = MyConstants.MASKED_LEFT;
					room.add(enemyMasked, (int)(globalWidth*0.7), (int)(globalHeight*0.15));
				}
				break;

			case 4:
				grenadeFrag = new GrenadeFrag(sprtGrenadeFrag, 90,90);
				// Grenades land at x 50 to 349 on a 480-wide screen, clear of both edges.
				room.add(grenadeFrag, random.nextInt(globalWidth-180)+50 , (int)(globalHeight*0.2));
				break;

			case 5:
				grenadeFrag = new GrenadeFrag(sprtGrenadeFrag, 90,90);
				room.add(grenadeFrag, random.nextInt(globalWidth-180)+50 , (int)(globalHeight*0.2));
				break;

			case 6:
				if(!isMaskedLeft){
					enemyMasked.type = MyConstants.MASKED_LEFT;
					room.add(enemyMasked, (int)(globalWidth*0.3), (int)(globalHeight*0.2));
				}
				break;

			case 7:
				if(!isMaskedRight){
					enemyMasked.type = MyConstants.MASKED_RIGHT;
					room.add(enemyMasked, (int)(globalWidth*0.6), (int)(globalHeight*0.2));
				}
				break;

			case 8:
			{
				// Tanks get a fixed setHealthBar value of 20, whatever the level.
				RightTank rightTank = new RightTank(sprtRightTank,50,46 );
				rightTank.setHealthBar(20f, 0.5f, 0.2f, 35,true);
				room.add(rightTank, (int)(globalWidth*0.45), (int)(globalHeight*0.19));
				break;
			}
				
			case 9:
			{
				RightTank rightTank = new RightTank(sprtRightTank,50,46 );
				rightTank.setHealthBar(20f, 0.5f, 0.2f, 35,true);
				room.add(rightTank, (int)(globalWidth*0.45), (int)(globalHeight*0.19));
				break;
			}
			}

			// No CrossHair existed at the start of this pass, so a new one is placed above the
			// gun.
			if(n ==0){
				crossHair = new CrossHair(sprCrossHair);
				room.add(crossHair, gun.x-50 ,  gun.y-crossHairOffset);
			}
			
			// A potion is offered only when health is below 4, no potion is on screen, and a 1 in
			// 4 roll passes.
			if(healthDummy.objectHealth<4f&&getInstanceCount(HealthPotion.class)==0&&random.nextInt(4)==1){				
				HealthPotion healthPotion=new HealthPotion(sprtHealthPotion,90,90);
				room.add(healthPotion,(globalWidth/2)-45,(globalHeight/2)-45);
			}
			
		}
	}

	/**
	 * Delta Force spawner. Every 100 steps it may add a power-up when the score sits on a multiple
	 * of 200 or 300. It then adds a wave whose type is deltaForceLevel % 6, placing units at the
	 * right edge in lanes at 40%, 50% and 60% of the height.
	 */
	public void doTaskDeltaForce(){		

		roomController.delay+=1;

		int h1=0;
		int h2=0;
		int h3=0;		
		int leftSoldierHealthBar=2;
		int motorcycleHealthBar=4;
		int reconEnemyHealthBar=5;
		int tankDeltaForceHealthBar=20;

		if(roomController.delay >= 100){
			roomController.delay=0;

			// With globalHeight 320 the lanes are y 128, 160 and 192.
			h1=(int)(globalHeight*0.4);
			h2=(int)(globalHeight*0.5);
			h3=(int)(globalHeight*0.6);

			// A power-up is tied to the exact score, so it appears only if the score equals a
			// multiple on a wave step. The 10 points added afterwards move the score off that
			// multiple, so the same power-up is not offered on the next wave. At score 600 the 200
			// test wins unless an M16PowerUp is already present, in which case the grenade
			// power-up is tried.
			if(score>0)			
				if((score%200==0)&&(getInstanceCount(M16PowerUp.class)==0)){
					M16PowerUp m16PowerUp=new M16PowerUp(sprtM16Button,40,40);
					room.add(m16PowerUp, globalWidth, h1);
					score+=10;
				}else if((score%300==0)&&(getInstanceCount(GrenadeDFPowerUp.class)==0)){
					GrenadeDFPowerUp grenadeDeltaForcePowerUp=new GrenadeDFPowerUp(sprtGrenadeDeltaFButton,40,40);
					room.add(grenadeDeltaForcePowerUp, globalWidth, h1);
					score+=10;
				}

			// Wave types: 0 gives soldiers in up to three lanes, 1 one zigzagging soldier, 2
			// motorcycles, 3 recon units, 4 tanks and 5 one gunship at y 50. Each placement is its
			// own 1 in 2 roll, so a wave can be empty.
			switch(deltaForceLevel%6){

			case 0:
				if(random.nextInt(2)==0){
					SoldierMovingLeft sml = new SoldierMovingLeft(sprtSoldierML, 20, 24);
					sml.setHealthBar(leftSoldierHealthBar, 0.5f, 0.2f, 20, true);
					room.add(sml, globalWidth, h1);
				}
				if(random.nextInt(2)==0){
					SoldierMovingLeft sml = new SoldierMovingLeft(sprtSoldierML, 20, 24);
					sml.setHealthBar(leftSoldierHealthBar, 0.5f, 0.2f, 20, true);
					room.add(sml, globalWidth, h2);
				}
				if(random.nextInt(2)==0){
					SoldierMovingLeft sml = new SoldierMovingLeft(sprtSoldierML, 20, 24);
					sml.setHealthBar(leftSoldierHealthBar, 0.5f, 0.2f, 20, true);
					room.add(sml, globalWidth, h3);
				}
				break;

			case 1:
				if(random.nextInt(2)==0){
					SoldierMovingLeft2 sml2 = new SoldierMovingLeft2(sprtSoldierML2, 20, 25);
					sml2.setHealthBar(leftSoldierHealthBar, 0.5f, 0.2f, 20, true);
					room.add(sml2, globalWidth, h2);
				}
				break;

			case 2:
				if(random.nextInt(2)==0){
					MotorcycleEnemy m = new MotorcycleEnemy(sprtMotorcycleEnemy, 50, 38);
					m.setHealthBar(motorcycleHealthBar, 0.5f, 0.2f, 20, true);
					room.add(m, globalWidth, h1);
				}
				if(random.nextInt(2)==0){
					MotorcycleEnemy m = new MotorcycleEnemy(sprtMotorcycleEnemy, 50, 38);
					m.setHealthBar(motorcycleHealthBar, 0.5f, 0.2f, 20, true);
					room.add(m, globalWidth, h2);
				}
				if(random.nextInt(2)==0){
					MotorcycleEnemy m = new MotorcycleEnemy(sprtMotorcycleEnemy, 50, 38);
					m.setHealthBar(motorcycleHealthBar, 0.5f, 0.2f, 20, true);
					room.add(m, globalWidth, h3);
				}
				break;

			case 3:
				if(random.nextInt(2)==0){
					ReconEnemy r = new ReconEnemy(sprtReconEnemy, 32, 32);
					r.setHealthBar(reconEnemyHealthBar, 0.5f, 0.2f, 20, true);
					room.add(r, globalWidth, h1);
				}
				if(random.nextInt(2)==0){
					ReconEnemy r = new ReconEnemy(sprtReconEnemy, 32, 32);
					r.setHealthBar(reconEnemyHealthBar, 0.5f, 0.2f, 20, true);
					room.add(r, globalWidth, h2);
				}
				if(random.nextInt(2)==0){
					ReconEnemy r = new ReconEnemy(sprtReconEnemy, 32, 32);
					r.setHealthBar(reconEnemyHealthBar, 0.5f, 0.2f, 20, true);
					room.add(r, globalWidth, h3);
				}
				break;

			case 4:
				if(random.nextInt(2)==0){
					TankDeltaForce tankDeltaForce = new TankDeltaForce(sprtTankDeltaForce, 60, 42);
					tankDeltaForce.setHealthBar(tankDeltaForceHealthBar, 0.5f, 0.2f, 50, true);
					room.add(tankDeltaForce, globalWidth, h1);
				}if(random.nextInt(2)==0){
					TankDeltaForce tankDeltaForce = new TankDeltaForce(sprtTankDeltaForce, 60, 42);
					tankDeltaForce.setHealthBar(tankDeltaForceHealthBar, 0.5f, 0.2f, 50, true);
					room.add(tankDeltaForce, globalWidth, h2);
				}if(random.nextInt(2)==0){
					TankDeltaForce tankDeltaForce = new TankDeltaForce(sprtTankDeltaForce, 60, 42);
					tankDeltaForce.setHealthBar(tankDeltaForceHealthBar, 0.5f, 0.2f, 50, true);
					room.add(tankDeltaForce, globalWidth, h3);
				}
				break;

			case 5:
				if(random.nextInt(2)==0){
					GunshipDeltaForce g = new GunshipDeltaForce(sprtGunship, 50, 35);
					g.setHealthBar(tankDeltaForceHealthBar, 0.5f, 0.2f, 50, true);
					room.add(g, globalWidth, 50);
				}
				break;
			}
		}
	}	
	
	/**
	 * Starting credit for both War Battle sides, also used as the reset value.
	 */
	private static final int MARINE_CREDIT =  50;
		

		/**
		 * The right side's base in War Battle. Its health falls only through left-side
		 * projectiles, which test objectCollided == rightCommandCenter, and doTaskWarBattle
		 * declares the win when it reaches 0.
		 */
		class RightCommandCenter extends GameObject
		{
			public RightCommandCenter( Sprite sprite)
			{
				super(sprite);				
			}
		
			
            /**
             * Left empty because the projectiles apply all damage themselves.
             */
            public void onCollide()
			{
			}
			
			public void onStep()
			{
				
				// Removed once levelState is 1 or 3 or gameState is STATE_PRERUN; the same end
				// condition is repeated in every level object below.
				if( room.levelState == Game.LEVELSTATE_COMPLETED || room.levelState == Game.LEVELSTATE_FAILED|| roomController.gameState == Game.STATE_PRERUN )
				{
					destroy(Game.DESTROY_SELF);
				}
			}
		}
		
		/*
		 * Initialize DeltaForce
		 * */
		private void initDeltaForce()
		{
		   // initialize the scrolling background
		   if( getInstanceCount(ScrollingBackground1.class) == 0 )
		   {
			  // Delta Force setup, building each piece only if it is absent so repeated calls from
			  // level complete do not stack copies. It adds the two background halves side by
			  // side, the humvee, the M16 button, and the grenade button when grenades remain.
			  scrollBackground1 = new ScrollingBackground1( sprScrollingBackground  );
              scrollBackground2 = new ScrollingBackground2( sprScrollingBackground );
              room.add( scrollBackground1, 0, 0 ) ;		 
              room.add( scrollBackground2 ,globalWidth, 0);
           }
  
		   if( getInstanceCount(Humvee.class) == 0 )
		   {
			   humvee = new Humvee(sprtHumvee, 75, 40);
		       // The humvee starts at the left edge, its top 40 units above the middle of the
		       // screen.
		       room.add( humvee, 0, globalHeight/2 - 40 );
		   }
		   
		   if( getInstanceCount(M16Button.class) == 0 )
		   {
			   // The M16 button sits at 10% of the width and 50 above the bottom; the grenade
			   // button, when added, sits at 20% on the same row.
			   m16Button = new M16Button(sprtM16Button, 40, 40);
		       room.add( m16Button, (int)(globalWidth *.1), globalHeight - 50 );
		   }
		   // grenade button only appears while grenades remain
		    if( grenade_df_count > 0 && getInstanceCount(GrenadeDFButton.class) == 0 )
		    {
			   grenadeDFButton = new GrenadeDFButton(sprtGrenadeDeltaFButton, 40, 40);
		       room.add( grenadeDFButton, (int)(globalWidth *.2), globalHeight - 50 );		
		    }
		}// end init deltaforce		
		
		// blood spatter
		class BloodSpatter extends GameObject
		{
			/**
			 * Plays frames 0 to 3, three steps each, and removes itself on the step that would
			 * show a fifth frame, about 12 steps in all.
			 */
			int spriteIndex = 0;
			int delay = 0;
			public BloodSpatter ( SpriteTile _spriteTile, int frameWidth, int frameHeight)
			{
				super( _spriteTile, frameWidth, frameHeight );
			}
			
			public void onCreate()
			{
				setSpriteTile ( spriteIndex, 0 ); 
			}
			
			public void onStep()
			{
				delay++;
				
				if ( delay >= 3 )
				{
					delay = 0;
					spriteIndex ++;
					if ( spriteIndex > 3 )
					{
						destroy(Game.DESTROY_SELF);// destroy itself		
					}
					else
					{
						setSpriteTile ( spriteIndex, 0 ); 
					}
					
				}
			
			}
			
		}
		
		
		// bullet
		class Bullet extends GameObject
		{
			
			public boolean isHit = false;
			
			public Bullet( Sprite sprite)
			{
				super(sprite);
			}
		
			public void onCreate()
		    {
		        
	    		// Flies straight up 20 units per step; Elite Force targets react to it by class in
	    		// their own onCollide.
	    		setMovementType( Game.MOVEUP, 20 );
		    }
			
			public void onOutsideRoom()
			{
				destroy(Game.DESTROY_SELF);
			
				// A shot lost off screen also removes the crosshair; doTaskEliteForce restores it
				// on its next spawn.
				if( crossHair != null )
				{
					crossHair.destroy(Game.DESTROY_SELF);
				}	
			}
		}
		
		//bullet rifle
		class BulletRifle extends GameObject
		{
			/**
			 * War Battle rifle round. whichSide 1 is the left player's side and 2 the right
			 * side's; the switch in onCollide damages only units of the other side, so a round
			 * passes through its own side's marines.
			 */
			boolean isHit = false;
			public int whichSide = 0; 
			/**
			 * life 20 at 3 units per step gives about 60 units of range.
			 */
			int life = 20;
			public BulletRifle( Sprite sprite, int whichSide)
			{
				super(sprite);
				this.whichSide = whichSide;
			}
		
			public void onStep()
				{
				    // life counts 19, 18 and so on down to -1, so removal comes on the 21st step.
				    life -- ;
				    if(life < 0 )
				    {
				    	destroy(Game.DESTROY_SELF);
				    }
				    else
				    {
    				      // Movement is set again on each step; side 1 travels right toward the
    				      // right center and side 2 travels left.
    				      switch( whichSide)
    			   		  {
    				    	 case 1:
    					    setMovementType( Game.MOVERIGHT, 3);
    					    break;
    					
    					    case 2:
    					    setMovementType( Game.MOVELEFT, 3);
    					    break;		
    				      }
				    }
			}
			

			public void onOutsideRoom()
			{
				destroy(Game.DESTROY_SELF);
			}
			
			
			public void onCollide()
			{
				switch(whichSide)
				{
				case 1:
					// Hitting the enemy base costs it 1 health and earns the shooter's side one
					// credit.
					if(objectCollided == rightCommandCenter )
				    {
						isHit = true;
				    	rightCommandCenter.objectHealth--;
						leftMarineCredit ++;
						playYellowExplosion();
						playExplosionSound();
						destroy(Game.DESTROY_SELF);
				    }
					else if (objectCollided.getClass() == RifleMarine.class  )
					{
					 RifleMarine rf = (RifleMarine) objectCollided;
					 // A marine of the other side loses 2 health and the shooter's side gains one
					 // credit.
					 if( rf.whichSide == 2 )
					 {
				       isHit = true;
			    	   leftMarineCredit ++;
					   playYellowExplosion();
					   playExplosionSound();
					   destroy(Game.DESTROY_SELF);
					   rf.objectHealth = rf.objectHealth - 2.f;
					 }
					}
					else if (objectCollided.getClass() == SniperMarine.class  )
					{
					 SniperMarine sm = (SniperMarine) objectCollided;
					 if(sm.whichSide == 2)
					 {
				       isHit = true;
			    	   leftMarineCredit ++;
					   playYellowExplosion();
					   playExplosionSound();
					   destroy(Game.DESTROY_SELF);
					   sm.objectHealth = sm.objectHealth - 2.f;
					 }
					}
					else if (objectCollided.getClass() == RocketMarine.class  )
					{
					 RocketMarine rm = (RocketMarine) objectCollided;
					 if(rm.whichSide == 2)
					 {
				       isHit = true;
			    	   leftMarineCredit ++;
					   playYellowExplosion();
					   playExplosionSound();
					   destroy(Game.DESTROY_SELF);
					   rm.objectHealth = rm.objectHealth - 2.f;
					 }
					}
					else if (objectCollided.getClass() == FlameMarine.class  )
					{
					 FlameMarine fm = (FlameMarine) objectCollided;
					 if(fm.whichSide == 2)
					 {
				       isHit = true;
			    	   leftMarineCredit ++;
					   playYellowExplosion();
					   playExplosionSound();
					   destroy(Game.DESTROY_SELF);
					   fm.objectHealth = fm.objectHealth - 2.f;
					 }
					}				
				break;//left side
				
				case 2:
					// Mirror of case 1 for the right side: the left center loses 1 and
					// rightMarineCredit rises.
					if(objectCollided == leftCommandCenter)
				    {
						isHit = true;
						leftCommandCenter.objectHealth--;
						rightMarineCredit ++;
				    	playYellowExplosion();
				    	playExplosionSound();
				    	destroy(Game.DESTROY_SELF);	
				    }
					else if (objectCollided.getClass() == RifleMarine.class  )
					{
					 RifleMarine rf = (RifleMarine) objectCollided;
					 if(rf.whichSide == 1)
					 {
						 isHit = true;
						 rightMarineCredit ++;
					     playYellowExplosion();
					     playExplosionSound();
					     destroy(Game.DESTROY_SELF);	
					     rf.objectHealth =rf.objectHealth -  2.f;
					 }
					}
					else if (objectCollided.getClass() == SniperMarine.class  )
					{
					 SniperMarine sm = (SniperMarine) objectCollided;
					 if(sm.whichSide == 1)
					 {
  					     isHit = true;
  					     rightMarineCredit ++;
  					     playYellowExplosion();
  					     playExplosionSound();
  					     destroy(Game.DESTROY_SELF);	
					     sm.objectHealth -= 2.f;
					 }
					}
					else if (objectCollided.getClass() == RocketMarine.class  )
					{
					 RocketMarine rm = (RocketMarine) objectCollided;
					 if( rm.whichSide == 1)
					 {
						 isHit = true;
						 rightMarineCredit ++;
					     playYellowExplosion();
					     playExplosionSound();
					     destroy(Game.DESTROY_SELF);	
					     rm.objectHealth = rm.objectHealth - 2.f;					 
					 }
					}
					else if (objectCollided.getClass() == FlameMarine.class  )
					{
					 FlameMarine fm = (FlameMarine) objectCollided;
					 if( fm.whichSide == 1)
					 {
						 isHit = true;
						 rightMarineCredit ++;
					     playYellowExplosion();
					     playExplosionSound();
					     destroy(Game.DESTROY_SELF);	
					     fm.objectHealth = fm.objectHealth - 2.f;					 
					 }
					}		
				break;//right side
				}//end switch
			}//end onCollied
		}
		
		// bullet sniper
		class BulletSniper extends BulletRifle
		{
			/**
			 * A longer-range BulletRifle. isHit stops a second collision from counting; left-side
			 * rounds take 2 from marines and right-side rounds take 5.
			 */
			boolean isHit = false;
			public int whichSide = 0; 
			/**
			 * 50 steps at 3 units per step is about 150 units of range.
			 */
			int life = 50;
			public BulletSniper( Sprite sprite, int whichSide)
			{
				super(sprite, whichSide);
				this.whichSide = whichSide;
				// The inherited onStep counts down BulletRifle's life, so it gets this 50.
				super.life = life;
			}
		
			public void onCollide()
			{
				// Once isHit is set, later collisions before removal do nothing.
				if( !isHit )
				{
				  switch(whichSide)
				  {
				  case 1:
					if(objectCollided == rightCommandCenter )
					{
						isHit = true;
						rightCommandCenter.objectHealth--;
						leftMarineCredit ++;
						playYellowExplosion();
						playExplosionSound();
						destroy(Game.DESTROY_SELF);
					}
					else if (objectCollided.getClass() == RifleMarine.class  )
					{
					 RifleMarine rf = (RifleMarine) objectCollided;
					 if( rf.whichSide == 2 )
					 {
				       isHit = true;
			    	   leftMarineCredit ++;
					   playYellowExplosion();
					   playExplosionSound();
					   destroy(Game.DESTROY_SELF);
					   rf.objectHealth = rf.objectHealth - 2.f;
					 }
					}
					else if (objectCollided.getClass() == SniperMarine.class  )
					{
					 SniperMarine sm = (SniperMarine) objectCollided;
					 if(sm.whichSide == 2)
					 {
				       isHit = true;
			    	   leftMarineCredit ++;
					   playYellowExplosion();
					   playExplosionSound();
					   destroy(Game.DESTROY_SELF);
					   sm.objectHealth = sm.objectHealth - 2.f;
					 }
					}
					else if (objectCollided.getClass() == RocketMarine.class  )
					{
					 RocketMarine rm = (RocketMarine) objectCollided;
					 if(rm.whichSide == 2)
					 {
				       isHit = true;
			    	   leftMarineCredit ++;
					   playYellowExplosion();
					   playExplosionSound();
					   destroy(Game.DESTROY_SELF);
					   rm.objectHealth = rm.objectHealth - 2.f;
					 }
					}
					else if (objectCollided.getClass() == FlameMarine.class  )
					{
					 FlameMarine fm = (FlameMarine) objectCollided;
					 if(fm.whichSide == 2)
					 {
				       isHit = true;
			    	   leftMarineCredit ++;
					   playYellowExplosion();
					   playExplosionSound();
					   destroy(Game.DESTROY_SELF);
					   fm.objectHealth = fm.objectHealth - 2.f;
					 }
					}				
				    break;//left side
				
				    case 2:
					if(objectCollided == leftCommandCenter)
				    {
						isHit = true;
						leftCommandCenter.objectHealth--;
						rightMarineCredit ++;
				    	playYellowExplosion();
				    	playExplosionSound();
				    	destroy(Game.DESTROY_SELF);	
				    }
					else if (objectCollided.getClass() == RifleMarine.class  )
					{
					 RifleMarine rf = (RifleMarine) objectCollided;
					 if(rf.whichSide == 1)
					 {
						 isHit = true;
						 rightMarineCredit ++;
					     playYellowExplosion();
					     playExplosionSound();
					     destroy(Game.DESTROY_SELF);	
					     rf.objectHealth =rf.objectHealth -  5.f;
					 }
					}
					else if (objectCollided.getClass() == SniperMarine.class  )
					{
					 SniperMarine sm = (SniperMarine) objectCollided;
					 if(sm.whichSide == 1)
					 {
  					     isHit = true;
  					     rightMarineCredit ++;
  					     playYellowExplosion();
  					     playExplosionSound();
  					     destroy(Game.DESTROY_SELF);	
					     sm.objectHealth -= 5.f;
					 }
					}
					else if (objectCollided.getClass() == RocketMarine.class  )
					{
					 RocketMarine rm = (RocketMarine) objectCollided;
					 if( rm.whichSide == 1)
					 {
						 isHit = true;
						 rightMarineCredit ++;
					     playYellowExplosion();
					     playExplosionSound();
					     destroy(Game.DESTROY_SELF);	
					     rm.objectHealth = rm.objectHealth - 5.f;					 
					 }
					}
					else if (objectCollided.getClass() == FlameMarine.class  )
					{
					 FlameMarine fm = (FlameMarine) objectCollided;
					 if( fm.whichSide == 1)
					 {
						 isHit = true;
						 rightMarineCredit ++;
					     playYellowExplosion();
					     playExplosionSound();
					     destroy(Game.DESTROY_SELF);	
					     fm.objectHealth = fm.objectHealth - 5.f;					 
					 }
					}		
			    	break;//right side
				 }//end switch
				}//fi
			}//end onCollied
		}	
		
		//Button Flame Marine
		
	class ButtonFlameMarine extends GameObject
	{

			/**
			 * Credit needed to start a flamer; Trainer subtracts it only when training finishes,
			 * not on the touch.
			 */
			int cost = 20;
			
			/**
			 * disableButtons clears this on every button when any training starts, so only one
			 * Trainer runs at a time; Trainer.enableButtons and enableButtons reopen them.
			 */
			public boolean canCreateMarine = true;
			public boolean canTouch = true;

			
			
			public ButtonFlameMarine( SpriteTile spriteTile, int frameWidth, int frameHeight)
			{
				super( spriteTile, frameWidth, frameHeight );
			}

			public void onStep()
			{
				if( room.levelState == Game.LEVELSTATE_COMPLETED || room.levelState == Game.LEVELSTATE_FAILED || roomController.gameState == Game.STATE_PRERUN )
				{
					// The button stays while either the battle-2 message or the War Battle
					// how-to-play message is at y 0, and is removed otherwise.
					if( goMessageCompleteBattle2.y != 0 && goMessageHowToPlayWarBattle.y != 0)
					destroy(Game.DESTROY_SELF);
				}	
			} 
				
   			public void onCreate()
			{
				setSpriteTile( 3, 0 );
			}
			
			public void disableButtons()
			{
				bRifleMarine.canCreateMarine = false;
				bSniperMarine.canCreateMarine = false;
				bFlameMarine.canCreateMarine = false;
				bRocketMarine.canCreateMarine = false;
			}

 			public void onTouch()
			{
				if( canTouch )
				{
					canTouch = false;

					playClickSound();
					setSpriteTile(3, 1);	
					
					// A touch while another training is running also lands in the else branch and
					// shows the credit warning, even when credit is enough.
					if( canCreateMarine && leftMarineCredit >= cost )
					{
					  canCreateMarine = false;
					  disableButtons(); 
					  Trainer trainer = new Trainer( sprTraining, Constants.FLAMER_MARINE);
					  trainer.setHealthBar( 1.f, 0.5f, 0.2f, 1 );
					  // The trainer appears above the button row, at panelHeight - 20.
					  createObject( trainer, x, panelHeight - 20 );
	
					}
					else
					{
						notEnoughCredit = true;
					}
				}
			}//end onTouch	
			
			public void onNoTouch()
			{
				// Release restores the rest frame and rearms the touch.
				canTouch = true;
				setSpriteTile( 3, 0 );
			}
	}
		
		
		//Buton Rifle Marine
		
		
		class ButtonRifleMarine extends GameObject
		{

			/**
			 * Rifle training costs 5, deducted by Trainer when it finishes.
			 */
			int cost = 5;
			
			public boolean canCreateMarine = true;
			public boolean canTouch = true;
			
			public ButtonRifleMarine( SpriteTile spriteTile, int frameWidth, int frameHeight )
			{
				super( spriteTile, frameWidth, frameHeight );
			}

			public void onCreate()
			{
				setSpriteTile( 0, 0 );
			}
			
			public void onStep()
			{
				if( room.levelState == Game.LEVELSTATE_COMPLETED || room.levelState == Game.LEVELSTATE_FAILED || roomController.gameState == Game.STATE_PRERUN )
				{
					if( goMessageCompleteBattle2.y != 0 && goMessageHowToPlayWarBattle.y != 0)
					destroy(Game.DESTROY_SELF);
				}	
			} 
				
			public void disableButtons()
			{
				bRifleMarine.canCreateMarine = false;
				bSniperMarine.canCreateMarine = false;
				bFlameMarine.canCreateMarine = false;
				bRocketMarine.canCreateMarine = false;
			}

 			public void onTouch()
			{
				if( canTouch )
				{
					canTouch = false;

					playClickSound();
					setSpriteTile(0, 1);	
					
					if( canCreateMarine && leftMarineCredit >= cost )
					{
					  canCreateMarine = false;
					  disableButtons(); 
					  Trainer trainer = new Trainer( sprTraining, Constants.RIFLE_MARINE);
					  trainer.setHealthBar( 1.f, 0.5f, 0.2f, 1 );
					  createObject( trainer, x, panelHeight - 20 );
	
					}
					else
					{
						notEnoughCredit = true;
					}
				}
			}//end onTouch	
			
			public void onNoTouch()
			{
				canTouch = true;
				setSpriteTile( 0, 0 );
			}

		}
		
		
	//bUtton Rocket Marine
		
		
		class ButtonRocketMarine extends GameObject
		{
			/**
			 * Rocket training costs 40, the most of the four.
			 */
			int cost = 40;
			
			public boolean canCreateMarine = true;
			public boolean canTouch = true;
			
			public ButtonRocketMarine( SpriteTile spriteTile, int frameWidth, int frameHeight )
			{
				super( spriteTile, frameWidth, frameHeight );
			}

			public void onCreate()
			{
				setSpriteTile( 2, 0 );
			}
			
			public void onStep()
			{
				if( room.levelState == Game.LEVELSTATE_COMPLETED || room.levelState == Game.LEVELSTATE_FAILED|| roomController.gameState == Game.STATE_PRERUN )
				{
					if( goMessageCompleteBattle2.y != 0 && goMessageHowToPlayWarBattle.y != 0)
					destroy(Game.DESTROY_SELF);
				}	
			} 
			
			public void disableButtons()
			{
				bRifleMarine.canCreateMarine = false;
				bSniperMarine.canCreateMarine = false;
				bFlameMarine.canCreateMarine = false;
				bRocketMarine.canCreateMarine = false;
			}

			
 			public void onTouch()
			{
				if( canTouch )
				{
					canTouch = false;

					playClickSound();
					setSpriteTile(2, 1);	
					
					// From the starting 50 credits a rocket marine can be trained once; after its
					// 40 is deducted, credit must build back up before another.
					if( canCreateMarine && leftMarineCredit >= cost)
					{
					  canCreateMarine = false;
					  disableButtons(); 
					  Trainer trainer = new Trainer( sprTraining, Constants.ROCKET_MARINE	);
					  trainer.setHealthBar( 1.f, 0.5f, 0.2f, 1 );
					  createObject( trainer, x, panelHeight - 20 );
	
					}
					else
					{
						notEnoughCredit = true;
					}
				}
			}//end onTouch	

			
			public void onNoTouch()
			{
				canTouch = true;
				setSpriteTile( 2, 0 );
			}			
		}
	// Nested game object types of the battle screen: marines, enemies, grenades, bullets,
	// diamonds and the on-screen buttons.

	
	class GrenadeDFButton extends GameObject {

		/**
		 * The Delta Force grenade selector. Selecting it deselects the M16 button and the other
		 * way round, and Humvee.onNoTouch fires whichever is selected. It shows frame 0 while
		 * selected and frame 1 otherwise, and draws grenade_df_count on itself.
		 */
		public GrenadeDFButton(SpriteTile _spriteTile, int frameWidth,int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}
		
		int h = (int)(globalHeight * 0.42);
		boolean canTouch = true;
		public boolean isSelected = false;
		
		public void onCreate() {
			setSpriteTile(0,0);
		}
		
		public void onTouch() {
			// canTouch keeps a held touch from selecting again on every step.
			if (canTouch) {
				canTouch = false;
				isSelected = true;
				if (m16Button!=null) 
					m16Button.isSelected = false;
			}
		}//onTouch
		
		public void onNoTouch() {
			canTouch = true;
		}//onNoTouch
		
		public void onStep() {
			if (isSelected)
				this.setSpriteTile(0, 0);
			else 
				this.setSpriteTile(1, 0);
			
			// Once the level leaves play (state 1 or 3, or STATE_PRERUN), the button removes
			// itself and clears message11 so the count stops being drawn.
			if (room.levelState==Game.LEVELSTATE_FAILED || room.levelState==Game.LEVELSTATE_COMPLETED || roomController.gameState == Game.STATE_PRERUN) {
				destroy(Game.DESTROY_SELF);
				message11 = null;
			}
			else {
				//Display grenade
				message11 = new MessageObjectTTF(Color.BLACK,13,Align.LEFT);
				// The count is drawn 5 right and 11 down from the button's corner, the same
				// offsets M16Button uses.
				message11.show(grenade_df_count + "", x + 5, y + 11);
			}
		}
		
	}//GrenadeDFButton

	//This class destroys itself
	class MuzzleFlashAnimated extends GameObject {
		/**
		 * Plays frames 0 to 3, one per step, and is removed on the fourth step.
		 */
		public MuzzleFlashAnimated(SpriteTile _spriteTile, int frameWidth,int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}

		int sprIndex = 0;

		public void onCreate() {
			setSpriteTile(sprIndex, 0);
		}

		public void onStep() {
			sprIndex++;
			if (sprIndex>3) 
				destroy(Game.DESTROY_SELF);
			else 
				setSpriteTile(sprIndex, 0);
		}
	}//MuzzleFlashAnimated
	
	/**
	 * Delta Force grenade refill: drifts left 5 per step and is removed near the left edge unless
	 * the humvee reaches it.
	 */
	class GrenadeDFPowerUp extends GameObject implements Collectible {
		public GrenadeDFPowerUp(SpriteTile _spriteTile, int frameWidth,int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}
		
		public void onCreate() {
			setSpriteTile(0,0);
		}
		
		public void onStep() {
			x-=5;
			if (x<10)
				destroy(Game.DESTROY_SELF);
		}
		
		public void onCollide() {
			if (objectCollided.getClass()==Humvee.class) {
				destroy(Game.DESTROY_SELF);
				// Adds 200 grenades, then creates the grenade button if none exists, since
				// initDeltaForce adds it only while grenades remain.
				grenade_df_count+=200;
				playCollectSound();
				if (getInstanceCount(GrenadeDFButton.class)==0) {
					grenadeDFButton = new GrenadeDFButton(sprtGrenadeDeltaFButton,40,40);
					createObject(grenadeDFButton, (int)(globalWidth*0.2), globalHeight - 50 );
				}
			}
		}

	}//GrenadeDFPowerUp 
	
	/**
	 * Holds layout values only: a y at half the height and an origin of 10, globalHeight/2.
	 */
	class Control extends GameObject {
		public Control(Sprite _sprite) {
			super(_sprite);
		}
		int yPos = (int)(globalHeight*0.5);
		int xOrigin = 10;
		int yOrigin = globalHeight/2;
	}
	
	/**
	 * Tracks the gun like CrossHair. SelectGame adds it when Elite Force is chosen, and
	 * Bullet.onOutsideRoom removes only crossHair, not this one.
	 */
	class CrossHairPermanent extends GameObject {
		public CrossHairPermanent(Sprite _sprite) {
			super(_sprite);
		}
		public void onStep() {
			this.x = gun.x;
			this.y = gun.y - crossHairOffset;
		}
	}//CrossHairPermanent
	
	
	/**
	 * Marker for rounds fired by enemies.
	 */
	interface EnemyShootable {}
	
	/**
	 * Base for Elite Force enemies that carry a type tag; EnemyMasked uses type to know which
	 * position flag to clear.
	 */
	class Enemy extends GameObject {
		public Enemy(Sprite _sprite) {
			super(_sprite);
		}
		
		public boolean hasBeenShot = false;
		public int type =0;
		
	}//Enemy

	/**
	 * Sniper training button, costing 10; it behaves like the other marine buttons, using frame
	 * column 1.
	 */
	class ButtonSniperMarine extends GameObject {
		public ButtonSniperMarine(SpriteTile _spriteTile, int frameWidth, int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}
		
		int cost = 10;
		public boolean canCreateMarine = true, canTouch = true;

		public void onCreate() {
			setSpriteTile(1,0);
		}

		public void onStep() {
			// The same end test as the other buttons, written as one expression.
			if ((room.levelState==Game.LEVELSTATE_COMPLETED || room.levelState==Game.LEVELSTATE_FAILED || roomController.gameState == Game.STATE_PRERUN)
					&& goMessageCompleteBattle2.y!=0 && goMessageHowToPlayWarBattle.y!=0) {
				destroy(Game.DESTROY_SELF);
			}
		}
		
		public void disableButtons() {
			bRifleMarine.canCreateMarine = false;
			 bSniperMarine.canCreateMarine = false;
			 bFlameMarine.canCreateMarine = false;
			 bRocketMarine.canCreateMarine = false;
		 }

		public void onTouch() {
			if (canTouch) {
				canTouch = false;
				playClickSound();
				setSpriteTile(1,1);
				if (canCreateMarine && leftMarineCredit>=cost) {
					canCreateMarine = false;
					disableButtons();
					Trainer m = new Trainer(sprTraining,Constants.SNIPER_MARINE);
					m.setHealthBar(1,0.5f,0.2f,1);
					createObject(m,x,panelHeight-20);
				}
				else
					notEnoughCredit = true;
			}
		}

		public void onNoTouch() {
			canTouch = true;
			setSpriteTile(1,0);
		}

	}//ButtonSniperMarine
	
	/**
	 * War Battle flamer marine for either side. It walks toward the enemy base one unit every five
	 * steps, stops when a unit or the enemy base is ahead, retries every 51 standing steps, and
	 * fires a short-range flame whether walking or standing.
	 */
	class FlameMarine extends GameObject {
		public FlameMarine(SpriteTile _spriteTile, int frameWidth,int frameHeight, int _whichSide) {
			super(_spriteTile, frameWidth, frameHeight);
			whichSide = _whichSide;
		}
		
		int action = Constants.WALKING;
		int spriteIndex = 0;
		int shootCounter = 0;
		int stopCounter = 0;
		GameObject goFrontCollidedObj = null;
		boolean toShoot = false;
		boolean isPermanentStop = false;
		public int whichSide = 0;
		int walkCounter = 0;

		public void onCreate() {
			setSpriteTile(spriteIndex,0);
		}

		public void onStep() {
			
			// Removal does not return here, so the health check below still runs in the same step.
			if (room.levelState==Game.LEVELSTATE_COMPLETED || room.levelState==Game.LEVELSTATE_FAILED || roomController.gameState == Game.STATE_PRERUN) { 
				 destroy(Game.DESTROY_SELF);
			}
			
			// Only a right-side death lowers rightMarineCount and gives 50 points.
			if (this.objectHealth<=0) {
				destroy(Game.DESTROY_SELF);
				if (whichSide==2) {
					rightMarineCount--;
					score+=50;
				}
				return;
			}
			
			// After 100 steps, each step has a 1 in 10 chance to fire, so shots come about every
			// 110 steps.
			shootCounter++;
			//Shooting?
			if (shootCounter>100) {
				if (random.nextInt(10)==0) {
					shootCounter=0;
					if (whichSide==1) {
						this.createObject(new LeftFlame(sprTileLeftFlame,60,20),this.x, this.y);
					}
					else {
						// The right-side flame starts 40 left of the marine, so it leaves from the
						// marine's front.
						this.createObject(new RightFlame(sprTileRightFlame,60,20),this.x-40, this.y);
					}
				}//if
			}//if
			
			switch (action) {
			case Constants.STANDING_STILL:
				setMovementType(Game.MOVE_NIL,0);
				if (!isPermanentStop) {
					stopCounter++;
					// 51 standing steps pass between retries; a stop at the enemy base is never
					// retried, because isPermanentStop is set.
					if (this.stopCounter>50) {
						this.stopCounter = 0;
						if (this.whichSide==1) {   //Left player
							//Try again
							if (goFrontCollidedObj!= rightCommandCenter) {
								// The probe point is half a width beyond the marine's front: with
								// width 20 it is at x + 30.
								if (checkIsLocationEmpty(this.x + this.width + this.width/2,this.y + this.height/2)) {
									action = Constants.WALKING;
									goFrontCollidedObj = null;
								}
							} 
						}
						else if (this.whichSide==2) {
							//Try again
							if (goFrontCollidedObj!= leftCommandCenter) {
								if (checkIsLocationEmpty(this.x - this.width/2,this.y + this.height/2)) {
									action = Constants.WALKING;
									goFrontCollidedObj = null;
								}
							} 
						}//else
					}//if
				}//if
				break;
			case Constants.WALKING:
				walkCounter++;
				// At one unit per five steps, crossing 300 units takes 1500 steps.
				if (walkCounter>=5) {
					walkCounter=0;
					if (whichSide==1) 
						this.x++;
					else
						this.x--;
					setSpriteTile(spriteIndex,0);
					spriteIndex++;
					if (spriteIndex>3)
						spriteIndex=0;
				}//if
				break;
			}

		}//onStep



		public void onCollide() {
			Class c ; 
			
			if (whichSide==1)
				c = RightCommandCenter.class;
			else
				c = LeftCommandCenter.class;
			
			// Touching the enemy base makes the stop permanent.
			if (objectCollided.getClass() == c) {
				isPermanentStop = true;
			}
			
			if (objectCollided.getClass() == c ||
					objectCollided.getClass() == SniperMarine.class || 
					objectCollided.getClass() == RifleMarine.class || 
					objectCollided.getClass() == RocketMarine.class || 
					objectCollided.getClass() == FlameMarine.class
					) {
				// A marine stops only for objects ahead in its walking direction, including
				// marines of its own side, so marines queue behind the front one; objects behind
				// it are ignored.
				if (whichSide==1 && objectCollided.x > this.x) 
				{
					action=Constants.STANDING_STILL;
					goFrontCollidedObj = objectCollided;
				}
				else if (whichSide==2 && objectCollided.x < this.x) {
					action=Constants.STANDING_STILL;
					goFrontCollidedObj = objectCollided;
				}
			}
		}//onCollide
	}//FlameMarine
	
	/**
	 * Delta Force grenade thrown from the humvee. It arcs up and to the right under gravity and
	 * bursts once it falls below the humvee's launch y plus 40.
	 */
	class GrenadeDeltaF extends GameObject implements Shootable {
		public GrenadeDeltaF(SpriteTile _spriteTile, int frameWidth,int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
			// The constructor reads humvee, so a grenade can only be made while the humvee exists.
			yPosDestroy = humvee.y + 40;
		}
		
		int spriteDelay = 0;
		int spriteIndex = 0;
		int yPosDestroy = 0;
		public boolean isHit = false;

		public void onCreate() {
			setSpriteTile(0,0);
			setMovementType(Game.MOVEUPRIGHT, 2); 
			setGravity(0.05f); 
		}

		public void onStep() {
			spriteDelay++;
			// Cycles four frames, one every three steps.
			if (spriteDelay>2) {
				spriteDelay=0;
				spriteIndex++;
				if (spriteIndex>3) 
					spriteIndex = 0;
				setSpriteTile(spriteIndex,0);
			}
			
			if (this.y>yPosDestroy)
				destroy(Game.DESTROY_SELF);
		}
		
		public void onCollide() {
			// It removes itself on hitting the three classes listed. Tanks and gunships instead
			// mark it through isHit, and they apply 10 damage because of its class.
			Class obj = this.objectCollided.getClass();
			if (obj == SoldierMovingLeft.class || obj == MotorcycleEnemy.class
					||	obj == ReconEnemy.class) {
				destroy(Game.DESTROY_SELF);
				playYellowExplosion();
				isHit = true;
			}
		}

	}//GrenadeDeltaF

	/**
	 * An Elite Force grenade that counts down on screen: its frame advances every 10 steps, and if
	 * it is not shot before passing frame 8 (about 90 steps) it explodes on the player for 1
	 * health and a red flash.
	 */
	class GrenadeFrag extends GameObject {
		public GrenadeFrag(SpriteTile _spriteTile, int frameWidth,int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}
		
		int spriteIndex = 0;
		int delay = 0;
		boolean hasBeenShot = false;

		public void onCreate() {
			setSpriteTile(spriteIndex, 0);
		}

		public void onStep() {
			delay++;
			// Frames 0 to 8 take 90 steps; the ninth advance ends it.
			if (delay>=10) {
				delay=0;
				spriteIndex++;
				if (spriteIndex>8) {
					destroy(Game.DESTROY_SELF);
					healthDummy.objectHealth-=1;
					fillScreen(0x44ff0000,10);
				}
				else 
					this.setSpriteTile(spriteIndex, 0);
			}
		}//onStep
		
		public void onCollide() {
			// hasBeenShot makes the reward of 50 points and 10 ammo count only once.
			if (hasBeenShot==false )
				if (objectCollided.getClass()==Bullet.class) {
					hasBeenShot = true;
					destroy(Game.DESTROY_SELF);
					playYellowExplosion();
					score+=50;
					ammo+=10;
				}
		}//onCollide

	}//GrenadeFrag

	/**
	 * Elite Force masked gunman. Each step while the level runs it hits the player with a 1 in
	 * shootDelay chance, for 1 health. Each Bullet that reaches it costs it 1 health, and on death
	 * it pays 50 points and 20 ammo and frees its spot flag.
	 */
	class EnemyMasked extends Enemy {
		public EnemyMasked(Sprite _sprite) {
			super(_sprite);
		}

		public int shootDelay = 200;
		public int hitCount = 0;

		public void onCollide() {
			Class c = objectCollided.getClass();
			// The round is marked on first contact, and any later contact with a marked round is
			// ignored, so one bullet deals one hit.
			if (c==Bullet.class ) {
				if (!objectCollided.isHit) {
					objectCollided.isHit = true;
				}
				else return;
				
				hitCount++;
				objectHealth-=1;
				if (objectHealth<=0) {
					score+=50;
					ammo+=20;
					destroy(Game.DESTROY_SELF);
					playExplosion(Game.EXPLODE_RED,50);
					
					// MASKED_LEFT_TOP and MASKED_RIGHT_TOP clear the top-spot flags that
					// doTaskEliteForce checks in cases 2 and 3.
					switch (type)
					{
					case MyConstants.MASKED_LEFT_TOP:
						isMaskedLeftTop = false;
						break;
					case MyConstants.MASKED_LEFT:
						isMaskedLeft = false;
						break;
					case MyConstants.MASKED_RIGHT:
						isMaskedRight = false;
						break;
					case MyConstants.MASKED_RIGHT_TOP:
						isMaskedRightTop = false;
						
						break;
					}

				}
			}
		}//onCollide

		public void onStep() {
			// With shootDelay 180 this averages one shot every 180 running steps.
			if (room.roomState==Game.ROOMSTATE_RUNNING && room.levelState==Game.LEVELSTATE_UNCOMPLETED)
				if (random.nextInt(shootDelay)==0) {
					healthDummy.objectHealth-=1;
					createObject(new MuzzleFlashAnimated(sprtMuzzleFlash,32,32),x,y);
					fillScreen(0x88ff0000,10);
				}
			
			// Unlike most units, it is removed only on failure or STATE_PRERUN, not on
			// LEVELSTATE_COMPLETED.
			if ((room.levelState==Game.LEVELSTATE_FAILED || roomController.gameState == Game.STATE_PRERUN)) 
				destroy(Game.DESTROY_SELF);
			
		}
	}//EnemyMasked
	
	/**
	 * Marker for player rounds in Delta Force; enemies test instanceof Shootable before taking
	 * damage.
	 */
	interface Shootable {
		
	}
	
	/**
	 * Marker for pickups.
	 */
	interface Collectible {
		
	}
	   
	/**
	 * Elite Force gun. It follows the touch point on every step, and a release that follows a
	 * touch arms a three-round burst: one Bullet every five steps, each costing one ammo.
	 */
	class Gun extends GameObject {
		
		int shootIntervalCount = 0;
		int shootCount = 0;
		/**
		 * The gun's y is never allowed below this value, so the gun never rises above the middle
		 * of the screen.
		 */
		int yPos = (int) (globalHeight*0.5);
		boolean canTouch = false;
		boolean canShoot = false;
		
		public Gun(Sprite _sprite) {
			super(_sprite);
		} 
		
		public void onStep() {	
			if ( roomController.gameState != Game.STATE_PRERUN ) {
				
				if ( whichGame == MyConstants.ELITE_FORCE ) {
					
					// The offsets put the gun below and left of the finger: a touch at 300,250
					// puts it at 200,155, and on a 320-high screen the clamp then moves it to y
					// 160.
					this.x = room.touchedX - 100;
					this.y = room.touchedY - 95;
					
					if ( this.y < yPos ) {
						this.y = yPos;
					}
					
					// Trace: the interval count reaches 5 and fires shot 1, then shot 2 five steps
					// later. At shot 3 the counters reset and canShoot clears, while that third
					// shot still fires, so a burst is 3 bullets over 15 steps.
					if ( canShoot && ammo > 0 ) { 
						
						shootIntervalCount++;
						if ( shootIntervalCount >= 5 ) {
							shootIntervalCount = 0;
							shootCount++;
							if ( shootCount >= 3 ) {
								shootCount = 0;
								shootIntervalCount = 0;
								canShoot = false;
							}
							
							createObject(new Bullet(sprBullet),this.x+5,this.y-40);
							createObject(new MuzzleFlash(sprMuzzleFlash),this.x+35,this.y-60);
							playShootSound();
							
							ammo--;
							
							if ( ammo < 0 ) {
								ammo = 0;
							}
						}
					}					
				}
				
			}
			 
		}
		 
		/**
		 * onTouch only records the press; firing waits for the release.
		 */
		public void onTouch() {
			canTouch = true;
		}
		
		/**
		 * With no ammo left, the release only plays a click.
		 */
		public void onNoTouch() {
			if ( canTouch) {
				if ( ammo > 0 ) {
					canShoot = true;
				} else {
					playClickSound();
				}
				
				canTouch = false;
			}
		}
	}
	  
	/**
	 * Delta Force M16 selector, selected by default; touching it deselects the grenade button. It
	 * draws m16_ammo on itself, and when the level ends or gameState is STATE_PRERUN it removes
	 * itself and clears that text.
	 */
	class M16Button extends GameObject {

		boolean canTouch = true;
		public boolean isSelected = true;
		int h = (int) (globalHeight*0.42);
		
		public M16Button(SpriteTile _spriteTile, int width,
				int height) {
			super(_spriteTile, width, height);
		}

		public void onCreate() {
			this.setSpriteTile(0, 0);
		} 
		
		public void onTouch() {
			if ( canTouch ) {
				canTouch = false; 
				isSelected = true;
				
				if ( grenadeDFButton != null ) { 
					grenadeDFButton.isSelected = false;
				}
			}
		}
		
		public void onNoTouch() { 
			canTouch = true;
		}
		
		public void onStep() { 			
			// Frame 0 while selected, frame 1 otherwise.
			if ( this.isSelected ) {
				this.setSpriteTile(0, 0);
			} else {
				this.setSpriteTile(1, 0);
			}
			
			if (room.levelState != Game.LEVELSTATE_FAILED && room.levelState != Game.LEVELSTATE_COMPLETED && roomController.gameState != Game.STATE_PRERUN ) {				
				message10 = new MessageObjectTTF(Color.BLACK,13,Paint.Align.LEFT);
				message10.show(""+m16_ammo, this.x + 5, this.y + 11);
			} else {
				this.destroy(Game.DESTROY_SELF); 
				message10 = null;
			}
		} 
	}
	  
	/**
	 * Elite Force health potion. Left alone, it plays nine frames over about 90 steps and then
	 * restores health to 20. Shooting it first destroys it for 50 points and 10 ammo, without
	 * healing.
	 */
	class HealthPotion extends GameObject {
		int spriteIndex = 0;
		int delay = 0;
		boolean hasBeenShot = false;
		public HealthPotion(SpriteTile _spriteTile, int width, int height) {
			super(_spriteTile,width,height);
		}

		public void onCreate() {
			this.setSpriteTile(spriteIndex, 0);
		}
		
		public void onStep() {
			delay++;
			if ( delay >= 10 ) {
				delay = 0;
				spriteIndex++;
				if ( spriteIndex > 8 ) {
					playCollectSound();
					this.destroy(Game.DESTROY_SELF);
					healthDummy.objectHealth = 20;  
				} else {
					this.setSpriteTile(spriteIndex, 0);
				}
			}
		}
		
		public void onCollide() {
			if ( !hasBeenShot ) {
				if ( objectCollided.getClass() == Bullet.class ) {
					hasBeenShot = true;
					this.destroy(Game.DESTROY_SELF);
					playYellowExplosion();
					score += 50;
					ammo += 10;
				}
			}
		}
	}
	
	/**
	 * Delta Force M16 round moving right 6 units per step; it removes itself on hitting foot
	 * soldiers, motorcycles or recon units, and otherwise when it leaves the room.
	 */
	class M16Bullet extends GameObject implements Shootable {
		public boolean isHit = false;
		public M16Bullet(Sprite _sprite) {
			super(_sprite);

		}
		
		public void onStep() {
			this.x += 6; 
		}
		
		/**
		 * Tanks and gunships mark it through isHit but do not remove it here.
		 */
		public void onCollide() {
			Class obj = objectCollided.getClass();
			if ( obj == SoldierMovingLeft.class || obj == MotorcycleEnemy.class || obj == ReconEnemy.class ) {
				destroy(Game.DESTROY_SELF);
				isHit = true;
			}
		} 
		
		
		public void onOutsideRoom(){
			 this.destroy(Game.DESTROY_SELF);
		}
	}
	   
	/**
	 * Gunship bomb: drifts left 3 per step while falling under gravity, and bursts when y passes
	 * yPosDestroy, which the gunship sets to globalHeight - 50.
	 */
	class DeltaForceGunshipBomb extends GameObject {
		public boolean isHit = false;
		public int yPosDestroy = 0;
		public DeltaForceGunshipBomb(Sprite _sprite) {
			super(_sprite);
		} 
		
		public void onCreate() {
			this.setMovementType(Game.MOVELEFT, 3);
			this.setGravity(0.05f);
		}
		
		public void onStep() {
			if ( this.y > yPosDestroy ) {
				this.destroy(Game.DESTROY_SELF);
				playYellowExplosion();
			}
		}
		
		public void onCollide() { 
			// isHit makes a humvee hit cost one health only once.
			if ( !isHit ) {
				if ( objectCollided == humvee ) {
					isHit = true;
					this.destroy(Game.DESTROY_SELF);
					healthDummy.objectHealth--;
					
					playYellowExplosion();
				} 
			}
		}

		public void onOutsideRoom() {
			this.destroy(Game.DESTROY_SELF);
		}
	}
	 
	/**
	 * Delta Force gunship. It flies left 2 per step, animating three frames, one every four steps,
	 * and each frame change has a 1 in 20 chance of dropping a bomb 40 units below it.
	 */
	class GunshipDeltaForce extends GameObject {
		int spriteIndex = 0;
		int spriteDelay = 0;
		
		public boolean isCollidedWithHumvee = false;
		
		public GunshipDeltaForce(SpriteTile _spriteTile, int width, int height) {
			super(_spriteTile,width,height);
		}

		public void onCreate() {
			this.setSpriteTile(0, 0);
			this.setMovementType(Game.MOVELEFT, 2);
		}
		
		public void onStep() { 
			if ( room.levelState == Game.LEVELSTATE_FAILED || room.levelState == Game.LEVELSTATE_COMPLETED || roomController.gameState == Game.STATE_PRERUN ) {
				this.destroy(Game.DESTROY_SELF);
			} else {			
				spriteDelay++;
				if ( spriteDelay > 3 ) {
					spriteDelay = 0;
					spriteIndex++;
					if ( random.nextInt(20) == 0 ) {
						DeltaForceGunshipBomb b = new DeltaForceGunshipBomb(sprGunshipBomb);
						b.yPosDestroy = globalHeight - 50;						
						createObject(b,this.x,this.y+40);
					}
					if ( spriteIndex > 2 ) {
						spriteIndex = 0;
					}
					this.setSpriteTile(spriteIndex, 0);
				}
				if ( this.x < 10 ) {
					destroy(Game.DESTROY_SELF);
				}
			}
		}
		
		public void onCollide() {
			// Shared hit rule for Shootable rounds: the first target to see an unmarked round
			// marks it, and later contacts with that round are ignored. A grenade takes 10 health
			// and anything else 1; with objectHealth 20 that is 20 M16 rounds or 2 grenades, and
			// the kill pays 100 points.
			if ( objectCollided instanceof Shootable ) {
				if (objectCollided.isHit ) {
					return;
				}
				else {
					objectCollided.isHit = true;
				}
				
				if ( objectCollided.getClass() == GrenadeDeltaF.class ) {
					objectHealth -= 10;
				} else {
					objectHealth--;
				}
				
				if ( this.objectHealth <= 0 ) { 
					destroy(Game.DESTROY_SELF);
					score += 100; 
				}
			}
			
			// Running into the humvee destroys the gunship and costs the player 1 health, once.
			if ( !isCollidedWithHumvee ) {
				if ( objectCollided == humvee ) {
					isCollidedWithHumvee = true;
					destroy(Game.DESTROY_SELF); 
					
					healthDummy.objectHealth--;
				} 
			}
		}		
	}
	
	/**
	 * Delta Force player vehicle. It moves to the touch point when that stays inside a play area.
	 * A release fires the M16 if that button is selected and has ammo, or otherwise a grenade if
	 * that button is selected and grenades remain.
	 */
	class Humvee extends GameObject {
		int xTouched, yTouched;
		int spriteIndex = 0;
		int spriteDelay = 0;
		boolean canTouch = true;
		
		public Humvee(SpriteTile _spriteTile, int width, int height) {
			super(_spriteTile,width,height);
		}

		public void onCreate() {
			this.setSpriteTile(0, 0);
		}
		
		public void onTouch() {
			if ( this.canTouch ) {
				this.canTouch = false;
				
			}
		}

		/**
		 * Fires only on a release after a press, so holding a finger down does not keep firing.
		 */
		public void onNoTouch() {
			if ( !canTouch ) {
				if ( m16Button != null && m16Button.isSelected && m16_ammo > 0 ) {
					m16_ammo--;
					
					M16Bullet b = new M16Bullet(sprM16Bullet);
					createObject(b,this.x+this.width+2,this.y+5);
				} else { 
					if ( grenadeDFButton != null && grenadeDFButton.isSelected && grenade_df_count > 0) {
						grenade_df_count--;
						GrenadeDeltaF g = new GrenadeDeltaF(sprtGrenadeDeltaF,8,8);
						createObject(g,this.x+this.width+2,this.y);
					}
				} 
				 
				canTouch = true;
			}
		}
		
		public void onStep() {			
			// The offsets of 35 and 20 are half the humvee's 75 by 40 frame, centring it under the
			// finger.
			xTouched = room.touchedX - 35;
			yTouched = room.touchedY - 20;
			
			// A move outside the area is skipped. On a 480 by 320 screen, a touch at 300,200 gives
			// 265,180, inside x < 280 and 100 < y < 220, so the humvee moves; a touch at 350,200
			// gives x 315, and the humvee stays put.
			if ( xTouched < globalWidth - 200 && yTouched < globalHeight - 100 && yTouched > 100 ) {				
				this.x = xTouched;
				this.y = yTouched;
			}	    
			
			if ( room.levelState == Game.LEVELSTATE_FAILED || room.levelState == Game.LEVELSTATE_COMPLETED || roomController.gameState == Game.STATE_PRERUN ) {
				this.destroy(Game.DESTROY_SELF);
			} else {
				spriteDelay++;
				
				// Past five steps, each step has a 1 in 5 chance to advance the frame; spriteDelay
				// resets only when the four frames wrap.
				if ( spriteDelay > 5 ) {
					if ( random.nextInt(5) == 0 ) {
						spriteIndex++;
					}
					
					if ( spriteIndex > 3 ) {
						spriteIndex = 0;
						spriteDelay = 0;
					}
				}
				
				this.setSpriteTile(spriteIndex, 0);
			}
		}
	}

	/**
	 * Short flame from a left-side flamer. It moves right 2 per step for 21 steps, about 42 units,
	 * and deals 7 to the right center or a right-side marine, giving the left side one credit.
	 */
	class LeftFlame extends GameObject {
		boolean isHit = false;
		int damage = 7; 
		int life = 20;
		int i = -1;
		public LeftFlame(SpriteTile spriteTile, int width, int height) {
			super(spriteTile,width,height);
		}

		public void onCreate() {
			this.setSpriteTile(0, 0);
			this.setMovementType(Game.MOVERIGHT, 2);
		}
		
		public void onStep() {
			i++;
			if ( i > 2 ) {
				i = 0;
			}
			this.setSpriteTile(i, 0);
			
			life--;
			
			// life counts 19 down to -1 before removal.
			if ( life < 0 ) {
				this.destroy(Game.DESTROY_SELF);
			}
        }  
		
		public void onOutsideRoom() {
			this.destroy(Game.DESTROY_SELF);
		}
		
		/**
		 * Left-side units it touches are ignored, so it passes through its own side.
		 */
		public void onCollide() {
			if ( objectCollided == rightCommandCenter ) {
				isHit = true;
				
				rightCommandCenter.objectHealth -= damage;
				leftMarineCredit++;
				playYellowExplosion();
				playExplosionSound();
				destroy(Game.DESTROY_SELF);
			} else { 
				if ( objectCollided.getClass() == RifleMarine.class ) {
					RifleMarine rf = (RifleMarine) objectCollided;
					if ( rf.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(Game.DESTROY_SELF);
						rf.objectHealth -= damage;
					}
				} else if ( objectCollided.getClass() == SniperMarine.class ) {
					SniperMarine sm = (SniperMarine) objectCollided;
					if ( sm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(Game.DESTROY_SELF);
						sm.objectHealth -= damage;
					}
				} else if ( objectCollided.getClass() == RocketMarine.class ) {
					RocketMarine rm = (RocketMarine) objectCollided;
					if ( rm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(Game.DESTROY_SELF);
						rm.objectHealth -= damage;
					}
				} else if ( objectCollided.getClass() == FlameMarine.class ) {
					FlameMarine fm = (FlameMarine) objectCollided;
					if ( fm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(Game.DESTROY_SELF);
						fm.objectHealth -= damage;
					}
				}
			}
		}
	}
	    
	/**
	 * Left rocket marine's shot: the same rules as LeftFlame but 5 damage and a 60-step life,
	 * about 120 units at 2 per step.
	 */
	class LeftRocketWB extends GameObject {
		boolean isHit = false;
		int damage = 5;  
		int life = 60;
		int i = -1;
		
		public LeftRocketWB(SpriteTile spriteTile, int width, int height) {
			super(spriteTile,width,height);
		}

		public void onCreate() {
			this.setSpriteTile(0, 0);
			this.setMovementType(Game.MOVERIGHT, 2);
		}
		
		public void onStep() {
			i++;
			if ( i > 2 ) {
				i = 0;
			}
			this.setSpriteTile(i, 0);
			 
			life--;
			
			if ( life < 0 ) {
				this.destroy(Game.DESTROY_SELF);
			}	
		}
		
		public void onOutsideRoom() {
			this.destroy(Game.DESTROY_SELF);
		}
		
		public void onCollide() {
			if ( objectCollided == rightCommandCenter ) {
				isHit = true;
				rightCommandCenter.objectHealth -= damage;
				leftMarineCredit++;
				playYellowExplosion();
				playExplosionSound();
				destroy(Game.DESTROY_SELF);
			} else { 
				if ( objectCollided.getClass() == RifleMarine.class ) {
					RifleMarine rf = (RifleMarine) objectCollided;
					if ( rf.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(Game.DESTROY_SELF);
						rf.objectHealth -= damage;
					}
				} else if ( objectCollided.getClass() == SniperMarine.class ) {
					SniperMarine sm = (SniperMarine) objectCollided;
					if ( sm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(Game.DESTROY_SELF);
						sm.objectHealth -= damage;
					}
				} else if ( objectCollided.getClass() == RocketMarine.class ) {
					RocketMarine rm = (RocketMarine) objectCollided;
					if ( rm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(Game.DESTROY_SELF);
						rm.objectHealth -= damage;
					}
				} else if ( objectCollided.getClass() == FlameMarine.class ) {
					FlameMarine fm = (FlameMarine) objectCollided;
					if ( fm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(Game.DESTROY_SELF);
						fm.objectHealth -= damage;
					}
				}
			}
		}
	}
	
	/**
	 * A full-screen message for how-to-play, level complete, failure and the battle changes. While
	 * shown, it counts delay up to 70 during failed, completed or STATE_PRERUN states. Once a
	 * touch is allowed, it performs the action for its messageType (switching mode, starting play,
	 * or restoring a mode after failure), then hides itself by moving to y globalHeight.
	 */
	class MessageGameObject extends GameObject{
		
		boolean canTouch = true;
		int delay = 0;
		
		public int messageType = 0;
		
		public MessageGameObject(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onStep() {
			// A y equal to globalHeight means hidden, and delay grows only while the message is
			// visible.
			if(y != globalHeight){
				//message pause kalau canChangeLevel
				if(room.levelState==Game.LEVELSTATE_FAILED 
						|| room.levelState==Game.LEVELSTATE_COMPLETED
						|| roomController.gameState ==Game.STATE_PRERUN){//ini level complete, fail
					delay++;
				}
				// delay is capped at 70, the value the touch checks compare against.
				if(delay > 70)
					delay = 70;
			}
		}
		@Override
		public void onTouch() {
			// canTouch makes one press trigger one action.
			if(canTouch){
				canTouch = false;
				// While the select screen is up (gameState STATE_PRERUN), touches are ignored until delay
				// reaches 70, so the message has to stay visible for a while before it can be
				// dismissed.
				if((  roomController.gameState == Game.STATE_PRERUN && delay<70)){
					//tunggu sampai delay selesai
				}else if( roomController.gameState == Game.STATE_PRERUN 
						&& messageType == MyConstants.MESSAGE_COMPLETE_BATTLE1){ //membaca inner room
					
					// Every background change in this code sets isRoomChanged alongside
					// room.background.
					isRoomChanged = true;
					room.background = R.drawable.background_cs_desert;
					tower.y = 2 * globalHeight;
					gun.y = 2 * globalHeight;
					// Battle 1 hands over to Delta Force: the Delta Force how-to-play message
					// comes up while gameState stays STATE_PRERUN. Touching that message, once its
					// own 70-step delay has passed, starts play.
					goMessageHowToPlayDeltaForce.y = 0;
					
					whichGame = MyConstants.DELTA_FORCE;
					y = globalHeight;
					
					delay = 0;
					
				}else if( roomController.gameState == Game.STATE_PRERUN 
						&& messageType == MyConstants.MESSAGE_COMPLETE_BATTLE2){ //membaca inner room
					
					isRoomChanged = true;
					// Battle 2 hands over to Counter Siege, with the tower back at 30% of the
					// height.
					room.background = R.drawable.background_counter_siege;
					tower.y = (int) (globalHeight * 0.3);
					gun.y = 2 * globalHeight;
					goMessageHowToPlayCounterS.y = 0;
					
					whichGame = MyConstants.COUNTER_SIEGE;
					y = globalHeight;
					
					delay = 0;
					
				}else{
					if(roomController.gameState == Game.STATE_PRERUN 
							&& messageType == MyConstants.MESSAGE_COMPLETE_BATTLE3){ //membaca inner room
						isRoomChanged = true;
						// Battle 3 hands over to War Battle and brings up its how-to-play message.
						room.background = R.drawable.background_warbattle;
						tower.y = globalHeight;
						
						goMessageHowToPlayWarBattle.y = 0;
						
						whichGame = MyConstants.WAR_BATTLE;
						y = globalHeight;
						
						delay = 0;
						
					}
					
					
					// Level complete is acted on only after the full 70-step delay. Setting
					// gameState to STATE_RUNNING matches what every how-to-play path sets when play
					// starts.
					if(messageType == MyConstants.MESSAGE_LEVEL_COMPLETE && delay>=70){
						
						// Restarting sets all three states together; the per-mode branches then
						// restore that mode's HUD.
						roomController.gameState = Game.STATE_RUNNING;
						room.roomState = Game.ROOMSTATE_RUNNING;
						room.levelState = Game.LEVELSTATE_UNCOMPLETED;
						
						// For example, Elite Force gets full health, the menu at y 10, the diamond
						// button under it and the shoot button 50 below that.
						if(whichGame == MyConstants.ELITE_FORCE){
							healthDummy.objectHealth = 20;
							healthDummy.y = 20;
							
							//assign nilai button
							menu.y = 10;
							diamondButton.y = menu.y + menu.height;
							shoot.y = diamondButton.y +50;
							
						}else if(whichGame == MyConstants.DELTA_FORCE){
							initDeltaForce();
							initMenuNHealth();
							// Raising deltaForceLevel moves doTaskDeltaForce on to the next wave
							// type.
							deltaForceLevel++;
						}else if(whichGame == MyConstants.COUNTER_SIEGE){
							
							menu.y = 10;
							diamondButton.y = menu.y + menu.height;
							tower.y = (int) (globalHeight * 0.3);
							
						}else{
							//assign nilai button
							menu.y = 10;
							diamondButton.y = menu.y + menu.height;
							// War Battle raises both level and warBattleLevel here, since the
							// controller's 1000-point level rise leaves War Battle out.
							level++;
							warBattleLevel++;
							addObjects();
						}
						
						delay = 0;
						y = globalHeight;
						
					}else if(room.levelState==Game.LEVELSTATE_UNCOMPLETED || delay >= 70){
						// Reached when the level is running or delay has reached 70; messageType
						// picks the action.
						switch (messageType) {
						
						// Elite Force starts with full health and the HUD column near the top.
						case MyConstants.MESSAGE_HOWTOPLAY_ELITEF:
							
							roomController.gameState = Game.STATE_RUNNING;
							room.levelState = Game.LEVELSTATE_UNCOMPLETED;
							healthDummy.objectHealth = 20;
							healthDummy.y = 20;
							
							//assign nilai button
							menu.y = 10;
							diamondButton.y = menu.y + menu.height;
							shoot.y = diamondButton.y +50;
							
							break;
							
						// Delta Force builds its pieces through initDeltaForce and rebuilds the
						// HUD through initMenuNHealth.
						case MyConstants.MESSAGE_HOWTOPLAY_DELTA_FORCE:
							
							roomController.gameState = Game.STATE_RUNNING;
							room.levelState = Game.LEVELSTATE_UNCOMPLETED;
							initDeltaForce();
							initMenuNHealth();
							
							break;
							
						// Counter Siege parks the health counter and the gun, leaving the tower as
						// the weapon.
						case MyConstants.MESSAGE_HOWTOPLAY_COUNTERS:
							
							roomController.gameState = Game.STATE_RUNNING;
							room.levelState = Game.LEVELSTATE_UNCOMPLETED;
							
							menu.y = 10;
							diamondButton.y = menu.y + menu.height;
							healthDummy.y = 2 * globalHeight;
							gun.y = 2 * globalHeight;
							
							break;
							
						case MyConstants.MESSAGE_HOWTOPLAY_WARBATTLE:
							
							room.levelState = Game.LEVELSTATE_UNCOMPLETED;
							
							//assign nilai button
							menu.y = 10;
							diamondButton.y = menu.y + menu.height;
							gun.y = 2 * globalHeight;
							
							// Guard so that addObjects and the room timer start run only once
							// while gameState stays STATE_RUNNING; a second touch would add a duplicate
							// set of objects.
							if(!(roomController.gameState == Game.STATE_RUNNING)){
								roomController.gameState = Game.STATE_RUNNING;
								addObjects();
								room.roomTimer.start();
							}
							
							break;
						// A retry keeps score and level; each mode restores only what it needs.
						case MyConstants.MESSAGE_FAIL:
									//ulangi lagi badboy
									if(whichGame == MyConstants.ELITE_FORCE){
										healthDummy.objectHealth = 20;
										if(ammo<=0){
											ammo = 50;
										}
									}else if(whichGame == MyConstants.DELTA_FORCE){
										// Rebuilds missing Delta Force pieces the same way
										// initDeltaForce does, and rebuilds the HUD.
										if(getInstanceCount(ScrollingBackground1.class)==0){
											scrollBackground1 = new ScrollingBackground1(sprScrollingBackground);
											scrollBackground2 = new ScrollingBackground2(sprScrollingBackground);
											
											room.add(scrollBackground1, 0, 0);
											room.add(scrollBackground2, globalWidth, 0);
										}
										if(getInstanceCount(Humvee.class)==0){
											humvee = new Humvee(sprtHumvee,75,40);
											room.add(humvee, 0, globalHeight/2-40);
										}
										initMenuNHealth();
										if(getInstanceCount(M16Button.class)==0){
											m16Button = new M16Button(sprtM16Button,40,40);
											room.add(m16Button, (int)(globalWidth * 0.10), globalHeight-50);
											// M16 ammo is refilled to 500 only when an M16 button
											// had to be rebuilt and the ammo was empty.
											if(m16_ammo<=0){
												m16_ammo = 500;
											}
										}
										if(grenade_df_count>0 && getInstanceCount(GrenadeDFButton.class)==0){
											grenadeDFButton = new GrenadeDFButton(sprtGrenadeDeltaFButton,40,40);
											room.add(grenadeDFButton, (int)(globalWidth * 0.20), globalHeight-50);
										}
									}else if(whichGame == MyConstants.COUNTER_SIEGE){
										if(ammo<=0){
											ammo = 50;
										}
									}else{
										// War Battle sets all three states and re-adds its fixed
										// pieces, which addObjects builds only if they are
										// missing.
										roomController.gameState = Game.STATE_RUNNING;
										room.roomState = Game.ROOMSTATE_RUNNING;
										room.levelState = Game.LEVELSTATE_UNCOMPLETED;
										addObjects();
									}
									// Every failure path ends with the level uncompleted, so the
									// controller's running branch resumes.
									room.levelState = Game.LEVELSTATE_UNCOMPLETED;
								break;
						default:
							break;
						}
						// Resetting delay makes the next showing wait the full 70 steps again.
						delay = 0;
						y = globalHeight;
					}
				}
			}
		}
		@Override
		public void onNoTouch() {
			canTouch = true;
		}
	}
	
	/**
	 * Menu button that returns to the select screen. Setting gameState to STATE_PRERUN makes the
	 * level units remove themselves on their next step. The HUD pieces are parked at
	 * 2*globalHeight and the five choices are put back at their constructor positions.
	 */
	class Menu extends GameObject{
		boolean canTouch = true;
		public Menu(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onTouch() {
			if(canTouch){
				canTouch = false;
				roomController.gameState = Game.STATE_PRERUN;
				
				playClickSound();
				isRoomChanged = true;
				room.background = R.drawable.message_select_game;
				// The chained assignment parks all four pieces at 2*globalHeight in one statement.
				diamondButton.y = shoot.y = gun.y = tower.y = 2*globalHeight;
				
				gameEliteForce.x = (int)(0.10*globalWidth);
				gameEliteForce.y = (int)(0.30*globalHeight);

				gameDeltaForce.x = (int)(0.28*globalWidth);
				gameDeltaForce.y = (int)(0.30*globalHeight);
				
				gameCounterSiege.x = (int)(0.46*globalWidth);
				gameCounterSiege.y = (int)(0.30*globalHeight);
				
				gameWarBattle.x = (int)(0.64*globalWidth);
				gameWarBattle.y = (int)(0.30*globalHeight);
				
				gameDesertStormCS.x = (int)(0.82*globalWidth);
				gameDesertStormCS.y = (int)(0.30*globalHeight);
				
				// The menu parks itself; a how-to-play message later brings it back to y 10.
				y = globalHeight;
				
				if(whichGame == MyConstants.ELITE_FORCE){
					healthDummy.y = 2*globalHeight;
				}
				
				// Only these four messages are moved here; the rest keep their y.
				goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageCompleteBattle1.y = goMessageFail.y = globalHeight;
				
				// Health is reset so the next chosen mode starts full.
				healthDummy.objectHealth = 20;
				message1 = message2 = null;
				message3 = null;
				message4 = message5 = null;
				
			}
		}
		
		@Override
		public void onNoTouch() {
			canTouch = true;
		}
		
	}
	
	/**
	 * Delta Force motorcycle. It moves left 2 per step, animating four frames, one every six
	 * steps, and each frame change has a 1 in 10 chance of firing an EnemyBullet. It is removed
	 * near the left edge or when the level leaves play.
	 */
	class MotorcycleEnemy extends GameObject{
		
		int spriteIndex = 0;
		int spriteDelay = 0;
		
		public boolean isCollidedWithHumvee = false;

		public MotorcycleEnemy(SpriteTile _spriteTile, int frameWidth,
				int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}
		@Override
		public void onCreate() {
			setSpriteTile(spriteIndex, 0);
			setMovementType(Game.MOVELEFT, 2);
		}
		
		@Override
		public void onStep() {
			if( !(room.levelState==Game.LEVELSTATE_FAILED || room.levelState==Game.LEVELSTATE_COMPLETED
					|| roomController.gameState ==Game.STATE_PRERUN) ){//ini level complete, fail
				spriteDelay++;
				if(spriteDelay>5){
					spriteDelay = 0;
					spriteIndex++;//kalau udah lebih dari JumlahSprite
					if(random.nextInt(10)==0){
						EnemyBullet b = new EnemyBullet(sprBulletDeltaF_Enemy);
						createObject(b, x, y+10);
					}
					if(spriteIndex > 3){
						spriteIndex = 0;
					}
					setSpriteTile(spriteIndex, 0);
				}
				if(x<10){//kalau sudah diluar room
					destroy(Game.DESTROY_SELF);
				}
			}else{
				destroy(Game.DESTROY_SELF);
			}
		}
		@Override
		public void onCollide() {
			
			// Same hit rule as GunshipDeltaForce: a grenade takes 10 and any other Shootable 1.
			// With objectHealth 4 that is four M16 rounds or one grenade, and the kill pays 10
			// points.
			if(objectCollided instanceof Shootable){
				if(objectCollided.isHit){
					/**
					 * kalau kena peluru paling pertama. source dan target
					 * sama-sama akan handle collide, yang akan dihitung bulletnya berdasarkan
					 * siapa yang bisa nerima hit dulu
					 */
					return;
				}else{
					objectCollided.isHit = true;
				}
				if(objectCollided.getClass()==GrenadeDeltaF.class){
					objectHealth -= 10f;
				}else{
					objectHealth -= 1;
				}
				if(objectHealth<=0){
					destroy(Game.DESTROY_SELF);
					score = score + 10;
					
				}
			}
			
			// Driving into the humvee destroys the motorcycle and costs the player 1 health,
			// counted once.
			if(!isCollidedWithHumvee
					&& objectCollided == humvee){
				isCollidedWithHumvee = true;
				destroy(Game.DESTROY_SELF);
				healthDummy.objectHealth = healthDummy.objectHealth - 1;
			}
			
		}
	}
	/**
	 * Enemy round moving left 3 per step. A humvee hit costs the player 1 health once, and the
	 * round is removed when it leaves the room.
	 */
	class EnemyBullet extends GameObject implements EnemyShootable{
		public boolean isHit = false;
		public EnemyBullet(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onStep() {
			x = x - 3;
		}
		@Override
		public void onCollide() {

			if(isHit == false && objectCollided == humvee){
				/**
				 * kalau kena peluru paling pertama. source dan target
				 * sama-sama akan handle collide, yang akan dihitung bulletnya berdasarkan
				 * siapa yang bisa nerima hit dulu
				 */
				isHit = true;
				destroy(Game.DESTROY_SELF);
				healthDummy.objectHealth = healthDummy.objectHealth - 1;
			}
			
		}
		@Override
		public void onOutsideRoom() {
			destroy(Game.DESTROY_SELF);
		}
	}
	
	/**
	 * Identifiers compared with ==. Values only need to differ within the group they are compared
	 * in, which is why GO_LEFT and WAR_BATTLE can both be 80 without clashing.
	 */
	class MyConstants{
		
		public static final int GO_LEFT = 80, GO_RIGHT = 90;
		/**
		 * Tags for EnemyMasked.type, used to clear the matching isMasked flag on death.
		 */
		public static final int MASKED_LEFT = 20,MASKED_RIGHT = 30,MASKED_LEFT_TOP = 11,MASKED_RIGHT_TOP = 40;

		/**
		 * messageType values that MessageGameObject.onTouch branches on.
		 */
		public static final int MESSAGE_MENU = 1;	//melihat menu
		public static final int MESSAGE_HOWTOPLAY_ELITEF = 2;
		public static final int MESSAGE_HOWTOPLAY_DELTA_FORCE = 3;
		public static final int MESSAGE_HOWTOPLAY_COUNTERS = 4;
		public static final int MESSAGE_HOWTOPLAY_WARBATTLE = 5;
		
		public static final int MESSAGE_FAIL = 6;	//kalah
		public static final int MESSAGE_COMPLETE_BATTLE1 = 7;
		public static final int MESSAGE_LEVEL_COMPLETE = 8;
		public static final int MESSAGE_COMPLETE_BATTLE2 = 9;
		public static final int MESSAGE_COMPLETE_BATTLE3 = 10;

		/** table game Static COnstants int*/
		public static final int ELITE_FORCE = 50;
		/**
		 * whichGame values; MyRoomController.onStep and many unit classes branch on them.
		 */
		public static final int DELTA_FORCE = 60;
		public static final int COUNTER_SIEGE = 70;
		public static final int WAR_BATTLE = 80;
		public static final int DESERT_STORM_CS = 110;

	}
	
    /**
     * Elite Force diamond. It plays nine frames over about 90 steps, then collects itself:
     * diamonds rises by 1 and grenade by 50. doTaskEliteForce spawns nothing while one exists.
     */
    class DiamondBlue extends GameObject {

	int spriteIndex = 0;
	int delay = 0;
	boolean isCollected = false;

	public DiamondBlue(SpriteTile _spriteTile, int frameWidth, int frameHeight) {
	    super(_spriteTile, frameWidth, frameHeight);
	}

	@Override
	public void onCreate() {
	    setSpriteTile(0, 0);
	}

	@Override
	public void onStep() {
	    delay++;
	    if (delay >= 10) {
		delay = 0;
		spriteIndex++;
		if (spriteIndex > 8) {
		    diamonds++;
		    playCollectSound();		    
		    destroy(Game.DESTROY_SELF);
		    grenade+=50;
	    	} else
		setSpriteTile(spriteIndex, 0);
	    }
	}
    }  
    
    /**
     * Draws the diamond count 22 units in from its corner on every step it exists.
     */
    class DiamondButton extends GameObject {

	int levelState = 0;

	public DiamondButton(Sprite _sprite) {
	    super(_sprite);
	}

	@Override
	public void onStep() {   
	    // In Elite Force, Counter Siege and War Battle the controller also draws the count at the
	    // button's centre.
	    message2 = new MessageObjectTTF(Color.WHITE, 12, Align.CENTER);
	    message2.show("" + diamonds, this.x + 22, this.y + 22);
	}
    }
    
    /**
     * Has no behaviour of its own; it anchors the ammo text the controller draws in Elite Force.
     */
    class ShootButton extends GameObject {
    
	boolean canTouch = true;
	int delay = 0;
	int levelState = 0;
    
	public ShootButton (Sprite _sprite){
	    super(_sprite);
	}   
     }
      
    /**
     * The per-step director. onStep handles the failed state (fail message, tower power-up and
     * diamonds cleared), runs the mode task while playing, awards power-ups every 800 points,
     * raises level every 1000 points outside War Battle, runs the one-time battle changes, and
     * draws the HUD text.
     */
    class MyRoomController extends RoomController {
	/**
	 * Step counter shared by the Elite Force, Delta Force and Counter Siege spawners; each resets
	 * it to 0 when it spawns.
	 */
	public int delay = 0;
	public boolean isAdDone = false;
	/**
	 * doTaskEliteForce recomputes it every step as 100 - level, floored at 10.
	 */
	public int spawnInterval = 100;
	/**
	 * Score at the last level rise; the next rise comes 1000 points later.
	 */
	public int prevScore = 0;
	/**
	 * Score at the last power-up award; the next award comes 800 points later.
	 */
	public int prevDiamondScore = 0;
	/**
	 * Starts at STATE_PRERUN, so nothing plays until a how-to-play message sets STATE_RUNNING.
	 * Menu, level complete and the battle changes set it back.
	 */
	public int gameState = Game.STATE_PRERUN;
	
	MyRoomController() {
	}
	
	@Override public void onStep() {
	    if (room.levelState == Game.LEVELSTATE_FAILED){		
		messageobject.clear();
		// The fail message is shown only while playing; during STATE_PRERUN it stays hidden so the
		// select screen stays clear.
		if (gameState != Game.STATE_PRERUN) goMessageFail.y = 0;
		// Failing loses the tower power-up and all diamonds.
		tower.isPowerUp = false;
		diamonds = 0;
	    }
	    else if (room.levelState == Game.LEVELSTATE_COMPLETED){
		//do nothing
	    }
	    else if (room.roomState == Game.ROOMSTATE_RUNNING && room.levelState == Game.LEVELSTATE_UNCOMPLETED) {
		// STATE_PRERUN suppresses all play logic and text until something else changes it.
		if (gameState == Game.STATE_PRERUN){
		message1 = message2 = message3 = null;
		messageobject.clear();
		return;
		}
		
		// With the level-complete or fail message at y 0 the mode task is skipped, so nothing
		// spawns behind the message.
		if ((goMessageLevelComplete.y == 0) || (goMessageFail.y == 0) ) 
		{/*DO NOTHING*/} else 
		{		
		switch (whichGame) {
		
		case MyConstants.ELITE_FORCE :
		    doTaskEliteForce();
	    	break;
	    	
		case MyConstants.DELTA_FORCE :
	            doTaskDeltaForce();
	        break;
	        
		case MyConstants.COUNTER_SIEGE :
		    doTaskCounterSiege();
		break;
		
		case MyConstants.WAR_BATTLE :
	            doTaskWarBattle();
	        break;
		}
		}	
		
		// Trace: with prevDiamondScore at 0, reaching 850 awards a power-up and sets
		// prevDiamondScore to 850, so the next award comes at 1650.
		if (score - prevDiamondScore >= 800) {
		    prevDiamondScore = score;
		    if (whichGame ==MyConstants.COUNTER_SIEGE) {		    
		    PowerUp p2 = new PowerUp(sprtDiamondBlueCounterSiege,30, 30);
		    room.add(p2, globalWidth - 100, globalHeight/2);  
		    }
		  
		    if (whichGame==MyConstants.ELITE_FORCE){
		    diamondBlue = new DiamondBlue(sprtDiamondBlue,90, 90);
		    room.add(diamondBlue, globalWidth / 2 - 45, (int) (globalHeight * .2));
		    }
		   
		    if (whichGame ==MyConstants.WAR_BATTLE) {
		    PowerUp p2 = new PowerUp(sprtDiamondBlueCounterSiege,30, 30);
		    room.add(p2, globalWidth - 100, (int) (globalHeight * .4));	
		    }
		    
		    if (whichGame ==MyConstants.DELTA_FORCE) {		    
			PowerUp p2 = new PowerUp(sprtDiamondBlueCounterSiege,30, 30);
			room.add(p2, globalWidth - 100, (int) (globalHeight * .4));	
			}
		    
		}
		
		// Trace: with prevScore 2000 and score 3050, level rises and prevScore becomes 3050; the
		// completion bonus of 50 below then counts toward the next 1000.
		if (whichGame !=MyConstants.WAR_BATTLE) {
		    if (score - prevScore >= 1000) {
		    level++;
		    prevScore = score;
		    // At levels 7, 13 and 19 the level-complete screen is skipped, leaving the
		    // battle-change blocks below to act when the mode matches.
		    if (level == 7 || level == 13 || level == 19){
		    }
		    else {
		    // Ending the level and setting STATE_PRERUN makes the units remove themselves while
		    // the level-complete message waits for a touch.
		    room.levelState = Game.LEVELSTATE_COMPLETED;
		    roomController.gameState = Game.STATE_PRERUN;
		    playClickSound();
		    isRoomChanged = true;
		    if (whichGame==MyConstants.ELITE_FORCE) room.background = R.drawable.background;
		    else if (whichGame==MyConstants.DELTA_FORCE) room.background = R.drawable.background_cs_desert;
		    else room.background = R.drawable.background_counter_siege;
		    goMessageLevelComplete.y=0;		  
		    // The HUD pieces are parked at 2*globalHeight so only the message shows.
		    diamondButton.y = tower.y = gun.y = shoot.y = 2*globalHeight;
		    if (whichGame == MyConstants.ELITE_FORCE || whichGame== MyConstants.DELTA_FORCE) healthDummy.y = 2*globalHeight;
		    goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageFail.y = goMessageHowToPlayDeltaForce.y = globalHeight;		    
		    healthDummy.objectHealth = 20;
		    message1 = message2 = message3 = message4 = message5 = null;
		    score+=50;
		    }
		    }
		}
			
		// Elite Force at level 7 ends battle 1, and its message's touch switches to Delta Force;
		// the return skips this step's HUD text.
		if (level==7 && !isBattle1ChangeDone){
		 if ( whichGame==MyConstants.DELTA_FORCE) {}
		 else if ( whichGame==MyConstants.ELITE_FORCE) {
		     isBattle1ChangeDone = true;
		     roomController.gameState = Game.STATE_PRERUN;
		     playClickSound();
		     isRoomChanged = true;
		     room.background = R.drawable.background_cs_desert;
		     goMessageCompleteBattle1.y=0;		  
		     diamondButton.y= tower.y= gun.y= shoot.y = 2*globalHeight;
		     if (whichGame == MyConstants.ELITE_FORCE) healthDummy.y = 2*globalHeight;
		     goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageFail.y = goMessageHowToPlayDeltaForce.y = globalHeight;		    
		     healthDummy.objectHealth = 20;
		     message1 = message2 = message3 = message4 = message5 = null;
		     roomController.disableTouch(5);
		     return;
		 }		
		}
		
		// Delta Force at level 13 ends battle 2, whose message switches to Counter Siege.
		if (level==13 && !isBattle2ChangeDone){
		    if ( whichGame==MyConstants.COUNTER_SIEGE) {}
		    else if ( whichGame==MyConstants.DELTA_FORCE) {
			isBattle2ChangeDone = true;
			roomController.gameState = Game.STATE_PRERUN;
			playClickSound();
			isRoomChanged = true;
			room.background = R.drawable.background_counter_siege;
			goMessageCompleteBattle2.y=0;		       
			tower.y = diamondButton.y= gun.y= shoot.y= tower.y = 2*globalHeight;
			goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageFail.y  = globalHeight;		    
			healthDummy.y = 2*globalHeight;
			message1 = message2 = message3 = message4 = message5 = null;
			roomController.disableTouch(5);
			return;
		    }		
		}
		
		// Counter Siege at level 19 ends battle 3, whose message switches to War Battle.
		if (level==19 && !isBattle3ChangeDone){
		    if ( whichGame==MyConstants.WAR_BATTLE) {}
		    else if ( whichGame==MyConstants.COUNTER_SIEGE) {
			isBattle3ChangeDone = true;
			roomController.gameState = Game.STATE_PRERUN;
			playClickSound();
			isRoomChanged = true;
			room.background = R.drawable.background_warbattle;
			goMessageCompleteBattle3.y=0;		  
			tower.y= diamondButton.y= gun.y= shoot.y= tower.y = 2*globalHeight;
			goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageFail.y  = globalHeight;		    
			healthDummy.y = 2*globalHeight;
			message1 = message2 = message3 = message4 = message5 = null;
			roomController.disableTouch(5);
			return;
		    }		
		}
		
		// The 500-point Counter Siege penalties can push the score below 0; it is clamped here
		// before display.
		if (score < 0) score =0;		
		// HUD text differs by mode. Elite Force shows level, score, diamonds and ammo, and Delta
		// Force shows level and score. Counter Siege shows one status line through messageobject
		// plus diamonds. War Battle shows only diamonds, because doTaskWarBattle draws its own
		// status line.
		if (whichGame==MyConstants.ELITE_FORCE)
		{
		 if (room.levelState == Game.LEVELSTATE_FAILED || room.levelState == Game.LEVELSTATE_COMPLETED) { 	 
	    	    }
		 else {
		message1 = new MessageObjectTTF(Color.WHITE, 18, Align.LEFT);
		message1.show("Level  " + level + "   Score " + score, 5,25);		 
		}
		 message2= new MessageObjectTTF(Color.WHITE, 12, Align.CENTER);
		 message2.show(""+diamonds, diamondButton.x + diamondButton.width/2,diamondButton.y + diamondButton.height/2);
		 message4= new MessageObjectTTF(Color.WHITE, 12, Align.CENTER);
		 message4.show(""+ammo, shoot.x +shoot.width/2, shoot.y + shoot.height/2);		
		}
		else if (whichGame== MyConstants.DELTA_FORCE) {
		    message1 = new MessageObjectTTF(Color.WHITE, 18, Align.LEFT);
		    message1.show("Level  " + level + "   Score " + score, 5,25);
		}
		else if (whichGame==MyConstants.COUNTER_SIEGE) {
		    // A blank string replaces the status line if the level has ended during this step.
		    if (room.levelState == Game.LEVELSTATE_FAILED || room.levelState == Game.LEVELSTATE_COMPLETED) { 
				messageobject.show(0,"", 5,5);
	   	    }
		    else {
			messageobject.show(0, "LVL:"+ level + " SCORE:"+score + " AMMO:" + ammo, 5,5);
		    }
		    message2 = new MessageObjectTTF(Color.WHITE, 12, Align.CENTER);
		    message2.show(""+diamonds, diamondButton.x + diamondButton.width/2,diamondButton.y + diamondButton.height/2);
		}
		else {
	            message2 = new MessageObjectTTF(Color.WHITE, 12, Align.CENTER);
		    message2.show(""+diamonds, diamondButton.x + diamondButton.width/2,diamondButton.y + diamondButton.height/2);
		}
	    }
	    
	    // Any step with gameState STATE_PRERUN also hides the fail message.
	    if (gameState == Game.STATE_PRERUN){
		goMessageFail.y = globalHeight;
	    }
	    
	    // War Battle is left out of the 1000-point completion above, so a win set by
	    // doTaskWarBattle is turned into the level-complete screen here, on every step it lasts.
	    if (whichGame==MyConstants.WAR_BATTLE && room.levelState == Game.LEVELSTATE_COMPLETED) {
		roomController.gameState = Game.STATE_PRERUN;
		goMessageLevelComplete.y = 0;
		goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageFail.y  = globalHeight;		    
		message1 = message2 = message3 = message4 = message5 = null;
		}
	    
	    // A War Battle failure likewise shows the fail message, and this happens even during
	    // STATE_PRERUN.
	    if (whichGame==MyConstants.WAR_BATTLE && room.levelState == Game.LEVELSTATE_FAILED) {
		roomController.gameState = Game.STATE_PRERUN;
		goMessageFail.y = 0;
		goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageLevelComplete.y = globalHeight;		    
		message1 = message2 = message3 = message4 = message5 = null;
		}
	}
    }
    /**
     * Player health holder. In Elite Force and Delta Force, health at 0 or below fails the level
     * and zeroes grenade; while playing, it draws its health as a whole number on itself.
     */
    class HealthDummy extends GameObject
    {
		public HealthDummy(Sprite _sprite)
		{
			super(_sprite);
		}
		public void onStep()
    	{
    		if(   (whichGame == MyConstants.ELITE_FORCE || whichGame == MyConstants.DELTA_FORCE) 
    		&& objectHealth <= 0)
    		{
    			room.levelState = Game.LEVELSTATE_FAILED;
    			grenade = 0;
    		}
    		
    		if(room.levelState != Game.LEVELSTATE_FAILED && room.levelState != Game.LEVELSTATE_COMPLETED && roomController.gameState != Game.STATE_PRERUN )
    		{
        		// The cast truncates, so 3.5 health shows as 3.
        		int myhealth = (int)objectHealth;
        		message12 = new MessageObjectTTF(Color.WHITE, 13, Paint.Align.CENTER);
        		message12.show(myhealth + "", x + 16, y+16);    			
    		}
    		else
    		{
    			message12 = null;
    		}
    	}
    }
    
	/**
	 * War Battle rifle marine for either side (whichSide 1 left, 2 right). It walks one unit every
	 * five steps toward the enemy base, stops when a unit or the base is ahead, and shoots only
	 * while stopped.
	 */
	class RifleMarine extends GameObject
	{
		int action = Constants.WALKING;
		int spriteIndex = 0;
		int shootCounter = 0;
		int stopCounter = 0;
		GameObject goFrontCollidedObj = null;
		boolean toShoot = false;
		boolean isPermanentStop = false;
		public int whichSide = 0;
		public RifleMarine(SpriteTile spriteTile, int frameWidth, int frameHeight, int _whichSide)
		{
			super(spriteTile, frameWidth, frameHeight);
			whichSide = _whichSide;
		}

		public void onCreate()
		{
			setSpriteTile(spriteIndex, 0);
		}
		int walkCounter = 0;
		public void onStep()
		{
			// Removal does not return here either, so the health check runs too.
			if(room.levelState == Game.LEVELSTATE_COMPLETED || room.levelState == Game.LEVELSTATE_FAILED || roomController.gameState == Game.STATE_PRERUN)
				destroy(Game.DESTROY_SELF);
			if( objectHealth <= 0)
			{
				destroy(Game.DESTROY_SELF);
				if(whichSide == 2)
				{
					rightMarineCount--;
					score += 50;
				}
				
				return;
			}

			switch(action)
			{
			case Constants.STANDING_STILL:
				{
					setMovementType(Game.MOVE_NIL, 0);
					
					// After 50 standing steps, each step has a 1 in 10 chance to fire.
					shootCounter++;
					if(shootCounter > 50)			
					{
						if(random.nextInt(10) == 0)
						{
							shootCounter = 0;
							
							BulletRifle br = new BulletRifle(sprBulletRifle, whichSide);
							// x + width/2 - br.width/2 lines the round's centre up with the
							// marine's centre.
							createObject(br, x + width/2 - br.width/2, y + 8);
						}
					}					
					
					// A stop at the enemy base never ends; other stops are retried every 51 steps.
					if(isPermanentStop == false)
					{
						stopCounter++;
						if(stopCounter > 50)
						{
							stopCounter = 0;
							// Walking resumes only if the blocker was not the enemy base and the
							// point half a width ahead is empty.
							if(whichSide == 1 && goFrontCollidedObj != rightCommandCenter && checkIsLocationEmpty(x + width + width/2 , y + height/2) )
							{
								action = Constants.WALKING;
								goFrontCollidedObj = null;
							}
							else
							if(whichSide == 2 && goFrontCollidedObj != leftCommandCenter  && checkIsLocationEmpty(x - width/2 , y + height/2)  )
							{
								action = Constants.WALKING;
								goFrontCollidedObj = null;
							}							
						}						
					}							
				}
				break;
			case Constants.WALKING:
				walkCounter++;
				if(walkCounter >= 5)
				{
					walkCounter = 0;
					if(whichSide == 1)
						x += 1;
					else
						x -= 1;
					
					setSpriteTile(spriteIndex, 0);
					
					spriteIndex++;
					if( spriteIndex > 3) spriteIndex = 0;
				}

				break;
			}
			
		}
		
        /**
         * Same collision rule as FlameMarine: the enemy base makes a stop permanent, and any unit
         * ahead in the walking direction makes the marine stand still and remember it.
         */
        public void onCollide()
        {
			Class c = null;
			if(this.whichSide == 1)
				c = RightCommandCenter.class;
			else
				c = LeftCommandCenter.class;
			
			if(this.objectCollided.getClass() == c) //reached the opposing command center
			{
				isPermanentStop = true;
			}
			
        	if(this.objectCollided.getClass() == c 
        			|| this.objectCollided.getClass() == RifleMarine.class 
        			|| this.objectCollided.getClass() == SniperMarine.class 
        			|| this.objectCollided.getClass() == RocketMarine.class 
        			|| this.objectCollided.getClass() == FlameMarine.class )
        	{
        		if(whichSide  == 1 && this.objectCollided.x > x)
        		{
        			action = Constants.STANDING_STILL;
        			this.goFrontCollidedObj = this.objectCollided;
        		}
        		else
        		if(whichSide  == 2 && this.objectCollided.x < x)
        		{
        			action = Constants.STANDING_STILL;
        			this.goFrontCollidedObj = this.objectCollided;            			
        		}            			
        	}
        }
	}

    /**
     * Right-side flame, the mirror of LeftFlame: it moves left and deals 7 to the left center or
     * left-side marines, each hit giving the right side a credit.
     */
    class RightFlame extends GameObject
	{
		boolean isHit = false;
		int damage = 7;
		int life = 20;
		int i = -1;
		public RightFlame(SpriteTile spriteTile, int frameWidth, int frameHeight)
		{
			super(spriteTile, frameWidth, frameHeight);
		}
		public void onCreate()
		{
			setSpriteTile(0, 0);
			setMovementType(Game.MOVELEFT, 2);
		}
		public void onStep()
		{
			i++;
			if(i > 2)
				i = 0;
			setSpriteTile(i, 0);	
			
			life--;
			
			if(life < 0)
			{
				destroy(Game.DESTROY_SELF);
			}
		}
		public void onOutsideRoom()
		{
			destroy(Game.DESTROY_SELF);
		}
        public void onCollide()
        {
        	if(objectCollided == leftCommandCenter )
    		{
    				isHit = true;
    				leftCommandCenter.objectHealth -= damage;    		    		
    		    		rightMarineCredit++;
    					playYellowExplosion();
						playExplosionSound();
    		    		destroy(Game.DESTROY_SELF);
    		}
        	
        	else if(objectCollided.getClass() == RifleMarine.class )
        	{
        		RifleMarine rf = (RifleMarine) objectCollided;
        		if(rf.whichSide == 1)
        		{
	    				isHit = true;
	    		    		rightMarineCredit++;
	    					playYellowExplosion();	    					
	    					playExplosionSound();
	    		    		destroy(Game.DESTROY_SELF);
	    		    	rf.objectHealth -= damage;
        		}
        	}
        	else if(objectCollided.getClass() == SniperMarine.class )
        	{
        		SniperMarine sm = (SniperMarine) objectCollided;
        		if(sm.whichSide == 1)
        		{
    					isHit = true;
    					rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    					destroy(Game.DESTROY_SELF);
    					sm.objectHealth -= damage;
        		}
        	}
        	else if(objectCollided.getClass() == RocketMarine.class )
        	{
        		RocketMarine rm = (RocketMarine) objectCollided;
        		if(rm.whichSide == 1)
        		{
    					isHit = true;
    					rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    					destroy(Game.DESTROY_SELF);
    					rm.objectHealth -= damage;
        		}
        	}
        	else if(objectCollided.getClass() == FlameMarine.class )
        	{
        		FlameMarine fm = (FlameMarine) objectCollided;
        		if(fm.whichSide == 1)
        		{
    					isHit = true;
    					rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    					destroy(Game.DESTROY_SELF);
    					fm.objectHealth -= damage;
        		}
        	}        	
        }
	}
    
    /**
     * Right-side rocket that follows the same rules as RightRocketWB, except that a hit on the
     * left center also adds 50 points.
     */
    class RightRocket extends GameObject
	{
		boolean isHit = false;
		int damage = 5;
		int life = 6 * 10;
		int i = -1;
		public RightRocket(SpriteTile spriteTile, int frameWidth, int frameHeight)
		{
			super(spriteTile, frameWidth, frameHeight);
		}
		public void onCreate()
		{
			setSpriteTile(0, 0);
			setMovementType(Game.MOVELEFT, 2);
		}
		public void onStep()
		{
			i++;
			if(i > 2)
				i = 0;
			setSpriteTile(i, 0);														
			
			life--;
			
			if(life < 0)
			{
				destroy(Game.DESTROY_SELF);
			}
		}
		public void onOutsideRoom()
		{
			destroy(Game.DESTROY_SELF);
		}
        public void onCollide()
        {
        	if(objectCollided == leftCommandCenter )
    		{
    				isHit = true;
    				leftCommandCenter.objectHealth -= damage;    		    		
    		    		rightMarineCredit++;
    		    		score += 50;
    					playYellowExplosion();
    					playExplosionSound();
    		    		destroy(Game.DESTROY_SELF);
    		}
        	
        	else if(objectCollided.getClass() == RifleMarine.class )
        	{
        		RifleMarine rf = (RifleMarine) objectCollided;
        		if(rf.whichSide == 1)
        		{
	    				isHit = true;
	    		    		rightMarineCredit++;
	    					playYellowExplosion();	    					
	    					playExplosionSound();
	    		    		destroy(Game.DESTROY_SELF);
	    		    	rf.objectHealth -= damage;
        		}
        	}
        	else if(objectCollided.getClass() == SniperMarine.class )
        	{
        		SniperMarine sm = (SniperMarine) objectCollided;
        		if(sm.whichSide == 1)
        		{
    					isHit = true;
    					rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    					destroy(Game.DESTROY_SELF);
    					sm.objectHealth -= damage;
        		}
        	}
        	else if(objectCollided.getClass() == RocketMarine.class )
        	{
        		RocketMarine rm = (RocketMarine) objectCollided;
        		if(rm.whichSide == 1)
        		{
    					isHit = true;
    					rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    					destroy(Game.DESTROY_SELF);
    					rm.objectHealth -= damage;
        		}
        	}
        	else if(objectCollided.getClass() == FlameMarine.class )
        	{
        		FlameMarine fm = (FlameMarine) objectCollided;
        		if(fm.whichSide == 1)
        		{
    					isHit = true;
    					rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    					destroy(Game.DESTROY_SELF);
    					fm.objectHealth -= damage;
        		}
        	}        	
        }
	}

    /**
     * Right rocket marine's shot: moves left 2 per step for 61 steps and deals 5 to the left
     * center or left-side marines.
     */
    class RightRocketWB extends GameObject
	{
		boolean isHit = false;
		int damage = 5;
		int life = 6 * 10;
		int i = -1;
		public RightRocketWB(SpriteTile spriteTile, int frameWidth, int frameHeight)
		{
			super(spriteTile, frameWidth, frameHeight);
		}
		public void onCreate()
		{
			setSpriteTile(0, 0);
			setMovementType(Game.MOVELEFT, 2);
		}
		public void onStep()
		{
			i++;
			if(i > 2)
				i = 0;
			setSpriteTile(i, 0);														
			
			life--;
			
			if(life < 0)
			{
				destroy(Game.DESTROY_SELF);
			}
		}
		public void onOutsideRoom()
		{
			destroy(Game.DESTROY_SELF);
		}
        public void onCollide()
        {
        	if(objectCollided == leftCommandCenter )
    		{
    				isHit = true;
    				leftCommandCenter.objectHealth -= damage;    		    		
    		    		rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    		    		destroy(Game.DESTROY_SELF);
    		}
        	
        	else if(objectCollided.getClass() == RifleMarine.class )
        	{
        		RifleMarine rf = (RifleMarine) objectCollided;
        		if(rf.whichSide == 1)
        		{
	    				isHit = true;
	    		    		rightMarineCredit++;
	    					playYellowExplosion();	    					
	    					playExplosionSound();
	    		    		destroy(Game.DESTROY_SELF);
	    		    	rf.objectHealth -= damage;
        		}
        	}
        	else if(objectCollided.getClass() == SniperMarine.class )
        	{
        		SniperMarine sm = (SniperMarine) objectCollided;
        		if(sm.whichSide == 1)
        		{
    					isHit = true;
    					rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    					destroy(Game.DESTROY_SELF);
    					sm.objectHealth -= damage;
        		}
        	}
        	else if(objectCollided.getClass() == RocketMarine.class )
        	{
        		RocketMarine rm = (RocketMarine) objectCollided;
        		if(rm.whichSide == 1)
        		{
    					isHit = true;
    					rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    					destroy(Game.DESTROY_SELF);
    					rm.objectHealth -= damage;
        		}
        	}
        	else if(objectCollided.getClass() == FlameMarine.class )
        	{
        		FlameMarine fm = (FlameMarine) objectCollided;
        		if(fm.whichSide == 1)
        		{
    					isHit = true;
    					rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    					destroy(Game.DESTROY_SELF);
    					fm.objectHealth -= damage;
        		}
        	}        	
        }
	}
    /**
     * Diamond power-up for Counter Siege, War Battle and Delta Force. It drifts left 3 per step
     * with an eight-frame animation. Touching the tower or the left command center collects it,
     * adding a diamond and powering up the tower.
     */
    class PowerUp extends GameObject
    {
    	int spriteIndex = 0;
    	int delay = 0;
    	boolean isCollected = false;
    	public PowerUp(SpriteTile _spriteTile, int frameWidth, int frameHeight)
    	{
    		super(_spriteTile, frameWidth, frameHeight);
    	}
    	public void onCreate()
    	{
    		setMovementType(Game.MOVELEFT, 3);
    		setSpriteTile(0, 0);
    	}
    	public void onStep()
    	{
    		delay++;
    		if(delay >= 5)
    		{
    			delay = 0;
    			spriteIndex++;
    			if(spriteIndex > 7) spriteIndex = 0;
    			setSpriteTile(spriteIndex, 0);
    			// The edge test runs only on frame changes, every fifth step. A diamond that
    			// reaches x below 15 uncollected still counts once, but it stays until it leaves
    			// the room and does not power up the tower.
    			if(x < 15)
    			{
    				if(isCollected == true) return;
    				isCollected = true;
    				playCollectSound();
    				diamonds++;	    				
    			}
    		}
    	}
    	public void onOutsideRoom()
    	{
    		destroy(Game.DESTROY_SELF);
    	}
        public void onCollide()
        {
        	if(isCollected == true) return;
        	
        	// Collection also sets tower.isPowerUp, which switches the tower's shots to LeftRocket
        	// until a failure clears it.
        	if(objectCollided == tower || objectCollided == leftCommandCenter)
        	{
        		diamonds++;
        		isCollected = true;
        		playCollectSound();
        		destroy(Game.DESTROY_SELF);	  
        		tower.isPowerUp = true;
        	}
        }

    }
    
    /**
     * Delta Force recon unit. It acts like MotorcycleEnemy with a two-frame animation; with
     * objectHealth 5 it takes five M16 rounds or one grenade.
     */
    class ReconEnemy extends GameObject
    {
    	int spriteIndex = 0;
    	int spriteDelay = 0;
    	public boolean isCollidedWithHumvee = false;
    	public ReconEnemy(SpriteTile _spriteTile, int frameWidth, int frameHeight)
    	{
    		super(_spriteTile, frameWidth, frameHeight);
    	}
    	public void onCreate()
    	{
    		setSpriteTile(0, 0);
    		setMovementType(Game.MOVELEFT, 2);
    	}
    	public void onStep()
    	{
    		if(room.levelState == Game.LEVELSTATE_FAILED || room.levelState == Game.LEVELSTATE_COMPLETED || roomController.gameState == Game.STATE_PRERUN)
    			destroy(Game.DESTROY_SELF);
    		else
    		{
    			spriteDelay++;
    			if(spriteDelay > 5)
    			{
        			spriteDelay = 0;
        			spriteIndex++;
        			
        			if(random.nextInt(10) == 0)
        			{
	        			EnemyBullet b = new EnemyBullet(sprBulletDeltaF_Enemy);
	        			createObject(b, this.x, this.y+10);
        			}

        			if(spriteIndex > 1) spriteIndex = 0;
        			setSpriteTile(spriteIndex, 0);	
    			} 
    			if(x < 10)
                	destroy(Game.DESTROY_SELF);
    		}

    	}
    	public void onCollide()
    	{
    		if(objectCollided instanceof Shootable)
    		{
    			if(objectCollided.isHit == true) return;
    			
    			objectCollided.isHit = true;
    			if(objectCollided.getClass() == GrenadeDeltaF.class)
    			{
    				objectHealth -= 10;
    			}
    			else
    			{
    				objectHealth -= 1;
    			}
    			if(this.objectHealth <= 0)
    			{
    		    	destroy(Game.DESTROY_SELF);
    				score += 10;
    			}
    		}
    		if(isCollidedWithHumvee == false)
    		{
    			if(objectCollided == humvee)
    			{
    		    	isCollidedWithHumvee = true;
    		    	destroy(Game.DESTROY_SELF);    				
    				healthDummy.objectHealth -= 1f;    				
    			}
    		}

    	}

    }
    
    
    class RightTank extends GameObject
    {
    	public int shootDelay = 200;
    	int sprIndex = 0;
    	int sprCounter = 0;
    			
    	public RightTank(SpriteTile _spriteTile, int frameWidth, int frameHeight)
    	{
    		super(_spriteTile, frameWidth, frameHeight);
    	}
    	
    	public void onCreate()
    	{
    		setSpriteTile(0, 0);    		
    	}
    	
    	public void onStep()
    	{
    		sprCounter++;
    		// Frames 0 to 5 play once, one every four steps, after which the tank holds frame 5.
    		if(sprCounter > 3 && sprIndex < 5)
    		{
    			sprCounter = 0;
    			sprIndex++;
    			setSpriteTile(sprIndex, 0);
    		}
    		
    		// Removed on failure or STATE_PRERUN, not on completion.
    		if(room.levelState == Game.LEVELSTATE_FAILED || roomController.gameState == Game.STATE_PRERUN)
    		{
    			destroy(Game.DESTROY_SELF);
    			return;
    		}
    		

    		// Each step has a 1 in shootDelay chance (1 in 200 by default) of hitting the player
    		// for 2 health.
    		if(random.nextInt(shootDelay) == 0)
    		{
    			healthDummy.objectHealth -= 2f;
    			
    			MuzzleFlashAnimated muzzle = new MuzzleFlashAnimated(sprtMuzzleFlash, 32, 32);
    			createObject(muzzle, this.x + 8, this.y - 8);
    			
    			fillScreen(0X88FF0000, 10);
    		}
    	}
    	
    	public void onCollide()
    	{
    		// Each marked Bullet counts once; the kill pays 50 points and 50 ammo.
    		if(objectCollided.getClass() == Bullet.class)
    		{
    			if(objectCollided.isHit == true) return;
    			
    			objectCollided.isHit = true;
    			
    			objectHealth -= 1;

    			if(this.objectHealth <= 0)
    			{
    				score += 50;
    				ammo += 50;
    				destroy(Game.DESTROY_SELF);
    				playExplosion(Game.EXPLODE_WHITE, 100);
    			}
    		}
    	}
    }
    /**
     * Counter Siege tower shot. It launches up and right at speed 2, falls under gravity 0.05 and
     * bursts once below 70% of the height. Soldiers, tanks and rockets that touch it destroy
     * themselves in their own onCollide.
     */
    class Ball extends GameObject {

        int yPosDestroy = (int) (globalHeight * 0.7);

        public Ball(Sprite _sprite) {
            super(_sprite);
        }

        @Override
        public void onCreate() {
            setMovementType(Game.MOVEUPRIGHT, 2);
            setGravity(0.05f);
        }

        @Override
        public void onStep() {
            // With globalHeight 320 it bursts below y 224.
            if (y>yPosDestroy) {
                destroy (Game.DESTROY_SELF);
                playYellowExplosion();
            }
        }
    }

    /**
     * Powered-up tower shot. It flies right 1 unit per step, cycling three frames, and is removed
     * past the middle of the screen plus 20 or on touching anything but the tower or another
     * LeftRocket.
     */
    class LeftRocket extends GameObject {
        boolean isHit = false;
        int i = -1;
        /**
         * On a 480-wide screen that limit is x 260.
         */
        int xPosDestroy = (globalWidth/2) + 20;

        public LeftRocket(SpriteTile sprTileLeftRocket, int frameWidth, int frameHeight) {
                super (sprTileLeftRocket, frameWidth, frameHeight);
        }

        @Override
        public void onCreate() {
            setSpriteTile(0, 0);
            setMovementType(Game.MOVERIGHT, 1);
        }

        @Override
        public void onCollide() {
            if (objectCollided!=tower && objectCollided.getClass()!=LeftRocket.class) {
                destroy (Game.DESTROY_SELF);

            }

        }

        @Override
        public void onStep() {

            // Cycle through the three animation frames
            i++;
            if (i>2) {
                i = 0;
            }
            setSpriteTile(i, 0);

            if (x>xPosDestroy)
                destroy (Game.DESTROY_SELF);

        }

        @Override
        public void onOutsideRoom()  {
            destroy (Game.DESTROY_SELF);
        }
    }

    /**
     * Counter Siege incoming rocket that moves left 1 per step. Passing 20% of the width fails the
     * level with a 500-point penalty, while a hit by a Ball or LeftRocket pays 50 points and 5
     * ammo. scoreAdded makes either outcome count once.
     */
    class Rocket extends GameObject {

        boolean scoreAdded = false;
        /**
         * x 96 on a 480-wide screen.
         */
        int xPosHit = (int) (globalWidth * 0.2);
        public Rocket(Sprite _sprite) {
            super(_sprite);
        }

        @Override
        public void onCreate() {
            setMovementType(Game.MOVELEFT, 1);
        }

        @Override
        public void onCollide() {
            Class c = objectCollided.getClass();

            if (c==Ball.class || c==LeftRocket.class) {
                destroy(Game.DESTROY_SELF);
                playExplosionSound();
                playYellowExplosion();
                if (!scoreAdded) {
                    score = score + 50;
                    ammo = ammo + 5;
                    scoreAdded = true;
                }

            }

        }

        @Override
        public void onStep() {
            // Trace: spawned at x 480 to 735, a rocket needs 384 to 639 steps to reach 96.
            if (x < xPosHit) {
                destroy (Game.DESTROY_SELF);        // Rocket missed the city tower
                playMistakeSound();
                playYellowExplosion();
                if (!scoreAdded) {
                    score = score - 500;
                    scoreAdded = true;
                    room.levelState = Game.LEVELSTATE_FAILED;
                }
            }

            if (room.levelState==Game.LEVELSTATE_FAILED || roomController.gameState==Game.STATE_PRERUN)  // if game is over
                destroy (Game.DESTROY_SELF);

        }
    }

    /**
     * War Battle spawner run through the room timer. Every tenth doTask call adds 15 credit to the
     * left side. If the level is also running and no more than 8 right marines are alive, it adds
     * one right-side marine chosen by warBattleLevel % 10.
     */
    class Room1Timer extends RoomTimer {

        int delayCounter = 0;
        int typeOfMarine = 1;

        public Room1Timer(int secs) {
            super(secs);
        }

        @Override
        public void doTask() {
            if (whichGame==MyConstants.WAR_BATTLE) {

                delayCounter++;
                if (delayCounter >= 10) {
                    delayCounter = 0;
                    // Credit is added before the level check, so it keeps building up between
                    // levels.
                    leftMarineCredit = leftMarineCredit + 15;

                    if (room.levelState==Game.LEVELSTATE_COMPLETED || room.levelState==Game.LEVELSTATE_FAILED || roomController.gameState==Game.STATE_PRERUN) {
                        return;
                    }
                    // Spawning stops while more than 8 right-side marines are counted.
                    if (rightMarineCount > 8) {
                        return;
                    }

                    // SelectGame sets warBattleLevel to 1, so the first battle uses case 1. Each
                    // level complete moves one case on, and case 0 comes up at warBattleLevel 10,
                    // 20 and so on.
                    switch (warBattleLevel % 10) {

                        // For battle number 1
                        case 0:
                            RifleMarine rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                            rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                            room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            rightMarineCount += 1;
                            break;

                        // For battle number 2
                        case 1:
                            // Case 1 gives a rifle or a sniper marine, each with a 1 in 2 chance.
                            if (random.nextInt(2) == 0) {
                                rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                                rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            } else {
                                SniperMarine sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sm, initialXPosRightMarine, initialYPosRightMarine);
                            }
                            rightMarineCount += 1;
                            break;

                        // For battle number 3
                        case 2:
                            // typeOfMarine picks a rifle, sniper or flamer marine with equal
                            // chance.
                            typeOfMarine = random.nextInt(3);
                            if (typeOfMarine == 0) {
                                rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                                rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            } else if (typeOfMarine == 1) {
                                SniperMarine sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sm, initialXPosRightMarine, initialYPosRightMarine);
                            } else {
                                FlameMarine fm = new FlameMarine(sprTileRightFlameMarine, 20, 20, 2);
                                fm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(fm, initialXPosRightMarine, initialYPosRightMarine);
                            }
                            rightMarineCount += 1;
                            break;

                        // For battle number 4
                        case 3:
                            typeOfMarine = random.nextInt(4);
                            if (typeOfMarine == 0) {
                                rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                                rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            } else if (typeOfMarine == 1) {
                                SniperMarine sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sm, initialXPosRightMarine, initialYPosRightMarine);
                            } else if (typeOfMarine == 2){
                                FlameMarine fm = new FlameMarine(sprTileRightFlameMarine, 20, 20, 2);
                                fm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(fm, initialXPosRightMarine, initialYPosRightMarine);
                            } else {
                                RocketMarine rm = new RocketMarine(sprTileRightRocketMarine, 20, 20, 2);
                                rm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rm, initialXPosRightMarine, initialYPosRightMarine);
                            }
                            rightMarineCount += 1;
                            break;

                        // For battle number 5
                        case 4:
                            SniperMarine sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                            sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                            room.add(sm, initialXPosRightMarine, initialYPosRightMarine);

                            rightMarineCount += 1;
                            break;

                        // For battle number 6
                        case 5:
                            typeOfMarine = random.nextInt(2);
                            if (typeOfMarine == 0) {
                                sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sm, initialXPosRightMarine, initialYPosRightMarine);

                            } else {
                                FlameMarine fm = new FlameMarine(sprTileRightFlameMarine, 20, 20, 2);
                                fm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(fm, initialXPosRightMarine, initialYPosRightMarine);
                            }
                            rightMarineCount += 1;
                            break;

                        // For battle number 7
                        case 6:
                                FlameMarine fm = new FlameMarine(sprTileRightFlameMarine, 20, 20, 2);
                                fm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(fm, initialXPosRightMarine, initialYPosRightMarine);

                            rightMarineCount += 1;
                            break;

                        // For battle number 8
                        case 7:
                            typeOfMarine = random.nextInt(3);
                            if (typeOfMarine == 0) {
                                rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                                rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            } else  if (typeOfMarine == 1) {
                                SniperMarine sn = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sn.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sn, initialXPosRightMarine, initialYPosRightMarine);
                            } else {
                                RocketMarine rm = new RocketMarine(sprTileRightRocketMarine, 20, 20, 2);
                                rm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rm, initialXPosRightMarine, initialYPosRightMarine);
                            }

                            rightMarineCount += 1;
                            break;

                        // For battle number 9
                        case 8:
                            typeOfMarine = random.nextInt(2);
                            if (typeOfMarine == 0) {
                                rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                                rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            } else  {
                                RocketMarine rm = new RocketMarine(sprTileRightRocketMarine, 20, 20, 2);
                                rm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rm, initialXPosRightMarine, initialYPosRightMarine);
                            }

                            rightMarineCount += 1;
                            break;

                        // For battle number 10
                        case 9:
                            typeOfMarine = random.nextInt(2);
                            if (typeOfMarine == 0) {
                                sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sm, initialXPosRightMarine, initialYPosRightMarine);
                            } else  {
                                RocketMarine rm = new RocketMarine(sprTileRightRocketMarine, 20, 20, 2);
                                rm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rm, initialXPosRightMarine, initialYPosRightMarine);
                            }

                            rightMarineCount += 1;
                            break;

                        default:
                            rightMarineCount += 1;
                            break;
                    }
                }
            }
        }
    }

    /**
     * War Battle rocket marine for either side; like FlameMarine, it fires whether walking or
     * standing.
     */
    class RocketMarine extends GameObject {

        int action = Constants.WALKING;     // 1 = stop, 2 = walk
        int spriteIndex = 0;
        int shootCounter = 0;
        int stopCounter = 0;
        GameObject goFrontCollidedObj = null;
        boolean toShoot = false;
        boolean isPermanentStop = false;
        public int whichSide = 0;
        int walkCounter = 0;

        public RocketMarine(SpriteTile sprTileRightRocketMarine, int frameWidth, int frameHeight, int _whichSide) {
            super(sprTileRightRocketMarine, frameWidth, frameHeight);
            whichSide = _whichSide;
        }

        @Override
        public void onCreate() {
            setSpriteTile(spriteIndex, 0);
        }

        @Override
        public void onCollide() {

            Class c;
            if (whichSide==1)
                c = RightCommandCenter.class;
            else
                c = LeftCommandCenter.class;

            // Touching the enemy base makes the stop permanent.
            if (objectCollided.getClass()==c) {
                isPermanentStop = true;
            }

            if (objectCollided.getClass()==c || objectCollided.getClass()==SniperMarine.class ||
                    objectCollided.getClass()==RifleMarine.class || objectCollided.getClass()==RocketMarine.class ||
                    objectCollided.getClass()==FlameMarine.class) {

                if (whichSide==1 && objectCollided.x>x) {  // left side
                    action = Constants.STANDING_STILL;
                    goFrontCollidedObj = objectCollided;
                }

                else if (whichSide==2 && objectCollided.x < x) {  // right side
                    action = Constants.STANDING_STILL;
                    goFrontCollidedObj = objectCollided;

                }
            }
        }

        @Override
        public void onStep() {

            if (room.levelState==Game.LEVELSTATE_COMPLETED || room.levelState==Game.LEVELSTATE_FAILED || roomController.gameState==Game.STATE_PRERUN) {  //  If game is over
                destroy (Game.DESTROY_SELF);
            }


            if (objectHealth <= 0) {
                destroy(Game.DESTROY_SELF);
                if (whichSide==2)
                    rightMarineCount--;
                // Score rises by 50 whichever side the marine was on; only a right-side death
                // lowers rightMarineCount.
                score = score + 50;
                return;
            }

            // After 100 steps, each step has a 1 in 10 chance to fire.
            shootCounter++;
            if (shootCounter>100) {
                if (random.nextInt(10)==0) {
                    shootCounter = 0;
                    if (whichSide==1) {
                        LeftRocketWB bs = new LeftRocketWB (sprTileLeftRocket, 20, 5);
                        // The left-side rocket starts centred on the marine; the right-side rocket
                        // starts half its width left of the marine's x.
                        createObject(bs, x+(width/2)-(bs.width/2), y+10);
                    }
                    else {
                        RightRocketWB rr = new RightRocketWB(sprTileRightRocket, 20, 5);
                        createObject(rr, x-rr.width/2, y+10);

                    }
                }
            }

            switch (action) {
                case Constants.STANDING_STILL:
                    setMovementType(Game.MOVE_NIL, 0);
                    if (!isPermanentStop) {
                        stopCounter++;
                        if (stopCounter > 50) {
                            stopCounter = 0;

                            if (whichSide==1) {  //  Left side
                                if (goFrontCollidedObj!=rightCommandCenter &&
                                        checkIsLocationEmpty(x + width + (width / 2), y + (height / 2))) {
                                    action = Constants.WALKING;
                                    goFrontCollidedObj = null;
                                }
                            }
                            else if (whichSide==2) {   // right side
                                if (goFrontCollidedObj!= leftCommandCenter &&
                                        checkIsLocationEmpty(x - (width / 2), y + (height / 2))) {
                                    action = Constants.WALKING;
                                    goFrontCollidedObj = null;
                                }
                            }

                        }
                    }

                    break;


                case Constants.WALKING:
                    walkCounter ++;
                    if (walkCounter >= 5) {
                        walkCounter = 0;
                        if (whichSide==1)
                            x++;
                        else
                            x--;
                        setSpriteTile(spriteIndex, 0);
                        spriteIndex++;
                        if (spriteIndex>3) {
                            spriteIndex = 0;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Second background tile; when it leaves the room it moves to one width right of
     * scrollBackground1, and it removes itself on the same end conditions.
     */
    class ScrollingBackground2 extends ScrollingBackground1 {

        public ScrollingBackground2(Sprite _sprite) {
            super(_sprite);
        }

        @Override
        public void onOutsideRoom() {
            x = scrollBackground1.x + globalWidth;
        }

        @Override
        public void onStep() {

            int rs = room.levelState;
            if (rs==Game.LEVELSTATE_FAILED || rs==Game.LEVELSTATE_COMPLETED || roomController.gameState==Game.STATE_PRERUN) {
                destroy (Game.DESTROY_SELF);
            }
        }
    }
	//------------------------------------------------------------------------------


	// -----------
	// Inner class
	// -----------

	class LeftCommandCenter extends GameObject {
		int initialLife = 20;

		public LeftCommandCenter(Sprite _sprite) {
			super(_sprite);
		}

		/**
		 * Left empty: the projectiles apply damage and the marines stop themselves, and
		 * doTaskWarBattle declares the loss when this center's health reaches 0.
		 */
		public void onCollide() {
		}

		public void onStep() {
			// Each unit removes itself when levelState is 1 or 3 or gameState is STATE_PRERUN, which
			// clears the field between levels.
			if (room.levelState == Game.LEVELSTATE_COMPLETED || room.levelState == Game.LEVELSTATE_FAILED
					|| roomController.gameState == Game.STATE_PRERUN) {
				destroy(Game.DESTROY_SELF);
			}
		}
	}

	/**
	 * War Battle sniper marine for either side. It fires BulletSniper rounds after 50 steps with a
	 * 1 in 10 chance per step, whether walking or standing, and otherwise moves and stops like
	 * RifleMarine.
	 */
	class SniperMarine extends GameObject {
		int action = Constants.WALKING;
		int spriteIndex = 0;
		int shootCounter = 0;
		int stopCounter = 0;
		GameObject goFrontCollidedObj = null;
		boolean toShoot = false;
		boolean isPermanentStop = false;
		public int whichSide = 0;
		int walkCounter = 0;

		public SniperMarine(SpriteTile spriteTile, int _frameWidth,
				int _frameHeight, int _whichSide) {
			super(spriteTile, _frameWidth, _frameHeight);
			whichSide = _whichSide;
		}

		public void onCreate() {
			setSpriteTile(spriteIndex, 0);
		}

		public void onStep() {
			if (room.levelState == Game.LEVELSTATE_COMPLETED || room.levelState == Game.LEVELSTATE_FAILED
					|| roomController.gameState == Game.STATE_PRERUN) {
				destroy(Game.DESTROY_SELF);
			}

			// The rest of onStep sits in the else branch here rather than after a return.
			if (objectHealth <= 0) {
				destroy(Game.DESTROY_SELF);

				if (whichSide == 2) {
					rightMarineCount--;
					score += 50;
				}

			} else {
				shootCounter++;
				if (shootCounter > 50) {
					if (random.nextInt(10) == 0) {
						shootCounter = 0;
						BulletSniper bs = new BulletSniper(sprBulletRifle,
								whichSide);
						createObject(bs, x + width / 2 - bs.width / 2, y + 8);
					}
				}

				switch (action) {
				case Constants.STANDING_STILL:
					setMovementType(Game.MOVE_NIL, 0);

					if (!isPermanentStop) {
						stopCounter++;
						if (stopCounter > 50) {
							stopCounter = 0;
							if (whichSide == 1
									&& goFrontCollidedObj != rightCommandCenter) {
								if (checkIsLocationEmpty(x + width + width / 2, y
										+ height / 2) == true) {
									action = Constants.WALKING;
									goFrontCollidedObj = null;
								}
							} else if (whichSide == 2
									&& goFrontCollidedObj != leftCommandCenter) {
								if (checkIsLocationEmpty(x - width / 2, y
										+ height / 2) == true) {
									action = Constants.WALKING;
									goFrontCollidedObj = null;
								}
							}
						}
					}

					break;

				case Constants.WALKING:
					walkCounter++;
					if (walkCounter >= 5) {
						walkCounter = 0;
						if (whichSide == 1) {
							x++;
						} else
							x--;

						setSpriteTile(spriteIndex, 0);
						spriteIndex++;
						if (spriteIndex > 3)
							spriteIndex = 0;
					}
					break;
				}

			}

		}

		@SuppressWarnings("rawtypes")
		public void onCollide() {
			Class c;
			if (whichSide == 1) {
				c = RightCommandCenter.class;
			} else {
				c = LeftCommandCenter.class;
			}

			if (objectCollided.getClass() == c) {
				isPermanentStop = true;
			}

			// The same stop rule as the other marines: a stop happens only for objects ahead in
			// the walking direction.
			if (objectCollided.getClass() == c
					|| objectCollided.getClass() == SniperMarine.class
					|| objectCollided.getClass() == RifleMarine.class
					|| objectCollided.getClass() == RocketMarine.class
					|| objectCollided.getClass() == FlameMarine.class) {
				if (whichSide == 1 && objectCollided.x > x) {
					action = Constants.STANDING_STILL;
					goFrontCollidedObj = objectCollided;
				} else if (whichSide == 2 && objectCollided.x < x) {
					action = Constants.STANDING_STILL;
					goFrontCollidedObj = objectCollided;
				}
			}
		}

	}

	/**
	 * Counter Siege foot soldier. It moves left 1 unit every three steps, and reaching 20% of the
	 * width fails the level with a 500-point penalty. A Ball or LeftRocket kill pays 50 points and
	 * 5 ammo, and scoreAdded keeps either outcome to once.
	 */
	class SoldierRifle extends GameObject {
		int spriteIndex = 0;
		int delay = 0;
		boolean scoreAdded = false;
		int xPosHit = (int) (globalWidth * 0.2);

		public SoldierRifle(SpriteTile _spriteTile, int _frameWidth,
				int _frameHeight) {
			super(_spriteTile, _frameWidth, _frameHeight);
		}

		public void onCreate() {
			// Starts on a random one of the four frames, while the walk cycle below starts
			// counting from spriteIndex 0.
			setSpriteTile(random.nextInt(4), 0);
		}

		public void onStep() {
			// Trace on a 480-wide screen: starting from x 480, about 384 moves, roughly 1150
			// steps, bring it below 96.
			if (x < xPosHit) {
				destroy(Game.DESTROY_SELF);

				playMistakeSound();
				if (scoreAdded == false) {
					score -= 500;
					scoreAdded = true;
					room.levelState = Game.LEVELSTATE_FAILED;
				}
			}

			delay++;
			if (delay >= 3) {
				delay = 0;
				x = x - 1;
				if (x < -80)
					destroy(Game.DESTROY_SELF);

				// Shows the current frame, then advances, wrapping after frame 3.
				setSpriteTile(spriteIndex++, 0);
				if (spriteIndex > 3)
					spriteIndex = 0;

				if (room.levelState == Game.LEVELSTATE_FAILED || roomController.gameState == Game.STATE_PRERUN) {
					destroy(Game.DESTROY_SELF);
				}
			}
		}

		public void onCollide() {
			Class obj = objectCollided.getClass();

			if (obj == Ball.class || obj == LeftRocket.class) {

				destroy(Game.DESTROY_SELF);
				playExplosionSound();
				playYellowExplosion();

				if (scoreAdded == false) {
					score += 50;
					ammo += 5;
					scoreAdded = true;
				}
			}

		}

	}

	/**
	 * Elite Force soldier. It starts facing a random way, takes three 15-unit steps, then attacks
	 * the player for 1 health with a red flash and holds; after that, each step has a 1 in 20
	 * chance to turn it round and start again. Each marked Bullet costs it 1 health, and a kill
	 * pays 50 points and 20 ammo.
	 */
	class SoldierFacingFront extends GameObject {
		public boolean hasBeenShot = false;
		public int direction = 0;
		public int type = 0;

		public int spriteIndex = 0;
		public int delay = 0;
		public int hitCount = 0;
		boolean isDone = false;

		int changeDirectionDelay = 30;
		int moveDelay = 10;

		public SoldierFacingFront(SpriteTile _spriteTile, int _frameWidth,
				int _frameHeight) {
			super(_spriteTile, _frameWidth, _frameHeight);
			int a = random.nextInt(2);
			if (a == 0) {
				direction = MyConstants.GO_LEFT;
			} else
				direction = MyConstants.GO_RIGHT;

		}

		public void onCreate() {
			setSpriteTile(0, 0);
		}

		public void onStep() {

			// moveDelay is 20 - level, floored at 5: 19 at level 1 and 5 from level 15.
			changeDirectionDelay = 30 - level;
			moveDelay = 20 - level;
			if (moveDelay < 5) {
				moveDelay = 5;
			}

			if (changeDirectionDelay < 5) {
				changeDirectionDelay = 5;
			}

			if (isDone) {
				int a = random.nextInt(20);
				if (a == 0) {
					isDone = false;
					spriteIndex = 0;
					if (direction == MyConstants.GO_LEFT) {
						direction = MyConstants.GO_RIGHT;
					} else
						direction = MyConstants.GO_LEFT;
				}
			}

			// Trace at level 1: six moves 19 steps apart, 114 steps, take spriteIndex from 1 to 6.
			// Moves 1 to 3 shift x by 15 each, 45 units in all, and move 6 triggers the attack and
			// holds frame 4.
			delay++;
			if (delay >= moveDelay) {
				delay = 0;

				if (!isDone) {
					spriteIndex++;
					if (spriteIndex < 4) {
						if (direction == MyConstants.GO_LEFT) {
							x = x - 15;
						} else
							x = x + 15;
					}

					if (spriteIndex > 5) {
						isDone = true;
						spriteIndex = 4;

						healthDummy.objectHealth = healthDummy.objectHealth - 1;
						fillScreen(0x88FF0000, 10);
					}
				}

				// Row 0 holds the left-facing frames and row 1 the right-facing ones.
				if (direction == MyConstants.GO_LEFT) {
					setSpriteTile(spriteIndex, 0);
				} else
					setSpriteTile(spriteIndex, 1);

				if (room.levelState == Game.LEVELSTATE_FAILED || roomController.gameState == Game.STATE_PRERUN) {
					destroy(Game.DESTROY_SELF);
				}
			}

		}

		@SuppressWarnings("rawtypes")
		public void onCollide() {

			Class obj = objectCollided.getClass();

			if (obj == Bullet.class && !objectCollided.isHit) {

				objectCollided.isHit = true;

				hitCount++;
				objectHealth = objectHealth - 1;
				if (objectHealth <= 0) { // dead
					score += 50;
					ammo += 20;

					destroy(Game.DESTROY_SELF);

					playExplosion(Game.EXPLODE_RED, 50);
				}
			}
		}
	}

	/**
	 * Delta Force foot soldier moving left 1 per step. A grenade costs it 10 health and any other
	 * Shootable 1, a kill pays 10 points, and running into the humvee destroys it for 1 player
	 * health.
	 */
	class SoldierMovingLeft extends GameObject {

		int spriteIndex = 0;
		int spriteDelay = 0;
		public boolean isCollidedWithHumvee = false;

		public SoldierMovingLeft(SpriteTile _spriteTile, int _frameWidth,
				int _frameHeight) {
			super(_spriteTile, _frameWidth, _frameHeight);
		}

		public void onCreate() {
			setSpriteTile(0, 0);
			setMovementType(Game.MOVELEFT, 1);
		}

		@SuppressWarnings("rawtypes")
		public void onCollide() {

			if (objectCollided instanceof Shootable) {
				if (objectCollided.isHit) {
					return;
				}
				objectCollided.isHit = true;

				Class obj = objectCollided.getClass();
				if (obj == GrenadeDeltaF.class) {
					objectHealth -= 10;
				} else
					objectHealth -= 1;

				if (objectHealth <= 0) {
					destroy(Game.DESTROY_SELF);
					score += 10;
				}
			}

			if (isCollidedWithHumvee == false) {
				if (objectCollided == humvee) {
					isCollidedWithHumvee = true;
					destroy(Game.DESTROY_SELF);
					healthDummy.objectHealth = healthDummy.objectHealth - 1;
				}
			}

		}

		public void onStep() {
			if (room.levelState == Game.LEVELSTATE_FAILED || room.levelState == Game.LEVELSTATE_COMPLETED
					|| roomController.gameState == Game.STATE_PRERUN) {
				destroy(Game.DESTROY_SELF);
			} else {
				spriteDelay++;

				if (spriteDelay > 5) {
					spriteDelay = 0;
					spriteIndex++;
					// A bullet needs the 1 in 5 roll to pass on two frame changes in a row: the
					// first lets spriteIndex stay at 5, the second lets it reach 6, wrap and fire.
					// On any other roll the index wraps after 4.
					if (random.nextInt(5) == 0) {
						if (spriteIndex > 5) {
							spriteIndex = 0;
							EnemyBullet b = new EnemyBullet(sprBulletDeltaF_Enemy);
							createObject(b, x, y + 10);
						}
					} else {

						if (spriteIndex > 4)
							spriteIndex = 0;
					}

					setSpriteTile(spriteIndex, 0);

					// The edge check runs only on frame changes, every sixth step.
					if (x < 10) {
						destroy(Game.DESTROY_SELF);
					}
				}
			}

		}
	}

	/**
	 * Delta Force zigzag soldier. It moves diagonally left, turning upward below 60% of the height
	 * and downward above 40%, so it weaves between the h and h3 lanes.
	 */
	class SoldierMovingLeft2 extends GameObject {

		int spriteIndex = 0;
		int spriteDelay = 0;
		public boolean isCollidedWithHumvee = false;
		/**
		 * With globalHeight 320 these are 128, 160 and 192.
		 */
		int h = (int) (globalHeight * 0.4);
		int h2 = (int) (globalHeight * 0.5);
		int h3 = (int) (globalHeight * 0.6);

		public SoldierMovingLeft2(SpriteTile _spriteTile, int _frameWidth,
				int _frameHeight) {
			super(_spriteTile, _frameWidth, _frameHeight);
		}

		public void onCreate() {
			setSpriteTile(0, 0);

			if (random.nextInt(2) == 0) {
				setMovementType(Game.MOVEDOWNLEFT, 1);
			} else
				setMovementType(Game.MOVEUPLEFT, 1);
		}

		@SuppressWarnings("rawtypes")
		public void onCollide() {

			if (objectCollided instanceof Shootable) {
				if (objectCollided.isHit) {
					return;
				}
				objectCollided.isHit = true;

				Class obj = objectCollided.getClass();
				if (obj == GrenadeDeltaF.class) {
					objectHealth -= 10;
				} else
					objectHealth -= 1;

				if (objectHealth <= 0) {
					destroy(Game.DESTROY_SELF);
					score += 10;
				}
			}

			if (isCollidedWithHumvee == false) {
				if (objectCollided == humvee) {
					isCollidedWithHumvee = true;
					destroy(Game.DESTROY_SELF);
					healthDummy.objectHealth = healthDummy.objectHealth - 1;
				}
			}

		}

		public void onStep() {
			// Checked on every step, so the direction flips as soon as y leaves the band.
			if (y > h3) {
				setMovementType(Game.MOVEUPLEFT, 1);
			} else if (y < h) {
				setMovementType(Game.MOVEDOWNLEFT, 1);
			}

			if (room.levelState == Game.LEVELSTATE_FAILED || room.levelState == Game.LEVELSTATE_COMPLETED
					|| roomController.gameState == Game.STATE_PRERUN) {
				destroy(Game.DESTROY_SELF);
			} else {
				spriteDelay++;

				if (spriteDelay > 5) {
					spriteDelay = 0;
					spriteIndex++;

					if (random.nextInt(10) == 0) {
						EnemyBullet b = new EnemyBullet(sprBulletDeltaF_Enemy);
						createObject(b, x, y + 10);
					}

					if (spriteIndex > 7) {
						spriteIndex = 0;
					}

					setSpriteTile(spriteIndex, 0);

					if (x < 10) {
						destroy(Game.DESTROY_SELF);
					}
				}
			}

		}
	}

	/**
	 * One of the five mode choices on the select screen. Touching it copies type into whichGame,
	 * sets the mode's background and the tower and gun positions, and shows that mode's
	 * how-to-play message. All five choices are then parked, except after DESERT_STORM_CS, which
	 * only sets a flag.
	 */
	class SelectGame extends GameObject {
		public int type = 0;
		/**
		 * Starts false, so selecting needs a release first; a touch already held when the screen
		 * appears does not select.
		 */
		boolean canTouch = false;

		public SelectGame(Sprite _sprite) {
			super(_sprite);
		}

		public void onTouch() {
			if (canTouch) {
				canTouch = false;
				playClickSound();
				whichGame = type;

				switch (whichGame) {

				case MyConstants.ELITE_FORCE: // elite force
					isRoomChanged = true;
					room.background = R.drawable.background;

					// The gun is placed at 70% of the height; its own onStep keeps it no higher
					// than the middle of the screen.
					gun.y = (int) (globalHeight * 0.7);

					tower.y = globalHeight;

					room.add(crossHairPermanent, gun.x - 50, gun.y
							- crossHairOffset);
					goMessageHowToPlayEliteF.y = 0;

					break;
				case MyConstants.DELTA_FORCE:// delta force
					isRoomChanged = true;
					room.background = R.drawable.background_cs_desert;
					tower.y = globalHeight;
					goMessageHowToPlayDeltaForce.y = 0;

					break;

				case MyConstants.COUNTER_SIEGE: // counter siege
					isRoomChanged = true;
					room.background = R.drawable.background_counter_siege;

					// Counter Siege shows the tower at 30% of the height and parks the gun.
					tower.y = (int) (globalHeight * 0.3);
					gun.y = globalHeight * 2;
					goMessageHowToPlayCounterS.y = 0;
					break;
				case MyConstants.WAR_BATTLE:
					isRoomChanged = true;
					room.background = R.drawable.background_warbattle;
					gun.y = globalHeight * 2;
					tower.y = globalHeight;
					goMessageHowToPlayWarBattle.y = 0;
					// warBattleLevel 1 makes Room1Timer use its case 1 mix for the first battle.
					warBattleLevel = 1;

					break;

				case MyConstants.DESERT_STORM_CS:
					isToDownloadDesertStormCS = true;
					break;
				}

				if (whichGame != MyConstants.DESERT_STORM_CS) {
					gameDeltaForce.y = globalHeight;
					gameWarBattle.y = globalHeight;
					gameCounterSiege.y = globalHeight;
					gameEliteForce.y = globalHeight;
					gameDesertStormCS.y = globalHeight;
				}

			}
		}

		public void onNoTouch() {
			canTouch = true;
		}

	}

	/**
	 * Delta Force tank shell. It travels left 4 per step under gravity 0.05 and bursts when it
	 * falls below yPosDestroy, which the tank sets 20 below its own y; a humvee hit costs 1 health
	 * once.
	 */
	class DeltaForceTankBall extends GameObject {
		
		public boolean isHit = false;
		
		public int yPosDestroy = 0;
		
		public DeltaForceTankBall(Sprite _sprite) {
			super(_sprite);
		}

		@Override
		public void onCreate() {
			setMovementType(Game.MOVELEFT, 4);
			setGravity(0.05f);
		}

		@Override
		public void onStep() {

			if (y > yPosDestroy) {
				destroy(Game.DESTROY_SELF);
				playYellowExplosion();
			}
		}
		
		public void onCollide() {
			
			if (!isHit) {

				if (objectCollided == humvee) {
					isHit = true;
					destroy(Game.DESTROY_SELF);

					healthDummy.objectHealth -= 1;
				}

			}

		}
		
		public void onOutsideRoom()
		{
			destroy(Game.DESTROY_SELF);
		}

	}

	/**
	 * Delta Force tank. It moves left 2 per step, with six frames shown one every six steps, and
	 * each frame change has a 1 in 10 chance of firing a shell. With objectHealth 20 it takes 20
	 * M16 rounds or 2 grenades, and the kill pays 10 points.
	 */
	class TankDeltaForce extends GameObject {

		int spriteIndex = 0;

		int spriteDelay = 0;
		
		public boolean isCollidedWithHumvee = false;

		public TankDeltaForce(SpriteTile _spriteTile, int frameWidth,
				int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}

		@Override
		public void onCreate() {
			setSpriteTile(0, 0);
			setMovementType(Game.MOVELEFT, 2);
			
		}

		@Override
		public void onStep() {
			
			if ((room.levelState == Game.LEVELSTATE_FAILED)  ||
					(room.levelState == Game.LEVELSTATE_COMPLETED) ||
					(roomController.gameState == Game.STATE_PRERUN) )
			{
				destroy(Game.DESTROY_SELF);
				return;
			}

			spriteDelay++;

			if (spriteDelay > 5) {
				spriteDelay = 0;
				spriteIndex++;
				
				// Occasionally fire a shell
				int r = random.nextInt(10);
				if (r == 0) {
					DeltaForceTankBall tfb = new DeltaForceTankBall(sprBulletRifle);
					tfb.yPosDestroy = y + 20;
					createObject(tfb, x, y);
				}

				if (spriteIndex > 5) {
					spriteIndex = 0;
				}

				setSpriteTile(spriteIndex, 0);
			}
			if (x < 10) {
				destroy(Game.DESTROY_SELF);
			}

		}

		@Override
		public void onCollide() {
			// Marked rounds are skipped, so each round counts once.
			if (objectCollided instanceof Shootable) {

				if (!objectCollided.isHit)
				{
					objectCollided.isHit = true;
					
					if (objectCollided.getClass() == GrenadeDeltaF.class) {
						objectHealth = objectHealth - 10;
					} else {
						objectHealth = objectHealth - 1;
					}
					if (objectHealth <= 0) {
						destroy(Game.DESTROY_SELF);
						score = score + 10;
					}
				}
				

			}
			
			if (!isCollidedWithHumvee) {

				if (objectCollided == humvee) {
					isCollidedWithHumvee = true;
					destroy(Game.DESTROY_SELF);

					healthDummy.objectHealth -= 1;
				}

			}

		}

	}

	/**
	 * War Battle training timer for one left-side marine. Its objectHealth serves as a progress
	 * meter that rises every 11 steps by an amount set by marine type. Past 80 it reopens the
	 * buttons, removes itself, places the marine at the left start point and charges the button's
	 * cost.
	 */
	class Trainer extends GameObject
	{

		int marineType = 0;

		public Trainer(Sprite sprite, int _marineType) {
			super(sprite);
			marineType = _marineType;
		}
		
		public void enableButtons()
		{
			bRifleMarine.canCreateMarine = true;
			bSniperMarine.canCreateMarine = true;
			bFlameMarine.canCreateMarine = true;
			bRocketMarine.canCreateMarine = true;
		}

		int counter = 0;

		@Override
		public void onStep() {
			// Training progress grows at a rate depending on the marine type
			counter++;
			// Trace from objectHealth 1: a rifle marine (+10) passes 80 after 8 gains, 88 steps; a
			// sniper (+8) after 10 gains, 110 steps; a flamer (+6) after 14 gains, 154 steps; a
			// rocket marine (+4) after 20 gains, 220 steps.
			if (counter > 10) {
				counter = 0;

				switch (marineType)
				{
				case Constants.RIFLE_MARINE:
					objectHealth += 10;
					break;
				case Constants.SNIPER_MARINE:
					objectHealth += 8;
					break;
				case Constants.ROCKET_MARINE:
					objectHealth += 4;
					break;
				case Constants.FLAMER_MARINE:
					objectHealth += 6;
					break;
				}
				

			}
			// Training finished: spawn the trained marine
			if (objectHealth > 80)
			{
				// The buttons reopen before the new marine is created, so another training can
				// start on the next touch.
				enableButtons();
				destroy(Game.DESTROY_SELF);
				
				switch (marineType)
				{
				case Constants.RIFLE_MARINE:
					bRifleMarine.canCreateMarine = true;
					RifleMarine rf = new RifleMarine(sprTileLeftRifleMarine, 20,
							20, 1);
					rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
					createObject(rf, initialXPosLeftMarine,
							initialYPosLeftMarine);
					// The charge matches the button's cost (5, 10, 40 or 20) and is taken now, not
					// when training began, so credit earned during training counts toward it.
					leftMarineCredit -= 5;
					break;
				case Constants.SNIPER_MARINE:
					bSniperMarine.canCreateMarine = true;
					SniperMarine sm = new SniperMarine(sprTileLeftSniperMarine, 20,
							20, 1);
					sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
					createObject(sm, initialXPosLeftMarine,
							initialYPosLeftMarine);
					leftMarineCredit -= 10;
					break;
				case Constants.ROCKET_MARINE:
					bRocketMarine.canCreateMarine = true;
					RocketMarine rm = new RocketMarine(sprTileLeftRocketMarine, 20,
							20, 1);
					rm.setHealthBar(10, 0.5f, 0.2f, 20, true);
					createObject(rm, initialXPosLeftMarine,
							initialYPosLeftMarine);
					leftMarineCredit -= 40;
					break;
				case Constants.FLAMER_MARINE:
					bFlameMarine.canCreateMarine = true;
					FlameMarine fm = new FlameMarine(sprTileLeftFlameMarine, 20,
							20, 1);
					fm.setHealthBar(10, 0.5f, 0.2f, 20, true);
					createObject(fm, initialXPosLeftMarine,
							initialYPosLeftMarine);
					leftMarineCredit -= 20;
					break;
				}
			}
		}
		
	}
	
	/**
	 * Counter Siege launcher. Each press fires a Ball, or a LeftRocket while isPowerUp is set, at
	 * the touch height, and costs one ammo; the tower shows frame 1 while powered up.
	 */
	class Tower extends GameObject
	{
		boolean canTouch = true;
		
		public Tower(SpriteTile _spriteTile, int frameWidth, int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
			
		}
		
		boolean isPowerUp = false;
		
		public void onCreate()
		{
			setSpriteTile(0, 0);
		}
		
		public void onTouch()
		{
			if ((canTouch)) {
				canTouch = false;
				
				// Ammo is decremented even when none is left, then clamped back to 0 with a click.
				if (ammo > 0) {
					playShootSound2();			
					
					int yPos = room.touchedY;
					
					if (tower.isPowerUp) {
						
						LeftRocket lr = new LeftRocket(sprtLeftRocket, 20, 5);
						room.add(lr, x + width, yPos);
						
					}
					else
					{
						Ball b = new Ball(sprBall);
						// The Ball starts 70 right of the tower and 30 above the touch point.
						room.add(b, x + 70, yPos - 30);
					}
				
				}
				ammo--;
				
				if (ammo <= 0)
				{
					ammo = 0;
					playClickSound();
				}
			}
		}
		
		public void onNoTouch() {
			canTouch = true;
		}
		
		public void onStep()
		{
			if (isPowerUp)
			{
				setSpriteTile(1, 0);
			}
			else
			{
				setSpriteTile(0, 0);
			}
		}
	}
	
	/**
	 * Counter Siege tank following the same rules as SoldierRifle: 1 unit per three steps, failure
	 * and a 500-point penalty at 20% of the width, 50 points and 5 ammo when hit. Its walk frames
	 * play in reverse.
	 */
	class Tank extends GameObject {

		int spriteIndex = 0;

		int delay = 0;

		boolean scoreAdded = false;

		int xPosHit;
		
		public Tank(SpriteTile _spriteTile, int frameWidth, int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
			
			xPosHit = (int)(globalWidth * 0.2);
		}

		@Override
		public void onCreate() {
			// Starts on a random frame, while the cycle below counts down from spriteIndex.
			setSpriteTile(random.nextInt(4), 0);	
			
		}

		@Override
		public void onStep() {

			// The tank reached the tower: penalty and level over
			if (x < xPosHit) {
				destroy(Game.DESTROY_SELF);
				playMistakeSound();

				if (!scoreAdded) {
					score = score - 500;
					scoreAdded = true;

					room.levelState = Game.LEVELSTATE_FAILED;
				}
			}

			if ((room.levelState == Game.LEVELSTATE_FAILED) || (roomController.gameState == Game.STATE_PRERUN))
			{
				destroy(Game.DESTROY_SELF);
			}
			
			// Move and animate only every third step
			delay++;
			if (delay >= 3) {
				delay = 0;
			} else {
				return;
			}

			x--;
			if (x < -80) {
				destroy(Game.DESTROY_SELF);
			}

			// Shows the current frame, then steps back, wrapping from -1 to 3.
			setSpriteTile(spriteIndex--, 0);
			if (spriteIndex < 0) {
				spriteIndex = 3;
			}
		}
		
		public void onCollide() {

			
			Class obj = objectCollided.getClass();
			if ((obj == Ball.class) || (obj ==  LeftRocket.class)){
				
				destroy(Game.DESTROY_SELF);
			
				playExplosionSound();
				playYellowExplosion();
				
				if (!scoreAdded) {
					score = score + 50;
					ammo = ammo + 5;
					scoreAdded = true;

				
				}
			} 
		}

	}

	/**
	 * A War Battle message that restarts play. While visible, it counts delay up to 70 in failed,
	 * completed or STATE_PRERUN states; a permitted touch sets the states to running, re-adds the
	 * fixed pieces and hides the message.
	 */
	class WarBattleMessageGameObject extends GameObject {

		boolean canTouch = true;

		int delay = 0;
		
		public int messageType = 0;

		public WarBattleMessageGameObject(Sprite _sprite) {
			super(_sprite);
			
		}

		public void onStep() {
			// A y equal to globalHeight means hidden, and delay grows only while the message is
			// visible.
			if (y != globalHeight) {
				if ((room.levelState == Game.LEVELSTATE_FAILED) ||
					(room.levelState == Game.LEVELSTATE_COMPLETED) ||
					(roomController.gameState == Game.STATE_PRERUN)) {
					
					delay++;
					
				} 

				if (delay > 70) {
					delay = 70;

				}
			}

		}

		@Override
		public void onTouch() {

			if (canTouch) {
				canTouch = false;

				// A touch restarts the level if the level is running (state 2) with gameState
				// not STATE_PRERUN. It also restarts once delay has reached 70, whatever the state.
				if (((roomController.gameState != Game.STATE_PRERUN) || (delay >= 70)) &&
					((room.levelState == Game.LEVELSTATE_UNCOMPLETED) || (delay >= 70))) {
					
					roomController.gameState = Game.STATE_RUNNING;
					room.roomState = Game.ROOMSTATE_RUNNING;
					room.levelState = Game.LEVELSTATE_UNCOMPLETED;
					
					// addObjects builds only missing pieces, so a restart does not add second
					// command centers or buttons.
					addObjects();
					delay = 0;
					// Move the message off screen
					y = globalHeight;
				}
			}
		}

		public void onNoTouch() {
			canTouch = true;
		}

	}
}
