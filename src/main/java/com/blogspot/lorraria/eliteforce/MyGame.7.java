package com.blogspot.lorraria.eliteforce;
import android.graphics.Paint;

public class MyGame extends Nirvana{
	
	int score = 0;
	int level = 1;
	int whichGame = 0; //see MyConstants
	int ammo = 50;
	int m16_ammo = 500;
	int grenade_df_count = 0;
	int deltaForceLevel = 0;
	int warBattleLevel = 0;

	Sprite sprBulletDeltaF_Enemy;
	Sprite sprScrollingBackground;

	SpriteTile sprtHumvee,sprtM16Button,sprtGrenadeDeltaFButton;

	Tower tower;
	Menu menu;
	Humvee humvee;
	
	M16Button m16Button;
	GrenadeDFButton grenadeDFButton;
	
	MessageGameObject goMessageHowToPlayEliteF,goMessageHowToPlayDeltaForce,goMessageHowToPlayCounterS,goMessageHowToPlayWarBattle;
	MessageGameObject goMessageFail;
	MessageGameObject goMessageCompleteBattle1;
	
	DiamondButton diamondButton;
	
	SelectGame gameEliteForce,gameDeltaForce,gameCounterSiege,gameWarBattle,gameDesertStormCS;
	
	HealthDummy healthDummy;
	
	ScrollingBackground1 scrollBackground1;
	ScrollingBackground2 scrollBackground2;
	
	public MyRoomController roomController;
	
	Gun gun;
	ShootButton shoot;
	Room room;
	
	class HealthDummy extends GameObject{

		public HealthDummy(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onStep() {
			if( (whichGame == MyConstants.ELITE_FORCE || whichGame == MyConstants.DELTA_FORCE) && objectHealth<=0){
				room.levelState = 3;//semua mati levelState fail
				grenade  = 0; //karena sudah game over
			}
			// The health number is rebuilt every step and shown only during play. When play stops,
			// it is set to null so it stops drawing.
			if(room.levelState !=3 && room.levelState!=1 && roomController.coronaState != 100) {
				int myhealth = (int)(objectHealth);
				message12 = new MessageObjectTTF(
						-1,
						13,
						Paint.Align.CENTER);
				message12.show(myhealth + "", x+16, y+16);
			}else{
				message12 = null;
			}
		}
	}
	class ScrollingBackground1 extends GameObject{
		public ScrollingBackground1(Sprite sprite) {
			super(sprite);
		}
		@Override
		public void onCreate() {
			setMovementType(3, 1);
		}
		@Override
		public void onStep() {
			//kalau level fail atau level complete selalu ilang
			if(room.levelState == 3 || room.levelState == 1 || roomController.coronaState == 100){
				destroy(1);//destroy itself
			}
		}
		@Override
		public void onOutsideRoom() {
			// The two backgrounds leapfrog. When one leaves the room, it is placed one screen
			// width right of the other, so with globalWidth 800 and the other at x 10 it jumps to
			// 810.
			x = scrollBackground2.x + globalWidth;
		}
	}
	
	class ScrollingBackground2 extends ScrollingBackground1{
		public ScrollingBackground2(Sprite sprite) {
			super(sprite);
		}
		@Override
		public void onStep() {
			//kalau level fail atau level complete selalu ilang
			if(room.levelState == 3 || room.levelState == 1 || roomController.coronaState == 100){
				destroy(1);//destroy itself
			}
		}
		@Override
		public void onOutsideRoom() {
			x = scrollBackground1.x + globalWidth;
		}
	}
	
	class MessageGameObject extends GameObject{
		
		boolean canTouch = true;
		int delay = 0;
		
		public int messageType = 0;
		
