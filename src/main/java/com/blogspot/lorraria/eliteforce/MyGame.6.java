package com.blogspot.lorraria.eliteforce;

import android.graphics.Color;
import android.graphics.Paint;

public class MyGame extends Nirvana {

	public MyRoomController roomController;
	Room room; 
	HealthDummy healthDummy;
	  
	Nirvana.Sprite sprBullet; 
	Nirvana.Sprite sprMuzzleFlash;
	 
	Nirvana.Sprite sprM16Bullet;
	 
	Nirvana.SpriteTile sprtGrenadeDeltaF;
	 
	Tower tower;
	 
	RightCommandCenter rightCommandCenter;
		
	 
	Humvee humvee; 
	     
	int leftMarineCredit = 50;
	
	int score = 0;
	
	GrenadeDFButton grenadeDFButton;
	M16Button m16Button;  
	int whichGame = 0;
	
	Nirvana.Sprite sprGunshipBomb;
	
	int ammo = 50;
	int grenade = 0;
	int m16_ammo = 500;
	int grenade_df_count = 0;
	
	interface Shootable {
		
	}
	
	interface Collectible {
		
	}
	 
	class LeftCommandCenter extends GameObject {

		int initialLife = 20;
		
		public LeftCommandCenter(Sprite sprite) {
			super(sprite);
		}

		public void onStep() {
			// levelState 1 or 3, or coronaState 100, removes this object. The same test is
			// repeated in the other game objects.
			if ( room.levelState == 1 || room.levelState == 3 || roomController.coronaState == 100 ) {
				destroy(1);
			}
		}

		public void onCollide() {
			
		}		 
	}
	   
	class Gun extends GameObject {
		
		int shootIntervalCount = 0;
		int shootCount = 0;
		int yPos = (int) (globalHeight*0.5);
		boolean canTouch = true;
		boolean canShoot = false;
		
		public Gun(Sprite _sprite) {
			super(_sprite);
		} 
		
		public void onStep() {	
			if ( roomController.coronaState != 100 ) {
				
				if ( whichGame == 50 ) {
					
					this.x = room.touchedX - 100;
					this.y = room.touchedY - 95;
					
					// yPos is the highest point the gun may reach, so it never rises above half
					// the screen height.
					if ( this.y < yPos ) {
						this.y = yPos;
					}
					
					if ( canShoot && ammo > 0 ) { 
						
						shootIntervalCount++;
						// Fires once every 5 steps. The shot that brings shootCount to 3 still
						// fires, so one release gives a burst of 3 bullets over 15 steps. After
						// that, canShoot stays false until the next release.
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
							
							// ammo is at least 1 on entry, so this clamp only matters if ammo is
							// changed elsewhere between steps.
							if ( ammo < 0 ) {
								ammo = 0;
							}
						}
					}					
				}
				
			}
			 
		}
		 
		public void onTouch() {
			canTouch = true;
		}
		
		/**
		 * Shooting starts on release, not on press. canTouch makes one press and release arm a
		 * single burst, and an empty clip only clicks.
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
	 
	class MuzzleFlash extends GameObject {
		int life = 0;
		public MuzzleFlash(Sprite _sprite) {
			super(_sprite);
		}

		public void onCreate() {
			
		}
		
		public void onStep() {
			life++;
			// life reaches 1 on the first step, so the flash is visible for a single step.
			if ( life == 1 ) {
				destroy(1);
			}
		}
	}
	
	class Bullet extends GameObject {
		public boolean isHit = false;
		public Bullet(Sprite _sprite) {
			super(_sprite);
		} 
		public void onCreate() {
			this.setMovementType(2, 20);
		}
		
		public void onOutsideRoom() {
			 destroy(1);
			 if ( crossHair != null ) {
				 crossHair.destroy(1);
			 }
		}
	}
	  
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
		
		/**
		 * canTouch keeps a held finger from selecting the button again until it is lifted.
		 * Selecting the M16 deselects the grenade button.
		 */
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
			if ( this.isSelected ) {
				this.setSpriteTile(0, 0);
			} else {
				this.setSpriteTile(1, 0);
			}
			
