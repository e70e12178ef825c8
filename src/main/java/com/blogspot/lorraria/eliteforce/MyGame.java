package com.blogspot.lorraria.eliteforce;

/**
 * Two ScrollingBackground strips leapfrog each other: a strip that leaves the room is placed one
 * globalWidth to the right of the other strip, so the scenery keeps looping.
 */
public class MyGame extends Nirvana
{
	class ScrollingBackground1 extends GameObject
	{
		public ScrollingBackground1(Sprite _sprite) 
		{
			super(_sprite);
		}
	
		@Override
		public void onCreate()
		{
			setMovementType(3,1);
		}
		
		@Override
		public void onOutsideRoom()
		{
			// This uses scrollBackground2's current x, so both references must be set before
			// either strip leaves the room.
			x = scrollBackground2.x + globalWidth; 
		}
		
		@Override
		public void onStep()
		{
			int levelState = room.levelState;
			// This is the same teardown condition the other level objects check. If the condition
			// changes, change it in every class together, or some objects will outlive the level.
			if(levelState == 3 || levelState == 1 || roomController.coronaState == 100)
			{
				destroy(1);
			}
		}
	}
	
	class ScrollingBackground2 extends ScrollingBackground1
	{
		public ScrollingBackground2(Sprite _sprite) 
		{
			super(_sprite);
		}
		
		@Override
		public void onOutsideRoom()
		{
			x = scrollBackground1.x + globalWidth; 
		}
		
