package com.blogspot.lorraria.eliteforce;

import android.graphics.Color;
import android.graphics.Paint.Align;

// Nested game object types of the battle screen: marines, enemies, grenades, bullets,
// diamonds and the on-screen buttons.
public class MyGame extends Nirvana {
	//Global
	int panelHeight = (int)(globalHeight*0.60) + 20;
	int leftMarineCredit = 50;
	int rightMarineCount = 0;
	boolean notEnoughCredit = false;
	int score = 0;
	
	//Global assets
	Gun gun;
	Humvee humvee;
	LeftCommandCenter leftCommandCenter;
	RightCommandCenter rightCommandCenter;
	HealthDummy healthDummy;
	GrenadeDFButton grenadeDFButton;
	M16Button m16Button;
	ButtonFlameMarine bFlameMarine;
	ButtonRocketMarine bRocketMarine;
	ButtonSniperMarine bSniperMarine;
	ButtonRifleMarine bRifleMarine;
	MessageGameObject goMessageHowToPlayWarBattle;
	MessageGameObject goMessageCompleteBattle2;
	Room room;
	public MyRoomController roomController;
	
	//Sprites
	Sprite sprTraining;
	SpriteTile sprtMuzzleFlash, sprtGrenadeDeltaFButton, sprTileLeftFlame, sprTileRightFlame;
	int diamonds = 0;
	int ammo = 50;
	int grenade = 0;
	int crossHairOffset = 100;
	int grenade_df_count = 0;
	
	class GrenadeDFButton extends GameObject {

		public GrenadeDFButton(SpriteTile _spriteTile, int frameWidth,int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}
		
		int h = (int)(globalHeight * 0.42);
		boolean canTouch = true;
		public boolean isSelected = false;
		
		public void onCreate() {
			setSpriteTile(0,0);
		}
		
		/**
		 * canTouch makes a held touch count once; onNoTouch re-arms it on release. Selecting this
		 * button deselects the M16 button.
		 */
		public void onTouch() {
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
			
			// Once the level leaves play (state 1 or 3, or coronaState 100), the button removes
			// itself and clears message11 so the count stops being drawn.
			if (room.levelState==3 || room.levelState==1 || roomController.coronaState == 100) {
				destroy(1);
				message11 = null;
			}
			else {
				//Display grenade
				message11 = new MessageObjectTTF(Color.BLACK,13,Align.LEFT);
				message11.show(grenade_df_count + "", x + 5, y + 11);
			}
		}
		
	}//GrenadeDFButton

	//This class destroys itself
	class MuzzleFlashAnimated extends GameObject {
		public MuzzleFlashAnimated(SpriteTile _spriteTile, int frameWidth,int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}

		int sprIndex = 0;

		public void onCreate() {
			setSpriteTile(sprIndex, 0);
		}

		public void onStep() {
			// Shows frames 1 to 3 on the next three steps and is destroyed on the fourth.
			sprIndex++;
			if (sprIndex>3) 
				destroy(1);
			else 
				setSpriteTile(sprIndex, 0);
		}
	}//MuzzleFlashAnimated

	interface Collectible {}
	
	class GrenadeDFPowerUp extends GameObject implements Collectible {
		public GrenadeDFPowerUp(SpriteTile _spriteTile, int frameWidth,int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}
		
		public void onCreate() {
			setSpriteTile(0,0);
		}
		
		public void onStep() {
			// Drifts left 5 px per step and is discarded once x drops below 10 if never collected.
			x-=5;
			if (x<10)
				destroy(1);
		}
		
		public void onCollide() {
			if (objectCollided.getClass()==Humvee.class) {
				destroy(1);
				// Each pickup adds 200 charges. The button is created only when none exists, so
				// repeated pickups never stack buttons.
				grenade_df_count+=200;
				playCollectSound();
				if (getInstanceCount(GrenadeDFButton.class)==0) {
					grenadeDFButton = new GrenadeDFButton(sprtGrenadeDeltaFButton,40,40);
					createObject(grenadeDFButton, (int)(globalWidth*0.2), globalHeight - 50 );
				}
			}
		}

	}//GrenadeDFPowerUp
	
	boolean isMaskedRight, isMaskedLeft, isMaskedRightTop, isMaskedLeftTop; 
	
	class Control extends GameObject {
		public Control(Sprite _sprite) {
			super(_sprite);
		}
		int yPos = (int)(globalHeight*0.5);
		int xOrigin = 10;
		int yOrigin = globalHeight/2;
	}
	