			if (room.levelState != 3 && room.levelState != 1 && roomController.coronaState != 100 ) {				
				// The ammo label is rebuilt every step, so it always shows the current count.
				message10 = new MessageObjectTTF(Color.BLACK,13,Paint.Align.LEFT);
				message10.show(""+m16_ammo, this.x + 5, this.y + 11);
			} else {
				this.destroy(1); 
				message10 = null;
			}
		} 
	}
	  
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
			// Advances one frame every 10 steps. Once past frame 8, after about 90 steps, the
			// potion collects itself and resets the health counter to 20.
			if ( delay >= 10 ) {
				delay = 0;
				spriteIndex++;
				if ( spriteIndex > 8 ) {
					playCollectSound();
					this.destroy(1);
					healthDummy.objectHealth = 20;  
				} else {
					this.setSpriteTile(spriteIndex, 0);
				}
			}
		}
		
		public void onCollide() {
			// hasBeenShot keeps a second bullet that lands in the same step from paying the 50
			// points and 10 ammo twice.
			if ( !hasBeenShot ) {
				if ( objectCollided.getClass() == Bullet.class ) {
					hasBeenShot = true;
					this.destroy(1);
					playYellowExplosion();
					score += 50;
					ammo += 10;
				}
			}
		}
	}
	
	class M16 extends GameObject {
		boolean canTouch = true;
		public M16(Sprite _sprite) {
			super(_sprite);
		}
		public void onTouch() {
			if ( canTouch ) {
				canTouch = false;
				
				if ( m16_ammo > 0 ) {
					m16_ammo--;
					M16Bullet b = new M16Bullet(sprM16Bullet);
					createObject(b,this.width+2,this.y+50);
				}
			}
		}
		public void onNoTouch() {
			canTouch = true;
		}
		public void onStep() {
			this.y = room.touchedY - 50;
			if ( room.levelState == 3 || room.levelState == 1 || roomController.coronaState == 100 ) {
				this.destroy(1);
			}
		}  
	}
	
	class M16Bullet extends GameObject implements Shootable {
		public boolean isHit = false;
		public M16Bullet(Sprite _sprite) {
			super(_sprite);

		}
		
		public void onStep() {
			// Moves right 6 pixels per step until it hits an enemy or leaves the room.
			this.x += 6; 
		}
		
		public void onCollide() {
			Class obj = objectCollided.getClass();
			if ( obj == SoldierMovingLeft.class || obj == MotorcycleEnemy.class || obj == ReconEnemy.class ) {
				destroy(1);
				isHit = true;
			}
		} 
		
		
		public void onOutsideRoom(){
			 this.destroy(1);
		}
	}
	
	class M16PowerUp extends GameObject implements Collectible {
		public M16PowerUp(SpriteTile _spriteTile, int width, int height) {
			super(_spriteTile,width,height);
		}

		public void onCreate() {
			this.setSpriteTile(0, 0);
		}
		
		public void onStep() {
			this.x -= 5;
			// The power-up drifts left 5 pixels per step and is removed near the left edge if the
			// humvee does not collect it.
			if ( this.x < 10 ) {
				destroy(1);
			}
		}
		
		public void onCollide() {
			if ( objectCollided.getClass() == Humvee.class ) {
				destroy(1);
				m16_ammo += 500;  
				playCollectSound();
			}
		}
	}
	   
	class DeltaForceGunshipBomb extends GameObject {
		public boolean isHit = false;
		public int yPosDestroy = 0;
		public DeltaForceGunshipBomb(Sprite _sprite) {
			super(_sprite);
		} 
		
		public void onCreate() {
			this.setMovementType(3, 3);
			this.setGravity(0.05f);
		}
		
		public void onStep() {
			if ( this.y > yPosDestroy ) {
				this.destroy(1);
				playYellowExplosion();
			}
		}
		
		public void onCollide() { 
			// isHit stops the bomb from damaging the humvee again during the step it is being
			// destroyed.
			if ( !isHit ) {
				if ( objectCollided == humvee ) {
					isHit = true;
					this.destroy(1);
					healthDummy.objectHealth--;
					
					playYellowExplosion();
				} 
			}
		}

		public void onOutsideRoom() {
			this.destroy(1);
		}
	}
	 
	class GunshipDeltaForce extends GameObject {
		int spriteIndex = 0;
		int spriteDelay = 0;
		
		public boolean isCollidedWithHumvee = false;
		
		public GunshipDeltaForce(SpriteTile _spriteTile, int width, int height) {
			super(_spriteTile,width,height);
		}

		public void onCreate() {
			this.setSpriteTile(0, 0);
			this.setMovementType(3, 2);
		}
		
		public void onStep() { 
			if ( room.levelState == 3 || room.levelState == 1 || roomController.coronaState == 100 ) {
				this.destroy(1);
			} else {			
				spriteDelay++;
				// The frame advances every 4 steps, and each advance has a 1 in 20 chance to drop
				// a bomb. That averages one bomb per 80 steps.
				if ( spriteDelay > 3 ) {
					spriteDelay = 0;
					spriteIndex++;
					if ( random.nextInt(20) == 0 ) {
						DeltaForceGunshipBomb b = new DeltaForceGunshipBomb(sprGunshipBomb);
						// The bomb explodes by itself 50 pixels above the bottom edge if it hits
						// nothing first.
						b.yPosDestroy = globalHeight - 50;						
						createObject(b,this.x,this.y+40);
					}
					if ( spriteIndex > 2 ) {
						spriteIndex = 0;
					}
					this.setSpriteTile(spriteIndex, 0);
				}
				if ( this.x < 10 ) {
					destroy(1);
				}
			}
		}
		
		public void onCollide() {
			if ( objectCollided instanceof Shootable ) {
				// Marking the projectile as hit makes it count against only one gunship, even if
				// it overlaps several in the same step.
				if (((GameObject)objectCollided).isHit ) {
					return;
				}
				else {
					((GameObject)objectCollided).isHit = true;
				}
				
				// A grenade takes 10 health, and any other shootable takes 1.
				if ( objectCollided.getClass() == GrenadeDeltaF.class ) {
					objectHealth -= 10;
				} else {
					objectHealth--;
				}
				
				if ( this.objectHealth <= 0 ) { 
					destroy(1);
					score += 100; 
				}
			}
			
			// The flag makes a ram into the humvee cost exactly 1 health, however many steps the
			// two overlap.
			if ( !isCollidedWithHumvee ) {
				if ( objectCollided == humvee ) {
					isCollidedWithHumvee = true;
					destroy(1); 
					
					healthDummy.objectHealth--;
				} 
			}
		}		
	}
	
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

		public void onNoTouch() {
			if ( !canTouch ) {
				// On release, the M16 fires if it is selected and has ammo. Otherwise a grenade is
				// thrown, but only when that button is selected and grenades remain.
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
			xTouched = room.touchedX - 35;
			yTouched = room.touchedY - 20;
			
			// The humvee follows the touch only while the offset point stays inside this band.
			// Outside it, it keeps its last position instead of being clamped to the edge.
			if ( xTouched < globalWidth - 200 && yTouched < globalHeight - 100 && yTouched > 100 ) {				
				this.x = xTouched;
				this.y = yTouched;
			}	    
			
			if ( room.levelState == 3 || room.levelState == 1 || roomController.coronaState == 100 ) {
				this.destroy(1);
			} else {
				spriteDelay++;
				
				// After the first 5 steps, each step has a 1 in 5 chance to advance the frame. The
				// delay is reset only when the frame wraps past 3, so the pause happens once per
				// cycle.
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
	
	class HealthDummy extends GameObject {
		public HealthDummy(Sprite _sprite) {
			super(_sprite);
		}
		public void onStep() {
			
			// Zero health ends the level only in game modes 50 and 60. Setting levelState to 3
			// makes every object that checks it destroy itself on its next step.
			if ( ( whichGame == 50 || whichGame == 60 ) && objectHealth <= 0 ) {
				room.levelState = 3;
				grenade = 0;
			}
			
			if ( room.levelState != 3 && room.levelState != 1 && roomController.coronaState != 100 ) {
				int myhealth = (int) objectHealth;
				
				message12 = new MessageObjectTTF(Color.WHITE,13,Paint.Align.CENTER);
				message12.show(""+myhealth, this.x + 16,this.y+16);
			} else {
				message12 = null;
			}
		} 
	}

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
			this.setMovementType(4, 2);
		}
		
		public void onStep() {
			// i starts at -1, so the first step shows frame 0. Frames then cycle 0, 1, 2.
			i++;
			if ( i > 2 ) {
				i = 0;
			}
			this.setSpriteTile(i, 0);
			
			// With life starting at 20, the flame lasts 21 steps before destroying itself.
			life--;
			
			if ( life < 0 ) {
				this.destroy(1);
			}
        }  
		
		public void onOutsideRoom() {
			this.destroy(1);
		}
		
		public void onCollide() {
			if ( objectCollided == rightCommandCenter ) {
				isHit = true;
				
				rightCommandCenter.objectHealth -= (float) damage;
				leftMarineCredit++;
				playYellowExplosion();
				playExplosionSound();
				destroy(1);
			} else { 
				if ( objectCollided.getClass() == RifleMarine.class ) {
					RifleMarine rf = (RifleMarine) objectCollided;
					// Only units with whichSide 2 are damaged. Each hit adds 1 to
					// leftMarineCredit.
					if ( rf.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(1);
						rf.objectHealth -= (float) damage;
					}
				} else if ( objectCollided.getClass() == SniperMarine.class ) {
					SniperMarine sm = (SniperMarine) objectCollided;
					if ( sm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(1);
						sm.objectHealth -= (float) damage;
					}
				} else if ( objectCollided.getClass() == RocketMarine.class ) {
					RocketMarine rm = (RocketMarine) objectCollided;
					if ( rm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(1);
						rm.objectHealth -= (float) damage;
					}
				} else if ( objectCollided.getClass() == FlameMarine.class ) {
					FlameMarine fm = (FlameMarine) objectCollided;
					if ( fm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(1);
						fm.objectHealth -= (float) damage;
					}
				}
			}
		}
	}
	    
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
			this.setMovementType(4, 2);
		}
		
		public void onStep() {
			i++;
			if ( i > 2 ) {
				i = 0;
			}
			this.setSpriteTile(i, 0);
			 
			// With life starting at 60, the rocket lasts 61 steps.
			life--;
			
			if ( life < 0 ) {
				this.destroy(1);
			}	
		}
		
		public void onOutsideRoom() {
			this.destroy(1);
		}
		
		public void onCollide() {
			if ( objectCollided == rightCommandCenter ) {
				isHit = true;
				rightCommandCenter.objectHealth -= (float) damage;
				leftMarineCredit++;
				playYellowExplosion();
				playExplosionSound();
				destroy(1);
			} else { 
				if ( objectCollided.getClass() == RifleMarine.class ) {
					RifleMarine rf = (RifleMarine) objectCollided;
					if ( rf.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(1);
						rf.objectHealth -= (float) damage;
					}
				} else if ( objectCollided.getClass() == SniperMarine.class ) {
					SniperMarine sm = (SniperMarine) objectCollided;
					if ( sm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(1);
						sm.objectHealth -= (float) damage;
					}
				} else if ( objectCollided.getClass() == RocketMarine.class ) {
					RocketMarine rm = (RocketMarine) objectCollided;
					if ( rm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(1);
						rm.objectHealth -= (float) damage;
					}
				} else if ( objectCollided.getClass() == FlameMarine.class ) {
					FlameMarine fm = (FlameMarine) objectCollided;
					if ( fm.whichSide == 2 ) {
						isHit = true;
						leftMarineCredit++;
						playYellowExplosion();
						playExplosionSound();
						destroy(1);
						fm.objectHealth -= (float) damage;
					}
				}
			}
		}
	}
	
	class LeftRocket extends GameObject {
		boolean isHit = false;  
		int i = -1;
		int xPosDestroy = globalWidth/2 + 20;
		
		public LeftRocket(SpriteTile spriteTile, int width, int height) {
			super(spriteTile,width,height);
		}

		public void onCreate() {
			this.setSpriteTile(0, 0);
			this.setMovementType(4, 1);
		}
		
		public void onStep() {
			i++;
			if ( i > 2 ) {
				i = 0;
			}
			this.setSpriteTile(i, 0);
			
			// The rocket is removed once it passes 20 pixels beyond the screen's horizontal
			// middle.
			if ( x > xPosDestroy ) {
				destroy(1);
			}
        }   
		
		public void onOutsideRoom() {
			this.destroy(1);
		}
		
		public void onCollide() {
			// The rocket passes through the tower and other left rockets, and is removed on
			// contact with anything else.
			if ( objectCollided != tower &&
					objectCollided.getClass() != LeftRocket.class ) {
				 
				this.destroy(1);
				 
			}  
		}
	}
	
}