		public MessageGameObject(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onStep() {
			// A y of globalHeight means the message is parked off screen. Delay only counts while
			// the message is visible and the level has failed, completed or gone to the select
			// screen, and it stops at 70.
			if(y != globalHeight){
				//message pause kalau canChangeLevel
				if(room.levelState==3 
						|| room.levelState==1
						|| roomController.coronaState ==100){//ini level complete, fail
					delay++;
				}
				if(delay > 70)
					delay = 70;
			}
		}
		@Override
		public void onTouch() {
			if(canTouch){
				canTouch = false;
				// While the select screen is up (coronaState 100), touches are ignored until delay
				// reaches 70, so the message has to stay visible for a while before it can be
				// dismissed.
				if((  roomController.coronaState == 100 && delay<70)){
					//tunggu sampai delay selesai
				}else if( roomController.coronaState == 100 
						&& messageType == MyConstants.MESSAGE_COMPLETE_BATTLE1){ //membaca inner room
					
					// Each battle-complete message moves the player to the next game: BATTLE1 goes
					// to Delta Force, BATTLE2 to Counter Siege and BATTLE3 to War Battle. It shows
					// that game's how-to-play message at y 0 and hides itself at y globalHeight.
					isRoomChanged = true;
					room.background = R.drawable.background_cs_desert;
					tower.y = 2 * globalHeight;
					gun.y = 2 * globalHeight;
					goMessageHowToPlayDeltaForce.y = 0;
					
					whichGame = MyConstants.DELTA_FORCE;
					y = globalHeight;
					
					delay = 0;
					
				}else if( roomController.coronaState == 100 
						&& messageType == MyConstants.MESSAGE_COMPLETE_BATTLE2){ //membaca inner room
					
					isRoomChanged = true;
					room.background = R.drawable.background_counter_siege;
					tower.y = (int) (globalHeight * 0.3);
					gun.y = 2 * globalHeight;
					goMessageHowToPlayCounterS.y = 0;
					
					whichGame = MyConstants.COUNTER_SIEGE;
					y = globalHeight;
					
					delay = 0;
					
				}else{
					// Unlike the two branches above, this one does not end the touch. The checks
					// below still run, but delay is now 0, so only the levelState 2 path can fire,
					// and for this message type that switch falls to default.
					if(roomController.coronaState == 100 
							&& messageType == MyConstants.MESSAGE_COMPLETE_BATTLE3){ //membaca inner room
						isRoomChanged = true;
						room.background = R.drawable.background_warbattle;
						tower.y = globalHeight;
						
						goMessageHowToPlayWarBattle.y = 0;
						
						whichGame = MyConstants.WAR_BATTLE;
						y = globalHeight;
						
						delay = 0;
						
					}
					
					
					// Level complete is acted on only after the full 70-step delay. Setting
					// coronaState to 200 matches what every how-to-play path sets when play
					// starts.
					if(messageType == MyConstants.MESSAGE_LEVEL_COMPLETE && delay>=70){
						
						roomController.coronaState = 200;
						room.roomState = 2;
						room.levelState = 2;
						
						if(whichGame == MyConstants.ELITE_FORCE){
							healthDummy.objectHealth = 20;
							healthDummy.y = (int)(20);
							
							//assign nilai button
							menu.y = (int)(10);
							// The buttons are stacked down the screen. With a menu height of 40,
							// diamondButton lands at y 50 and shoot at y 100.
							diamondButton.y = menu.y + menu.height;
							shoot.y = diamondButton.y +50;
							
						}else if(whichGame == MyConstants.DELTA_FORCE){
							initDeltaForce();
							initMenuNHealth();
							deltaForceLevel++;
						}else if(whichGame == MyConstants.COUNTER_SIEGE){
							
							menu.y = (int)(10);
							diamondButton.y = menu.y + menu.height;
							tower.y = (int) (globalHeight * 0.3);
							
						}else{
							//assign nilai button
							menu.y = (int)(10);
							diamondButton.y = menu.y + menu.height;
							level++;
							warBattleLevel++;
							addObjects();
						}
						
						delay = 0;
						y = globalHeight;
						
					}else if(room.levelState==2 || delay >= 70){
						switch (messageType) {
						
						case MyConstants.MESSAGE_HOWTOPLAY_ELITEF:
							
							roomController.coronaState = 200;
							room.levelState = 2;
							healthDummy.objectHealth = 20;
							healthDummy.y = (int)(20);
							
							//assign nilai button
							menu.y = (int)(10);
							diamondButton.y = menu.y + menu.height;
							shoot.y = diamondButton.y +50;
							
							break;
							
						case MyConstants.MESSAGE_HOWTOPLAY_DELTA_FORCE:
							
							roomController.coronaState = 200;
							room.levelState = 2;
							initDeltaForce();
							initMenuNHealth();
							
							break;
							
						case MyConstants.MESSAGE_HOWTOPLAY_COUNTERS:
							
							roomController.coronaState = 200;
							room.levelState = 2;
							
							menu.y = (int)(10);
							diamondButton.y = menu.y + menu.height;
							healthDummy.y = (int)(2 * globalHeight);
							gun.y = (int)(2 * globalHeight);
							
							break;
							
						case MyConstants.MESSAGE_HOWTOPLAY_WARBATTLE:
							
							room.levelState = 2;
							
							//assign nilai button
							menu.y = (int)(10);
							diamondButton.y = menu.y + menu.height;
							gun.y = (int)(2 * globalHeight);
							
							// Guard so that addObjects and the room timer start run only once
							// while coronaState stays 200; a second touch would add a duplicate
							// set of objects.
							if(!(roomController.coronaState == 200)){
								roomController.coronaState = 200;
								addObjects();
								room.roomTimer.start();
							}
							
							break;
						case MyConstants.MESSAGE_FAIL:
									//ulangi lagi badboy
									if(whichGame == MyConstants.ELITE_FORCE){
										healthDummy.objectHealth = 20;
										if(ammo<=0){
											ammo = 50;
										}
									}else if(whichGame == MyConstants.DELTA_FORCE){
										// Retrying Delta Force recreates only the objects whose
										// instance count is 0, so objects that survived the fail
										// are not duplicated. The grenade button comes back only
										// if grenades remain.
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
											room.add(m16Button, (int)(globalWidth * 0.10), (int)(globalHeight)-50);
											if(m16_ammo<=0){
												m16_ammo = 500;
											}
										}
										if(grenade_df_count>0 && getInstanceCount(GrenadeDFButton.class)==0){
											grenadeDFButton = new GrenadeDFButton(sprtGrenadeDeltaFButton,40,40);
											room.add(grenadeDFButton, (int)(globalWidth * 0.20), (int)(globalHeight)-50);
										}
									}else if(whichGame == MyConstants.COUNTER_SIEGE){
										if(ammo<=0){
											ammo = 50;
										}
									}else{
										roomController.coronaState = 200;
										room.roomState = 2;
										room.levelState = 2;
										addObjects();
									}
									// Every game goes back to levelState 2 on retry, whatever
									// branch ran above.
									room.levelState = 2;
								break;
						default:
							break;
						}
						delay = 0;
						y = globalHeight;
					}
				}
			}
		}
		@Override
		public void onNoTouch() {
			// canTouch comes back only after the finger lifts, so one press acts only once.
			canTouch = true;
		}
	}
	