	class CrossHair extends GameObject {
		public CrossHair(Sprite _sprite) {
			super(_sprite);
		}
		public void onStep() {
			this.x = gun.x;
			this.y = gun.y - crossHairOffset;
		}
	}//CrossHair
	
	class CrossHairPermanent extends GameObject {
		public CrossHairPermanent(Sprite _sprite) {
			super(_sprite);
		}
		public void onStep() {
			this.x = gun.x;
			this.y = gun.y - crossHairOffset;
		}
	}//CrossHairPermanent
	
	
	interface EnemyShootable {}
	
	class EnemyBullet extends GameObject implements EnemyShootable {
		public EnemyBullet(Sprite _sprite) {
			super(_sprite);
		}
		
		public boolean isHit = false;
		
		public void onStep() {
			x-=3;
		}
		
		public void onCollide() {
			// isHit keeps a repeated collision report before removal from costing more than 1
			// health.
			if (!isHit && objectCollided==humvee) {
				isHit = true;
				destroy(1);
				healthDummy.objectHealth-=1;
			}
		}//onCollide
		
		public void onOutsideRoom() {
			destroy(1);
		}
	}//EnemyBullet

	class Bullet extends GameObject {
		public Bullet(Sprite _sprite) {
			super(_sprite);
		}
		
		public boolean isHit = false;
		
		public void onCreate() {
			setMovementType(2, 20);
		}
		
		public void onOutsideRoom() {
			destroy(1);
			// Leaving the room also removes the current crosshair, if one exists.
			if (crossHair!=null)
				crossHair.destroy(1);
		}
	}//Bullet

	interface Shootable {}
	
	class Enemy extends GameObject {
		public Enemy(Sprite _sprite) {
			super(_sprite);
		}
		
		public boolean hasBeenShot = false;
		public int type =0;
		
	}//Enemy
	
	class DiamondButton extends GameObject {
		  public DiamondButton(Sprite _sprite) {
			  super(_sprite);
		  }

		  int levelState = 0;
		  public void onStep() {
			  //Display diamonds
			  message2 = new MessageObjectTTF(Color.WHITE,12,Align.CENTER);
			  message2.show("" + diamonds, x+22, y+22);
		  }//onStep
		}//DiamondButton
	
	class DiamondBlue extends GameObject {
		public DiamondBlue(SpriteTile _spriteTile, int frameWidth,int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}

		int spriteIndex = 0;
		int delay = 0;
		boolean isCollected = false;

		public void onCreate() {
			setSpriteTile(0,0);
		}

