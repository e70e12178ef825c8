package com.blogspot.lorraria.eliteforce;
import android.graphics.Color;
import android.graphics.Paint;

public class MyGame extends Nirvana {

	int initialXPosLeftMarine = 72;
	/**
	 * Example: with globalHeight 480, marines spawn at y = 212.
	 */
	int initialYPosLeftMarine = (int) (globalHeight * 0.4) + 20;
	int leftMarineCredit = 50;

	int score = 0;
	int ammo = 50;
	
	
	Sprite sprBall;
	
	Sprite sprBulletRifle; 
	
	
	Room room;

	public MyRoomController roomController;

	class HealthDummy extends GameObject {

		public HealthDummy(Sprite _sprite) {
			super(_sprite);
		}

		@Override
		public void onStep() {

			// Only in games 50 and 60 does an empty dummy end the level, and then grenades are
			// reset too.
			if ((whichGame == 50 || whichGame == 60)
					&& (objectHealth <= 0)) {
				room.levelState = 3;
				grenade = 0;
			}

			if ((room.levelState == 3)
					|| (room.levelState == 1)
					|| (roomController.coronaState == 100)) {
				message12 = null;
			}

			else {

				// Show the remaining health next to the dummy
				int myhealth = (int) objectHealth;
				// The label is rebuilt every step so it shows the current health.
				message12 = new MessageObjectTTF(Color.WHITE, 13, Paint.Align.CENTER);
				message12.show("" + myhealth, x + 16, y + 16);
			}

		}

	}

	interface Shootable {
		
	}

	class LeftRocket extends GameObject {

		boolean isHit = false;

		int xPosDestroy;

		public LeftRocket(SpriteTile spriteTile, int frameWidth, int frameHeight) {
			super(spriteTile, frameWidth, frameHeight);

			// Example: with globalWidth 800, rockets are removed past x = 420.
			xPosDestroy = globalWidth / 2 + 20;
		}

		int i = -1;

		@Override
		public void onCreate() {
			setSpriteTile(0, 0);
			setMovementType(4, 1);
		}

		@Override
		public void onStep() {

			// Cycle through the three animation frames
			i++;
			// Three animation frames, 0 to 2.
			if (i > 2) {
				i = 0;
			}
			setSpriteTile(i, 0);

			if (x > xPosDestroy) {
				destroy(1);
			}

		}

		@Override
		public void onOutsideRoom() {
			destroy(1);
		}

		@Override
		public void onCollide() {
			// Collisions with the tower and with other rockets are ignored.
			if ((objectCollided != tower)
					&& (objectCollided.getClass() != LeftRocket.class)) {
				destroy(1);
			}
		}
	}

	class Ball extends GameObject {

		int yPosDestroy;
		
		public Ball(Sprite _sprite) {
			super(_sprite);
			
			// Example: with globalHeight 480, balls burst at y = 336.
			yPosDestroy = (int)(globalHeight * 0.7);

		}

		@Override
		public void onCreate() {
			setMovementType(10, 2);
			setGravity(0.05f);
		}

		@Override
		public void onStep() {

			if (y > yPosDestroy) {
				destroy(1);
				playYellowExplosion();
			}
		}

	}

	class DeltaForceTankBall extends GameObject {
		
		public boolean isHit = false;
		
		public int yPosDestroy = 0;
		
		public DeltaForceTankBall(Sprite _sprite) {
			super(_sprite);
		}

		@Override
		public void onCreate() {
			setMovementType(3, 4);
			setGravity(0.05f);
		}

		@Override
		public void onStep() {

			if (y > yPosDestroy) {
				destroy(1);
				playYellowExplosion();
			}
		}
		
		public void onCollide() {
			
			// isHit stops a shell from damaging the dummy twice.
			if (!isHit) {

				if (objectCollided == humvee) {
					isHit = true;
					destroy(1);

					healthDummy.objectHealth -= 1;
				}

			}

		}
		