		@Override
		public void onStep()
		{
			int levelState = room.levelState;
			if(levelState == 3 || levelState == 1 || roomController.coronaState == 100)
			{
				destroy(1);
			}
		}
	}
	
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
			// Latch so that one press fires one bullet. Only onNoTouch re-arms it, so holding a
			// finger down never fires again.
			if(canTouch == true)
			{
				canTouch = false;
				
				// Checking before decrementing keeps m16_ammo from going below zero. A touch with
				// no ammo still uses up the press.
				if(m16_ammo > 0)
				{
					m16_ammo--;
					M16Bullet b = new M16Bullet(sprM16Bullet);
					// The bullet starts at x = width + 2, counted from the room's left edge, not
					// from x. It starts 50 below the gun, which cancels the -50 in onStep. For
					// example, with touchedY 400 the gun sits at 350 and the bullet starts at 400,
					// level with the finger.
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
			y = room.touchedY - 50;
			int levelState = room.levelState;
			if(levelState == 3 || levelState == 1 || roomController.coronaState == 100)
			{
				destroy(1);
			}
		}
	}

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
			// life is 1 on the first step, so the flash is drawn for exactly one step.
			life++;
			if(life == 1)
			{ // it's very quick...
				destroy(1);
			}
		}
	}
	
	class LeftCommandCenter extends GameObject
	{
		int initialLife = 20;
		public LeftCommandCenter(Sprite sprite)
		{
			super(sprite);
		}
		
		@Override
		public void onStep()
		{
			// destroy the command center
			if(room.levelState == 1 || room.levelState == 3 || roomController.coronaState == 100)
			{
				destroy(1);
			}
		}
		
		@Override
		public void onCollide()
		{
			
		}
	}
	
	class RightCommandCenter extends GameObject
	{
		public RightCommandCenter(Sprite sprite)
		{
			super(sprite);
		}
		
		@Override
		public void onStep()
		{
			// destroy the command center
			if(room.levelState == 1 || room.levelState == 3 || roomController.coronaState == 100)
			{
				destroy(1);
			}
		}
		
		@Override
		public void onCollide()
		{
			
		}
	}
	
	class CrossHair extends GameObject
	{
		public CrossHair(Sprite _sprite) 
		{
			super(_sprite);
		}
	
		@Override
		public void onStep()
		{
			x = gun.x;
			// For example, with gun.y 500 and crossHairOffset 100, the crosshair sits at y 400,
			// straight above the gun.
			y = gun.y - crossHairOffset;
		}
	}
	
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
			// The click plays once per press. Frame 1 shows pressed and frame 0 shows released,
			// and onNoTouch resets both.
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
	
	class DiamondBlue extends GameObject
	{
		int spriteIndex = 0;
		int delay = 0;
		boolean isCollected = false;
		public DiamondBlue(SpriteTile _spriteTile, int frameWidth, int frameHeight) 
		{
			super(_spriteTile, frameWidth, frameHeight);
			
		}
	
		@Override
		public void onCreate()
		{
			setSpriteTile(0, 0);
		}
		
		@Override
		public void onStep()
		{
			delay++;
			
			// The frame advances every 10 steps. Frames 1 to 8 show at steps 10 to 80, and at step
			// 90 the diamond is collected, so pickup always takes 90 steps.
			if(delay >= 10)
			{
				delay = 0;
				spriteIndex++;
				
				if(spriteIndex <= 8)
				{
					setSpriteTile(spriteIndex, 0);
				}
				else
				{
					diamonds++;
					playCollectSound();
					destroy(1);
					// Each collected diamond adds one to diamonds and 50 to grenade.
					grenade += 50;
				}
			}
			
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////
	// REFERENCES
	///////////////////////////////////////////////////////////////////////////////////////////////
	DiamondBlue diamondBlue;
	Humvee humvee;
	MuzzleFlash muzzleFlash;
	M16 m16;
	
	ScrollingBackground1 scrollBackground1;
	ScrollingBackground2 scrollBackground2;
	EnemyMasked enemyMasked;
	M16Button m16Button;
	boolean isMaskedLeft, isMaskedRight, isMaskedLeftTop, isMaskedRightTop;
	GrenadeFrag grenadeFrag;
	GrenadeDFButton grenadeDFButton;
	SoldierFacingFront soldierFacingFront;
	
	public boolean isToDownloadDesertStormCS = false;

	//////////////////////////////////////////////////////////////////////////////////////////////
	// GLOBAL GAME VARIABLES
	//////////////////////////////////////////////////////////////////////////////////////////////
	int panelHeight = (int) (globalHeight * 0.6) + 20;
	int initialXPosLeftMarine = 72;
	int initialYPosLeftMarine = (int) (globalHeight * 0.4) + 20;
	int initialXPosRightMarine = globalWidth - 72;
	int initialYPosRightMarine = (int) (globalHeight * 0.4) + 20;
	int leftMarineCredit = 50;
	int rightMarineCredit = 50;
	int rightMarineCount = 0;
	boolean notEnoughCredit = false;
	int notEnoughCreditMsgCounter = 0;
	int warBattleFixDelay = 0;

	//////////////////////////////////////////////////////////////////////////////////////////////
	// GLOBAL GAME VARIABLES
	//////////////////////////////////////////////////////////////////////////////////////////////
	int score = 0;
	int level = 1;
	int whichGame = 0;
	int diamonds = 0;
	boolean isBattle1ChangeDone = false;
	boolean isBattle2ChangeDone = false;
	boolean isBattle3ChangeDone = false;
	
	int ammo = 50;
	int grenade = 0;
	int crossHairOffset = 100;
	int m16_ammo = 500;
	int grenade_df_count = 0;
	
	int deltaForceLevel = 0;
	int warBattleLevel = 0;
	
	public boolean isLevel1Completed = false;
	
	boolean isMsgCleared = false;
	boolean isAllLevelCompleted = false;
	
	boolean isWarBattleObjectsAdded = false;
	//////////////////////////////////////////////////////////////////////////////////////////////
	// SPRITES
	//////////////////////////////////////////////////////////////////////////////////////////////
	Sprite sprMenu;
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
	Tower tower;
	
	SpriteTile sprtSoldierRifle;
	SpriteTile sprtLeftRocket;
	
	SpriteTile sprtPowerUp;
	Sprite sprLeftCommandCenter;
	Sprite sprRightCommandCenter;
	Sprite sprLeftWall;
	Sprite sprRightWall;
	
	Sprite sprBulletRifle;
	
	Sprite sprTraining;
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
	Room1Timer room1Timer;

	//////////////////////////////////////////////////////////////////////////////////////////////
	// GAME OBJECTS
	//////////////////////////////////////////////////////////////////////////////////////////////
	Menu menu;
	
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
	HealthDummy healthDummy;
	
	Gun gun;
	CrossHair crossHair;
	CrossHairPermanent crossHairPermanent;
	ShootButton shoot;
	
	//////////////////////////////////////////////////////////////////////////////////////////////
	// ROOM AND ROOM CONTROLLER
	//////////////////////////////////////////////////////////////////////////////////////////////
	Room room;
	public MyRoomController roomController;
}