		public void onStep() {
			delay++;
			
			// Advances a frame every 10 steps. After frame 8 (about 90 steps) the diamond collects
			// itself: +1 diamond, +50 grenades.
			if (delay>=10) {
				delay=0;
				spriteIndex++;
				if (spriteIndex>8) {
					diamonds++;
					playCollectSound();
					destroy(1);
					grenade += 50;
				}
				else 
					setSpriteTile(spriteIndex, 0);
			}
		}

	}//DiamondBlue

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
			// Removal needs both a finished level state and both message objects at a non-zero y.
			if ((room.levelState==1 || room.levelState==3 || roomController.coronaState == 100)
					&& goMessageCompleteBattle2.y!=0 && goMessageHowToPlayWarBattle.y!=0) {
				destroy(1);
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
				// Needs canCreateMarine and at least cost (10) credits, otherwise notEnoughCredit
				// is raised. disableButtons clears the flag on all four buttons, so none passes
				// this check until it is set true again.
				if (canCreateMarine && leftMarineCredit>=cost) {
					canCreateMarine = false;
					disableButtons();
					Trainer m = new Trainer(sprTraining,2);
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
	
	class FlameMarine extends GameObject {
		public FlameMarine(SpriteTile _spriteTile, int frameWidth,int frameHeight, int _whichSide) {
			super(_spriteTile, frameWidth, frameHeight);
			whichSide = _whichSide;
		}
		
		int action = 2;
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
			
			if (room.levelState==1 || room.levelState==3 || roomController.coronaState == 100) { 
				 destroy(1);
			}
			
			// Return at once so a dead marine neither shoots nor moves this step. Only right-side
			// deaths lower rightMarineCount and score 50.
			if (this.objectHealth<=0) {
				destroy(1);
				if (whichSide==2) {
					rightMarineCount--;
					score+=50;
				}
				return;
			}
			
			shootCounter++;
			//Shooting?
			if (shootCounter>100) {
				// After 100 steps, each step has a 1-in-10 chance to fire, so shots are at least
				// 101 steps apart.
				if (random.nextInt(10)==0) {
					shootCounter=0;
					if (whichSide==1) {
						this.createObject(new LeftFlame(sprTileLeftFlame,60,20),this.x, this.y);
					}
					else {
						// A right-side flame spawns 40 px to the left, in front of a marine facing
						// left.
						this.createObject(new RightFlame(sprTileRightFlame,60,20),this.x-40, this.y);
					}
				}//if
			}//if
			
			// action 1 is stopped, action 2 is walking.
			switch (action) {
			case 1:
				setMovementType(6,0);
				if (!isPermanentStop) {
					stopCounter++;
					// Every 51 stopped steps, probe half a width ahead. If the spot is empty,
					// resume walking. A stop caused by the enemy command center is never retried.
					if (this.stopCounter>50) {
						this.stopCounter = 0;
						if (this.whichSide==1) {   //Left player
							//Try again
							if (goFrontCollidedObj!= rightCommandCenter) {
								if (checkIsLocationEmpty(this.x + this.width/2,this.y + this.height/2)) {
									action = 2;
									goFrontCollidedObj = null;
								}
							} 
						}
						else if (this.whichSide==2) {
							//Try again
							if (goFrontCollidedObj!= leftCommandCenter) {
								if (checkIsLocationEmpty(this.x - this.width/2,this.y + this.height/2)) {
									action = 2;
									goFrontCollidedObj = null;
								}
							} 
						}//else
					}//if
				}//if
				break;
			case 2:
				walkCounter++;
				// Moves 1 px every 5 steps and cycles walk frames 0 to 3.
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
			
			if (objectCollided.getClass() == c) {
				// Reaching the enemy command center stops this marine for good.
				isPermanentStop = true;
			}
			
			if (objectCollided.getClass() == c ||
					objectCollided.getClass() == SniperMarine.class || 
					objectCollided.getClass() == RifleMarine.class || 
					objectCollided.getClass() == RocketMarine.class || 
					objectCollided.getClass() == FlameMarine.class
					) {
				// Only a blocker ahead in the walking direction stops the marine; one behind is
				// ignored.
				if (whichSide==1 && objectCollided.x > this.x) 
				{
					action=1;
					goFrontCollidedObj = objectCollided;
				}
				else if (whichSide==2 && objectCollided.x < this.x) {
					action=1;
					goFrontCollidedObj = objectCollided;
				}
			}
		}//onCollide
	}//FlameMarine
	
	class GrenadeDeltaF extends GameObject implements Shootable {
		public GrenadeDeltaF(SpriteTile _spriteTile, int frameWidth,int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
			// Computed at construction, so humvee must already exist. The grenade falls until 40
			// px below the humvee's y.
			yPosDestroy = humvee.y + 40;
		}
		
		int spriteDelay = 0;
		int spriteIndex = 0;
		int yPosDestroy = 0;
		public boolean isHit = false;

		public void onCreate() {
			setSpriteTile(0,0);
			setMovementType(10, 2); 
			setGravity((float) 0.05); 
		}

		public void onStep() {
			spriteDelay++;
			// Spin frame advances every 3 steps.
			if (spriteDelay>2) {
				spriteDelay=0;
				spriteIndex++;
				if (spriteIndex>3) 
					spriteIndex = 0;
				setSpriteTile(spriteIndex,0);
			}
			
			if (this.y>yPosDestroy)
				destroy(1);
		}
		
		public void onCollide() {
			Class obj = this.objectCollided.getClass();
			if (obj == SoldierMovingLeft.class || obj == MotorcycleEnemy.class
					||	obj == ReconEnemy.class) {
				destroy(1);
				playYellowExplosion();
				isHit = true;
			}
		}

	}//GrenadeDeltaF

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
			if (delay>=10) {
				delay=0;
				spriteIndex++;
				// If not shot within about 90 steps, the grenade goes off: 1 health lost and a red
				// screen flash.
				if (spriteIndex>8) {
					destroy(1);
					healthDummy.objectHealth-=1;
					fillScreen(0x44ff0000,10);
				}
				else 
					this.setSpriteTile(spriteIndex, 0);
			}
		}//onStep
		
		public void onCollide() {
			// hasBeenShot makes the +50 score and +10 ammo reward apply once even if several
			// bullets overlap.
			if (hasBeenShot==false )
				if (objectCollided.getClass()==Bullet.class) {
					hasBeenShot = true;
					destroy(1);
					playYellowExplosion();
					score+=50;
					ammo+=10;
				}
		}//onCollide

	}//GrenadeFrag

	class EnemyMasked extends Enemy {
		public EnemyMasked(Sprite _sprite) {
			super(_sprite);
		}

