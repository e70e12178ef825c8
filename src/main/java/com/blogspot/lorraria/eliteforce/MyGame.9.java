package com.blogspot.lorraria.eliteforce;

import android.graphics.Color;
import android.graphics.Paint;

public class MyGame extends Nirvana 
{

	Humvee humvee;
	int score = 0;
	int diamonds = 0;
	int ammo = 50;
	SpriteTile sprtMuzzleFlash;
	Sprite sprBulletDeltaF_Enemy;
	Tower tower;
	Sprite sprBulletRifle;
	LeftCommandCenter leftCommandCenter;
	RightCommandCenter rightCommandCenter;
	Room room;
	public MyRoomController roomController;

    class Bullet extends GameObject
    {
    	public boolean isHit = false;

		public Bullet(Sprite sprite)
		{
			super(sprite);
		}

    	public void onCreate()
    	{
    		setMovementType(2, 20);
    	}
    	public void onOutsideRoom()
    	{
    		destroy(1);
        	if(crossHair != null)
        		crossHair.destroy(1);
    	}
    }
    
    class EnemyBullet extends GameObject implements EnemyShootable
    {
    	public boolean isHit = false;

		public EnemyBullet(Sprite _sprite)
		{
			super(_sprite);
		}
		
    	public void onStep()
    	{
    		x -= 3;
    	}
    	
    	public void onCollide()
    	{
    		if(this.isHit == false)
    		{
    			// The isHit flag makes one bullet cost the humvee at most one point of health,
    			// even if the collision is reported again before the destroy takes effect.
    			if(objectCollided == humvee)
    			{
    		    	this.isHit = true;
    		    	this.destroy(1);    				
    				healthDummy.objectHealth -= 1f;    				
    			}    				
    		}
    	}
    	
    	public void onOutsideRoom()
    	{
    		destroy(1);
    	}
    }
    
    int rightMarineCredit = 50;
    int rightMarineCount = 0;

    HealthDummy healthDummy;
    interface Shootable {}
    class HealthDummy extends GameObject
    {
		public HealthDummy(Sprite _sprite)
		{
			super(_sprite);
		}
		public void onStep()
    	{
    		// Only games 50 and 60 end the level when this health runs out. Other games keep
    		// running with health at or below zero.
    		if(   (whichGame == 50 || whichGame == 60) 
    		&& objectHealth <= 0)
    		{
    			room.levelState = 3;
    			grenade = 0;
    		}
    		
    		// The health label is rebuilt every step while it shows. Setting it to null is what
    		// hides it in the excluded states.
    		if(room.levelState != 3 && room.levelState != 1 && roomController.coronaState != 100 )
    		{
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
    
	class RifleMarine extends GameObject
	{
		int action = 2;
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
			// There is no return here, so a marine removed this way still runs the rest of this
			// step.
			if(room.levelState == 1 || room.levelState == 3 || roomController.coronaState == 100)
				destroy(1);
			if( objectHealth <= 0)
			{
				destroy(1);
				// Only side-2 deaths change the marine count and the score. Side-1 losses are not
				// counted here.
				if(whichSide == 2)
				{
					rightMarineCount--;
					score += 50;
				}
				
				return;
			}

			switch(action)
			{
			case 1:
				{
					setMovementType(6, 0);
					
					shootCounter++;
					// A stopped marine waits more than 50 steps, then fires with a 1-in-10 chance
					// each step. The earliest shot is on step 51, and the average is about 10
					// steps after that.
					if(shootCounter > 50)			
					{
						if(random.nextInt(10) == 0)
						{
							shootCounter = 0;
							
							BulletRifle br = new BulletRifle(sprBulletRifle, whichSide);
							createObject(br, x + width/2 - br.width/2, y + 8);
						}
					}					
					
					if(isPermanentStop == false)
					{
						stopCounter++;
						// Every 51 steps a stopped marine checks the half-width ahead of it. It
						// walks again only if that spot is empty and it is not stopped by the
						// opposing command center.
						if(stopCounter > 50)
						{
							stopCounter = 0;
							if(whichSide == 1 && goFrontCollidedObj != rightCommandCenter && checkIsLocationEmpty(x + width/2 , y + height/2) )
							{
								action = 2;
								goFrontCollidedObj = null;
							}
							else
							if(whichSide == 2 && goFrontCollidedObj != leftCommandCenter  && checkIsLocationEmpty(x - width/2 , y + height/2)  )
							{
								action = 2;
								goFrontCollidedObj = null;
							}							
						}						
					}							
				}
				break;
			case 2:
				walkCounter++;
				// A walking marine moves one pixel every 5 steps. Side 1 moves right and side 2
				// moves left. The walk frames cycle 0 to 3.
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
		
        public void onCollide()
        {
			Class c = null;
			if(this.whichSide == 1)
				c = RightCommandCenter.class;
			else
				c = LeftCommandCenter.class;
			
			// isPermanentStop is never cleared here, so a marine that reaches the enemy command
			// center stays stopped for good.
			if(this.objectCollided.getClass() == c) //reached the opposing command center
			{
				isPermanentStop = true;
			}
			
        	// getClass is compared exactly, so subclasses of these types do not block the marine.
        	if(this.objectCollided.getClass() == c 
        			|| this.objectCollided.getClass() == RifleMarine.class 
        			|| this.objectCollided.getClass() == SniperMarine.class 
        			|| this.objectCollided.getClass() == RocketMarine.class 
        			|| this.objectCollided.getClass() == FlameMarine.class )
        	{
        		// Only something ahead in the walking direction stops the marine. Side 1 checks
        		// larger x and side 2 checks smaller x, so contact from behind is ignored.
        		if(whichSide  == 1 && this.objectCollided.x > x)
        		{
        			action = 1;
        			this.goFrontCollidedObj = this.objectCollided;
        		}
        		else
        		if(whichSide  == 2 && this.objectCollided.x < x)
        		{
        			action = 1;
        			this.goFrontCollidedObj = this.objectCollided;            			
        		}            			
        	}
        }
	}
	
	class MuzzleFlashAnimated extends GameObject 
	{
		int sprIndex = 0;

		public MuzzleFlashAnimated(SpriteTile _spriteTile, int frameWidth, int frameHeight)
		{
			super(_spriteTile,  frameWidth,  frameHeight);
		}
		public void onCreate()
		{
			setSpriteTile(sprIndex, 0);
		}
		public void onStep()
		{
			sprIndex++;
			// Frame 0 is shown on create and frames 1 to 3 on the next steps. On the fourth step
			// the flash is removed.
			if(sprIndex > 3)
				destroy(1);
			else
			{
				setSpriteTile(sprIndex, 0);					
			}
		}
	}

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
			setMovementType(3, 2);
		}
		public void onStep()
		{
			i++;
			// The flame cycles frames 0 to 2. With life 20 it is destroyed once life drops below
			// zero, which is after 21 steps.
			if(i > 2)
				i = 0;
			setSpriteTile(i, 0);	
			
			life--;
			
			if(life < 0)
			{
				destroy(1);
			}
		}
		public void onOutsideRoom()
		{
			destroy(1);
		}
        public void onCollide()
        {
        	// Flames damage only the left command center and side-1 units. Each hit adds one to
        	// rightMarineCredit.
        	if(objectCollided == leftCommandCenter )
    		{
    				isHit = true;
    				leftCommandCenter.objectHealth -= damage;    		    		
    		    		rightMarineCredit++;
    					playYellowExplosion();
						playExplosionSound();
    		    		destroy(1);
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
	    		    		destroy(1);
	    		    	// rf still holds a reference to the target, so the damage is applied after
	    		    	// this flame's destroy call.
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
    					destroy(1);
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
    					destroy(1);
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
    					destroy(1);
    					fm.objectHealth -= damage;
        		}
        	}        	
        }
	}
    