	class Menu extends GameObject{
		boolean canTouch = true;
		public Menu(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onTouch() {
			if(canTouch){
				canTouch = false;
				roomController.coronaState = 100;
				
				playClickSound();
				isRoomChanged = true;
				room.background = R.drawable.message_select_game;
				// Moving an object to 2*globalHeight hides it below the screen without destroying
				// it.
				diamondButton.y = shoot.y = gun.y = tower.y = 2*globalHeight;
				
				// The five game icons sit 18% of the width apart at 30% height. With globalWidth
				// 800 their x values are 80, 224, 368, 512 and 656.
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
				
				y = globalHeight;
				
				if(whichGame == MyConstants.ELITE_FORCE){
					healthDummy.y = 2*globalHeight;
				}
				
				goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageCompleteBattle1.y = goMessageFail.y = globalHeight;
				
				healthDummy.objectHealth = 20;
				// Clears the on-screen texts so they do not draw over the select screen.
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
	
	class DiamondButton extends GameObject{
		int levelState = 0;
		public DiamondButton(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onStep() {
			
			// Rebuilt every step, so the diamond count shown is always current.
			message2 = new MessageObjectTTF(
					-1,
					12,
					Paint.Align.CENTER);
			message2.show(diamonds  + "", x+22, y+22);
			
		}
	}
	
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
			setMovementType(3, 2);
		}
		
		@Override
		public void onStep() {
			if( !(room.levelState==3 || room.levelState==1
					|| roomController.coronaState ==100) ){//ini level complete, fail
				spriteDelay++;
				// The animation frame advances every 6 steps and cycles through frames 0 to 3.
				// Each advance has a 1 in 10 chance of firing a bullet.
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
					destroy(1);
				}
			}else{
				destroy(1);
			}
		}
		@Override
		public void onCollide() {
			
			if(objectCollided instanceof Shootable){
				// The isHit flag on the bullet makes sure one bullet is counted only once, even
				// though both sides receive the collision.
				if(((GameObject)objectCollided).isHit){
					/**
					 * kalau kena peluru paling pertama. source dan target
					 * sama-sama akan handle collide, yang akan dihitung bulletnya berdasarkan
					 * siapa yang bisa nerima hit dulu
					 */
					return;
				}else{
					((GameObject)objectCollided).isHit = true;
				}
				// A grenade takes 10 health, and any other shootable takes 1. A kill adds 10 to
				// the score.
				if(objectCollided.getClass()==GrenadeDeltaF.class){
					objectHealth -= 10f;
				}else{
					objectHealth -= 1;
				}
				if(objectHealth<=0){
					destroy(1);
					score = score + 10;
					
				}
			}
			
			// The flag keeps a single motorcycle from taking more than one health off the player.
			if(!isCollidedWithHumvee
					&& objectCollided == humvee){
				isCollidedWithHumvee = true;
				destroy(1);
				healthDummy.objectHealth = healthDummy.objectHealth - 1;
			}
			
		}
	}
	
	interface Shootable{
		
	}
	class MuzzleFlash extends GameObject{
		int life = 0;
		public MuzzleFlash(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onCreate() {
		}
		@Override
		public void onStep() {
			life++;
			// The flash lasts exactly one step: it is destroyed on its first onStep.
			if(life==1){
				destroy(1);
			}
		}
	}
	class MuzzleFlashAnimated extends GameObject{
		int sprIndex = 0;
		public MuzzleFlashAnimated(SpriteTile _spriteTile, int frameWidth,
				int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}
		@Override
		public void onCreate() {
			setSpriteTile(sprIndex, 0);
		}
		@Override
		public void onStep() {
			// Frame 0 is set in onCreate, frames 1 to 3 on the next steps, and the object is
			// destroyed on the fourth step.
			sprIndex++;
			if(sprIndex>3){
				destroy(1);
			}else{
				setSpriteTile(sprIndex, 0);
			}
		}
	}
	class ShootButton extends GameObject{
		boolean canTouch = true;
		int delay = 0;
		int levelState = 0;
		public ShootButton(Sprite _sprite) {
			super(_sprite);
		}
	}
	class EnemyBullet extends GameObject implements EnemyShootable{
		public boolean isHit = false;
		public EnemyBullet(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onStep() {
			// Moves left 3 pixels per step, toward the humvee.
			x = x - 3;
		}
		@Override
		public void onCollide() {

			// Only the first contact with the humvee costs health; isHit stops any repeat.
			if(isHit == false && objectCollided == humvee){
				/**
				 * kalau kena peluru paling pertama. source dan target
				 * sama-sama akan handle collide, yang akan dihitung bulletnya berdasarkan
				 * siapa yang bisa nerima hit dulu
				 */
				isHit = true;
				destroy(1);
				healthDummy.objectHealth = healthDummy.objectHealth - 1;
			}
			
		}
		@Override
		public void onOutsideRoom() {
			destroy(1);
		}
	}
	
	class MyConstants{
		
		public static final int GO_LEFT = 80, GO_RIGHT = 90;
		public static final int MASKED_LEFT = 20,MASKED_RIGHT = 30,MASKED_LEFT_TOP = 11,MASKED_RIGHT_TOP = 40;

		/**
		 * Message types use 1 to 10, game ids use 50 to 110, and whichGame holds only the game
		 * ids.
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
		public static final int DELTA_FORCE = 60;
		public static final int COUNTER_SIEGE = 70;
		public static final int WAR_BATTLE = 80;
		public static final int DESERT_STORM_CS = 110;

	}
	
}