		public int shootDelay = 200;
		public int hitCount = 0;

		public void onCollide() {
			Class c = objectCollided.getClass();
			if (c==Bullet.class ) {
				// The bullet's isHit flag lets each bullet damage only the first masked enemy it
				// touches; later contacts return.
				if (!((GameObject)objectCollided).isHit) {
					((GameObject)objectCollided).isHit = true;
				}
				else return;
				
				hitCount++;
				objectHealth-=1;
				if (objectHealth<=0) {
					score+=50;
					ammo+=20;
					destroy(1);
					playExplosion(2,50);
					
					// Type codes 11, 20, 30 and 40 free the matching masked position; any other
					// type frees none.
					switch (type)
					{
					case 11:
						isMaskedLeftTop = false;
						break;
					case 20:
						isMaskedLeft = false;
						break;
					case 30:
						isMaskedRight = false;
						break;
					case 40:
						isMaskedRightTop = false;
						
						break;
					}

				}
			}
		}//onCollide

		public void onStep() {
			if (room.roomState==2 && room.levelState==2)
				if (random.nextInt(shootDelay)==0) {
					healthDummy.objectHealth-=1;
					createObject(new MuzzleFlashAnimated(sprtMuzzleFlash,32,32),x,y);
					fillScreen(0x88ff0000,10);
				}
			
			if ((room.levelState==3 || roomController.coronaState == 100)) 
				destroy(1);
			
		}
	}//EnemyMasked

	class DeltaForceGunshipBomb extends GameObject {
		public DeltaForceGunshipBomb(Sprite _sprite) {
			super(_sprite);
		}
		
		public boolean isHit = false;
		
		public int yPosDestroy = 0;
		
		public void onCreate() {
			setMovementType(3, 3); 
			setGravity((float) 0.05);  
		}
		
		public void onStep() {
			if (this.y>yPosDestroy) {
				destroy(1);
				playYellowExplosion();
			}
		}
		
		public void onCollide() {
			if (!isHit && objectCollided ==humvee) {
				isHit = true;
				destroy(1);
				healthDummy.objectHealth-=1;
				playYellowExplosion();
			}
			
		}
		
		public void onOutsideRoom()  {
			destroy(1);
		}

	}
	
	class DeltaForceTankBall extends GameObject {
		public DeltaForceTankBall(Sprite _sprite) {
			super(_sprite);
		}
		
		public boolean isHit = false;
		
		public int yPosDestroy = 0;
		
		public void onCreate() {
			setMovementType(3, 4); 
			setGravity((float) 0.05);  
		}
		
		public void onStep() {
			if (this.y>yPosDestroy) {
				destroy(1);
				playYellowExplosion();
			}
		}
		
		public void onCollide() {
			if (!isHit && objectCollided ==humvee) {
				isHit = true;
				destroy(1);
				healthDummy.objectHealth-=1;
			}
			
		}
		
		public void onOutsideRoom()  {
			destroy(1);
		}

	}
	
	class HealthDummy extends GameObject {
		public HealthDummy(Sprite _sprite) {
			super(_sprite);
		}
		
		public void onStep() {
			// Only games 50 and 60 end the level (levelState 3) and reset grenades when health
			// reaches 0.
			if ((whichGame==50 || whichGame==60)) {
				if (objectHealth<=0) {
					room.levelState = 3;
					grenade = 0;
				}
			}
			
			if (room.levelState==3 || room.levelState==1 || roomController.coronaState==100) {
				message12 = null;
			}
			else {
				//Display health
				int myhealth = (int) objectHealth;
				message12 = new MessageObjectTTF(Color.WHITE,13,Align.CENTER);
				message12.show(myhealth + "", x+16, y+16);
			}
		}//onStep
		
	}//HealthDummy
	
	class LeftCommandCenter extends GameObject {
		public LeftCommandCenter(Sprite _sprite) {
			super(_sprite);
		}
		
		int initialLife = 20;
		
		public void onStep() {
			if ((room.levelState==3 || room.levelState==1 || roomController.coronaState == 100))
				destroy(1);
		}
		
		public void onCollide() {
		}//onCollide
		
	}//LeftCommandCenter
	
	class RightCommandCenter extends GameObject {
		public RightCommandCenter(Sprite _sprite) {
			super(_sprite);
		}
		
		public void onStep() {
			if ((room.levelState==3 || room.levelState==1 || roomController.coronaState == 100))
				destroy(1);
		}
		
		public void onCollide() {
		}//onCollide
		
	}//RightCommandCenter
	

}