    class RightRocket extends GameObject
	{
		boolean isHit = false;
		int damgage = 5;
		/**
		 * A life of 60 means the rocket lasts 61 steps.
		 */
		int life = 6 * 10;
		int i = -1;
		public RightRocket(SpriteTile spriteTile, int frameWidth, int frameHeight)
		{
			super(spriteTile, frameWidth, frameHeight);
		}
		public void onCreate()
		{
			setSpriteTile(0, 0);
			setMovementType(3, 2);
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
				destroy(1);
			}
		}
		public void onOutsideRoom()
		{
			destroy(1);
		}
        public void onCollide()
        {
        	if(objectCollided == leftCommandCenter )
    		{
    				isHit = true;
    				leftCommandCenter.objectHealth -= damgage;    		    		
    		    		rightMarineCredit++;
    		    		// Of the right-side projectiles, only this rocket adds score when it hits
    		    		// the command center.
    		    		score += 50;
    					playYellowExplosion();
    					playExplosionSound();
    		    		destroy(1);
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
	    		    		destroy(1);
	    		    	rf.objectHealth -= damgage;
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
    					destroy(1);
    					sm.objectHealth -= damgage;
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
    					destroy(1);
    					rm.objectHealth -= damgage;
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
    					destroy(1);
    					fm.objectHealth -= damgage;
        		}
        	}        	
        }
	}

    class RightRocketWB extends GameObject
	{
		boolean isHit = false;
		int damgage = 5;
		int life = 6 * 10;
		int i = -1;
		public RightRocketWB(SpriteTile spriteTile, int frameWidth, int frameHeight)
		{
			super(spriteTile, frameWidth, frameHeight);
		}
		public void onCreate()
		{
			setSpriteTile(0, 0);
			setMovementType(3, 2);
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
				destroy(1);
			}
		}
		public void onOutsideRoom()
		{
			destroy(1);
		}
        public void onCollide()
        {
        	if(objectCollided == leftCommandCenter )
    		{
    				isHit = true;
    				leftCommandCenter.objectHealth -= damgage;    		    		
    		    		rightMarineCredit++;
    					playYellowExplosion();
    					playExplosionSound();
    		    		destroy(1);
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
	    		    		destroy(1);
	    		    	rf.objectHealth -= damgage;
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
    					destroy(1);
    					sm.objectHealth -= damgage;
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
    					destroy(1);
    					rm.objectHealth -= damgage;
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
    					destroy(1);
    					fm.objectHealth -= damgage;
        		}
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
		public void onStep()
		{
    		if(room.levelState == 1 || room.levelState == 3 || roomController.coronaState == 100)
    			destroy(1);			
		}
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
		public void onStep()
		{
    		if(room.levelState == 1 || room.levelState == 3 || roomController.coronaState == 100)
    			destroy(1);			
		}
		public void onCollide()
		{
			
		}
    }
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
    		setMovementType(3, 3);
    		setSpriteTile(0, 0);
    	}
    	public void onStep()
    	{
    		delay++;
    		// The sprite runs through 8 frames, advancing every 5 steps. The left-edge check runs
    		// only on those steps.
    		if(delay >= 5)
    		{
    			delay = 0;
    			spriteIndex++;
    			if(spriteIndex > 7) spriteIndex = 0;
    			setSpriteTile(spriteIndex, 0);
    			if(x < 15)
    			{
    				// isCollected makes the diamond count once, whether it is collected at the
    				// left edge or by a collision. At the edge it is not destroyed, so it keeps
    				// drifting until it leaves the room.
    				if(isCollected == true) return;
    				isCollected = true;
    				playCollectSound();
    				diamonds++;	    				
    			}
    		}
    	}
    	public void onOutsideRoom()
    	{
    		destroy(1);
    	}
        public void onCollide()
        {
        	if(isCollected == true) return;
        	
        	if(objectCollided == tower || objectCollided == leftCommandCenter)
        	{
        		diamonds++;
        		isCollected = true;
        		playCollectSound();
        		destroy(1);	  
        		// tower is dereferenced even when the collision was with the command center, so it
        		// must be set whenever power-ups can spawn.
        		tower.isPowerUp = true;
        	}
        }

    }
    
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
    		setMovementType(3, 2);
    	}
    	public void onStep()
    	{
    		if(room.levelState == 3 || room.levelState == 1 || roomController.coronaState == 100)
    			destroy(1);
    		else
    		{
    			spriteDelay++;
    			// Every 6 steps the recon unit flips between frames 0 and 1. It also has a 1-in-10
    			// chance to fire, so on average one shot every 60 steps.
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
                	destroy(1);
    		}

    	}
    	public void onCollide()
    	{
    		if(objectCollided instanceof Shootable)
    		{
    			// The shared isHit flag spends a projectile on its first hit, so one shot cannot
    			// damage several enemies or hit the same one twice.
    			if(((GameObject)objectCollided).isHit == true) return;
    			
    			((GameObject)objectCollided).isHit = true;
    			// A GrenadeDeltaF takes 10 health and any other Shootable takes 1.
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
    		    	destroy(1);
    				score += 10;
    			}
    		}
    		if(isCollidedWithHumvee == false)
    		{
    			if(objectCollided == humvee)
    			{
    		    	isCollidedWithHumvee = true;
    		    	destroy(1);    				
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
    		// The spawn animation advances one frame every 4 steps up to frame 5, then stays on
    		// that frame.
    		if(sprCounter > 3 && sprIndex < 5)
    		{
    			sprCounter = 0;
    			sprIndex++;
    			setSpriteTile(sprIndex, 0);
    		}
    		
    		if(room.levelState == 3 || roomController.coronaState == 100)
    			destroy(1);
    		

    		// The tank damages the humvee directly, without a projectile. With shootDelay 200 it
    		// fires on average once per 200 steps. shootDelay must stay positive or nextInt
    		// throws.
    		if(random.nextInt(shootDelay) == 0)
    		{
    			healthDummy.objectHealth -= 2f;
    			
    			MuzzleFlashAnimated muzzle = new MuzzleFlashAnimated(sprtMuzzleFlash, 32, 32);
    			createObject(muzzle, this.x + 8, this.y - 8);
    			
    			// The colour is ARGB: alpha 0x88 gives a half-transparent red flash.
    			fillScreen(0X88FF0000, 10);
    		}
    	}
    	
    	public void onCollide()
    	{
    		// Only the exact Bullet class hurts the tank, one point per bullet. Grenades and other
    		// types pass through.
    		if(objectCollided.getClass() == Bullet.class)
    		{
    			if(((GameObject)objectCollided).isHit == true) return;
    			
    			((GameObject)objectCollided).isHit = true;
    			
    			objectHealth -= 1;

    			if(this.objectHealth <= 0)
    			{
    				score += 50;
    				ammo += 50;
    				destroy(1);
    				playExplosion(3, 100);
    			}
    		}
    	}
    }
}