		public void onOutsideRoom()
		{
			destroy(1);
		}

	}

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
			setMovementType(3, 2);
			
		}

		@Override
		public void onStep() {
			
			if ((room.levelState == 3)  ||
					(room.levelState == 1) ||
					(roomController.coronaState == 100) )
			{
				destroy(1);
				return;
			}

			spriteDelay++;

			// Runs every sixth step, when spriteDelay reaches 6. Frames cycle 1 to 5, then 0.
			if (spriteDelay > 5) {
				spriteDelay = 0;
				spriteIndex++;
				
				// Occasionally fire a shell
				int r = random.nextInt(10);
				// One chance in ten per frame change. The shell is destroyed 20 px below the
				// tank's y.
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
				destroy(1);
			}

		}

		@Override
		public void onCollide() {
			if (objectCollided instanceof Shootable) {

				// isHit marks a projectile as spent, so it damages at most one tank, and only
				// once.
				if (!((GameObject)objectCollided).isHit)
				{
					((GameObject)objectCollided).isHit = true;
					
					// A grenade takes 10 health; any other Shootable takes 1.
					if (objectCollided.getClass() == GrenadeDeltaF.class) {
						objectHealth = objectHealth - 10;
					} else {
						objectHealth = objectHealth - 1;
					}
					if (objectHealth <= 0) {
						destroy(1);
						score = score + 10;
					}
				}
				

			}
			
			// isCollidedWithHumvee keeps a ramming tank from costing the dummy more than 1 health.
			if (!isCollidedWithHumvee) {

				if (objectCollided == humvee) {
					isCollidedWithHumvee = true;
					destroy(1);

					healthDummy.objectHealth -= 1;
				}

			}

		}

	}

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
			// Training grows every eleventh step. From zero, type 1 passes 80 after 9 increments
			// (99 steps), and type 3 after 21.
			if (counter > 10) {
				counter = 0;

				switch (marineType)
				{
				case 1:
					objectHealth += 10;
					break;
				case 2:
					objectHealth += 8;
					break;
				case 3:
					objectHealth += 4;
					break;
				case 4:
					objectHealth += 6;
					break;
				}
				

			}
			// Training finished: spawn the trained marine
			if (objectHealth > 80)
			{
				// All four buttons are re-enabled, whatever type finished.
				enableButtons();
				destroy(1);
				
				switch (marineType)
				{
				case 1:
					bRifleMarine.canCreateMarine = true;
					RifleMarine rf = new RifleMarine(sprTileLeftRifleMarine, 20,
							20, 1);
					rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
					createObject(rf, initialXPosLeftMarine,
							initialYPosLeftMarine);
					// Credit cost depends on type: rifle 5, sniper 10, rocket 40, flame 20.
					leftMarineCredit -= 5;
					break;
				case 2:
					bSniperMarine.canCreateMarine = true;
					SniperMarine sm = new SniperMarine(sprTileLeftSniperMarine, 20,
							20, 1);
					sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
					createObject(sm, initialXPosLeftMarine,
							initialYPosLeftMarine);
					leftMarineCredit -= 10;
					break;
				case 3:
					bRocketMarine.canCreateMarine = true;
					RocketMarine rm = new RocketMarine(sprTileLeftRocketMarine, 20,
							20, 1);
					rm.setHealthBar(10, 0.5f, 0.2f, 20, true);
					createObject(rm, initialXPosLeftMarine,
							initialYPosLeftMarine);
					leftMarineCredit -= 40;
					break;
				case 4:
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
			// canTouch stays false until onNoTouch, so holding a finger down fires only once per
			// touch.
			if ((canTouch)) {
				canTouch = false;
				
				if (ammo > 0) {
					playShootSound2();			
					
					int yPos = room.touchedY;
					
					// This reads the shared tower field rather than this object's own isPowerUp.
					if (tower.isPowerUp) {
						
						LeftRocket lr = new LeftRocket(sprtLeftRocket, 20, 5);
						room.add(lr, x + width, yPos);
						
					}
					else
					{
						Ball b = new Ball(sprBall);
						room.add(b, x + 70, yPos - 30);
					}
				
				}
				// Ammo drops on every touch, even at zero; the clamp below sets it back to 0 and
				// plays the click.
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
	
	class Tank extends GameObject {

		int spriteIndex = 0;

		int delay = 0;

		boolean scoreAdded = false;

		int xPosHit;
		
		public Tank(SpriteTile _spriteTile, int frameWidth, int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
			
			// Example: with globalWidth 800, a tank hits the tower when x drops below 160.
			xPosHit = (int)(globalWidth * 0.2);
		}

		@Override
		public void onCreate() {
			setSpriteTile(random.nextInt(4), 0);	
			
		}

		@Override
		public void onStep() {

			// The tank reached the tower: penalty and level over
			if (x < xPosHit) {
				destroy(1);
				playMistakeSound();

				// scoreAdded makes the penalty or reward count at most once per tank.
				if (!scoreAdded) {
					score = score - 500;
					scoreAdded = true;

					room.levelState = 3;
				}
			}

			if ((room.levelState == 3) || (roomController.coronaState == 100))
			{
				destroy(1);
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
				destroy(1);
			}

			// The current index is used before the decrement, so frames run 0, 3, 2, 1, 0, and so
			// on.
			setSpriteTile(spriteIndex--, 0);
			if (spriteIndex < 0) {
				spriteIndex = 3;
			}
		}
		
		public void onCollide() {

			
			Class obj = objectCollided.getClass();
			if ((obj == Ball.class) || (obj ==  LeftRocket.class)){
				
				destroy(1);
			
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

	class WarBattleMessageGameObject extends GameObject {

		boolean canTouch = true;

		int delay = 0;
		
		public int messageType = 0;

		public WarBattleMessageGameObject(Sprite _sprite) {
			super(_sprite);
			
		}

		public void onStep() {
			// Once the message is moved off screen (y equals globalHeight), delay stops counting.
			if (y != globalHeight) {
				if ((room.levelState == 3) ||
					(room.levelState == 1) ||
					(roomController.coronaState == 100)) {
					
					delay++;
					
				} 

				if (delay > 70) {
					// delay is capped at 70, so delay >= 70 means the wait is complete.
					delay = 70;

				}
			}

		}

		@Override
		public void onTouch() {

			if (canTouch) {
				canTouch = false;

				// A touch restarts the level if the level is running (state 2) with coronaState
				// not 100. It also restarts once delay has reached 70, whatever the state.
				if (((roomController.coronaState != 100) || (delay >= 70)) &&
					((room.levelState == 2) || (delay >= 70))) {
					
					roomController.coronaState = 200;
					room.roomState = 2;
					room.levelState = 2;
					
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
	
	Tower tower;
	
	
	SpriteTile sprtLeftRocket;
	
	SpriteTile sprTileLeftRifleMarine;
	SpriteTile sprTileLeftSniperMarine;
	SpriteTile sprTileLeftRocketMarine;
	
	SpriteTile sprTileLeftFlameMarine;
	
	ButtonFlameMarine bFlameMarine;
	ButtonRocketMarine bRocketMarine;
	ButtonSniperMarine bSniperMarine;
	ButtonRifleMarine bRifleMarine;

	HealthDummy healthDummy;

	Humvee humvee;
	
}
