package com.blogspot.lorraria.eliteforce;
import android.graphics.Paint;

//------------------------------------------------------------------------------
public class MyGame extends Nirvana {
	// --------------------------------------------------------------------------

	public boolean isToDownloadDesertStormCS = false;
	int rightMarineCount = 0;
	int score = 0;
	int level = 1;
	int whichGame = 0;
	int ammo = 50;
	int crossHairOffset = 100;
	public MyRoomController roomController;
	int warBattleLevel = 0;

	Sprite sprBulletDeltaF_Enemy;
	Humvee humvee;
	Sprite sprBulletRifle;
	Tower tower;
	LeftCommandCenter leftCommandCenter;
	RightCommandCenter rightCommandCenter;

	MessageGameObject goMessageHowToPlayEliteF;
	MessageGameObject goMessageHowToPlayDeltaForce;
	MessageGameObject goMessageHowToPlayCounterS;
	MessageGameObject goMessageHowToPlayWarBattle;

	SelectGame gameEliteForce;
	SelectGame gameDeltaForce;
	SelectGame gameCounterSiege;
	SelectGame gameWarBattle;
	SelectGame gameDesertStormCS;
	HealthDummy healthDummy;

	Gun gun;
	CrossHairPermanent crossHairPermanent;

	Room room;

	// -----------
	// Inner class
	// -----------

	class LeftCommandCenter extends GameObject {
		int initialLife = 20;

		public LeftCommandCenter(Sprite _sprite) {
			super(_sprite);
		}

		public void onCollide() {
		}

		public void onStep() {
			// Each unit removes itself when levelState is 1 or 3 or coronaState is 100, which
			// clears the field between levels.
			if (room.levelState == 1 || room.levelState == 3
					|| roomController.coronaState == 100) {
				destroy(1);
			}
		}
	}

	class RightCommandCenter extends GameObject {
		public RightCommandCenter(Sprite sprite) {
			super(sprite);
		}

		public void onCollide() {
		}

		public void onStep() {
			if (room.levelState == 1 || room.levelState == 3
					|| roomController.coronaState == 100) {
				destroy(1);
			}
		}
	}

	class SniperMarine extends GameObject {
		int action = 2;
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
			if (room.levelState == 1 || room.levelState == 3
					|| roomController.coronaState == 100) {
				destroy(1);
			}

			// Only deaths on side 2 lower rightMarineCount and add score.
			if (objectHealth <= 0) {
				destroy(1);

				if (whichSide == 2) {
					rightMarineCount--;
					score += 50;
				}

			} else {
				shootCounter++;
				// After 50 steps, each step has a 1-in-10 chance to fire, then the count restarts.
				if (shootCounter > 50) {
					if (random.nextInt(10) == 0) {
						shootCounter = 0;
						BulletSniper bs = new BulletSniper(sprBulletRifle,
								whichSide);
						createObject(bs, x + width / 2 - bs.width / 2, y + 8);
					}
				}

				switch (action) {
				case 1:
					setMovementType(6, 0);

					if (!isPermanentStop) {
						stopCounter++;
						// Every 50 steps a stopped marine probes half a width ahead in its walking
						// direction and resumes walking if that spot is empty. Touching the
						// opposing command center sets isPermanentStop, so it never resumes.
						if (stopCounter > 50) {
							stopCounter = 0;
							if (whichSide == 1
									&& goFrontCollidedObj != rightCommandCenter) {
								if (checkIsLocationEmpty(x + width / 2, y
										+ height / 2) == true) {
									action = 2;
									goFrontCollidedObj = null;
								}
							} else if (whichSide == 2
									&& goFrontCollidedObj != leftCommandCenter) {
								if (checkIsLocationEmpty(x - width / 2, y
										+ height / 2) == true) {
									action = 2;
									goFrontCollidedObj = null;
								}
							}
						}
					}

					break;

				case 2:
					// Side 1 walks right and side 2 left, 1 px every 5 steps, cycling frames 0 to
					// 3.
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

			if (objectCollided.getClass() == c
					|| objectCollided.getClass() == SniperMarine.class
					|| objectCollided.getClass() == RifleMarine.class
					|| objectCollided.getClass() == RocketMarine.class
					|| objectCollided.getClass() == FlameMarine.class) {
				// Only objects ahead in the walking direction stop the marine; contacts from
				// behind are ignored.
				if (whichSide == 1 && objectCollided.x > x) {
					action = 1;
					goFrontCollidedObj = objectCollided;
				} else if (whichSide == 2 && objectCollided.x < x) {
					action = 1;
					goFrontCollidedObj = objectCollided;
				}
			}
		}

	}

	class Bullet extends GameObject {
		public boolean isHit = false;

		public Bullet(Sprite sprite) {
			super(sprite);

		}

		public void onCreate() {
			setMovementType(2, 20);

		}

		public void onOutsideRoom() {
			destroy(1);
			// A bullet that leaves the room also removes the crosshair, if one exists.
			if (crossHair != null) {
				crossHair.destroy(1);
			}
		}
	}

	class EnemyBullet extends GameObject implements EnemyShootable {
		public boolean isHit = false;

		public EnemyBullet(Sprite _sprite) {
			super(_sprite);

		}

		public void onStep() {
			x -= 3;
		}

		public void onCollide() {
			// isHit makes each bullet remove at most one health.
			if (isHit == false && objectCollided == humvee) {
				isHit = true;
				destroy(1);
				healthDummy.objectHealth = healthDummy.objectHealth - 1;

			}
		}

		public void onOutsideRoom() {
			destroy(1);
		}

	}

	class SoldierRifle extends GameObject {
		int spriteIndex = 0;
		int delay = 0;
		boolean scoreAdded = false;
		/**
		 * The loss line is 20% of the width, e.g. 160 px on an 800 px screen.
		 */
		int xPosHit = (int) (globalWidth * 0.2);

		public SoldierRifle(SpriteTile _spriteTile, int _frameWidth,
				int _frameHeight) {
			super(_spriteTile, _frameWidth, _frameHeight);
		}

		public void onCreate() {
			setSpriteTile(random.nextInt(4), 0);
		}

		public void onStep() {
			if (x < xPosHit) {
				destroy(1);

				playMistakeSound();
				// scoreAdded makes this soldier score only once, whether it is hit or crosses the
				// line; crossing costs 500 and sets levelState 3.
				if (scoreAdded == false) {
					score -= 500;
					scoreAdded = true;
					room.levelState = 3;
				}
			}

			// Moves 1 px every 3 steps and cycles frames 0 to 3.
			delay++;
			if (delay >= 3) {
				delay = 0;
				x = x - 1;
				if (x < -80)
					destroy(1);

				setSpriteTile(spriteIndex++, 0);
				if (spriteIndex > 3)
					spriteIndex = 0;

				if (room.levelState == 3 || roomController.coronaState == 100) {
					destroy(1);
				}
			}
		}

		public void onCollide() {
			Class obj = objectCollided.getClass();

			if (obj == Ball.class || obj == LeftRocket.class) {

				destroy(1);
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

	class Ball extends GameObject {
		int yPosDestroy = (int) (globalHeight * 0.7);

		public Ball(Sprite _sprite) {
			super(_sprite);
		}

		public void onCreate() {
			setMovementType(10, 2);
			setGravity(0.05f);
		}

		public void onStep() {
			// The ball falls under gravity and explodes at 70% of the height.
			if (y > yPosDestroy) {
				destroy(1);
				playYellowExplosion();
			}
		}

	}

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
				direction = 80;
			} else
				direction = 90;

		}

		public void onCreate() {
			setSpriteTile(0, 0);
		}

		public void onStep() {

			// Speed grows with level but clamps at 5 steps, e.g. level 1 gives 29 and 19,
			// moveDelay reaches 5 at level 15, and changeDirectionDelay at level 25.
			changeDirectionDelay = 30 - level;
			moveDelay = 20 - level;
			if (moveDelay < 5) {
				moveDelay = 5;
			}

			if (changeDirectionDelay < 5) {
				changeDirectionDelay = 5;
			}

			// Once done, the soldier turns around with a 1-in-20 chance per step and starts a new
			// walk from frame 0.
			if (isDone) {
				int a = random.nextInt(20);
				if (a == 0) {
					isDone = false;
					spriteIndex = 0;
					if (direction == 80) {
						direction = 90;
					} else
						direction = 80;
				}
			}

			delay++;
			if (delay >= moveDelay) {
				delay = 0;

				// Index values 1 to 3 each step 15 px, 45 px per walk. Past 5 the soldier is done,
				// holds frame 4, costs one health and flashes red once.
				if (!isDone) {
					spriteIndex++;
					if (spriteIndex < 4) {
						if (direction == 80) {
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

				// Direction 80 uses tile row 0 and direction 90 uses row 1.
				if (direction == 80) {
					setSpriteTile(spriteIndex, 0);
				} else
					setSpriteTile(spriteIndex, 1);

				if (room.levelState == 3 || roomController.coronaState == 100) {
					destroy(1);
				}
			}

		}

		@SuppressWarnings("rawtypes")
		public void onCollide() {

			Class obj = objectCollided.getClass();

			// isHit lets each bullet do damage once even if it touches several soldiers.
			if (obj == Bullet.class && !((GameObject) objectCollided).isHit) {

				((GameObject) objectCollided).isHit = true;

				hitCount++;
				objectHealth = objectHealth - 1;
				if (objectHealth <= 0) { // dead
					score += 50;
					ammo += 20;

					destroy(1);

					playExplosion(2, 50);
				}
			}
		}
	}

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
			setMovementType(3, 1);
		}

		@SuppressWarnings("rawtypes")
		public void onCollide() {

			if (objectCollided instanceof Shootable) {
				if (((GameObject) objectCollided).isHit) {
					return;
				}
				((GameObject) objectCollided).isHit = true;

				Class obj = objectCollided.getClass();
				// A grenade takes 10 health and any other Shootable takes 1.
				if (obj == GrenadeDeltaF.class) {
					objectHealth -= 10;
				} else
					objectHealth -= 1;

				if (objectHealth <= 0) {
					destroy(1);
					score += 10;
				}
			}

			// The flag makes a soldier cost the Humvee at most one health.
			if (isCollidedWithHumvee == false) {
				if (objectCollided == humvee) {
					isCollidedWithHumvee = true;
					destroy(1);
					healthDummy.objectHealth = healthDummy.objectHealth - 1;
				}
			}

		}

		public void onStep() {
			if (room.levelState == 3 || room.levelState == 1
					|| roomController.coronaState == 100) {
				destroy(1);
			} else {
				spriteDelay++;

				if (spriteDelay > 5) {
					spriteDelay = 0;
					spriteIndex++;
					// Frames wrap at 4, except in the 1-in-5 branch. A shot fires only when that
					// branch runs on the tick that pushes the index past 5.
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

					if (x < 10) {
						destroy(1);
					}
				}
			}

		}
	}

	class SoldierMovingLeft2 extends GameObject {

		int spriteIndex = 0;
		int spriteDelay = 0;
		public boolean isCollidedWithHumvee = false;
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
				setMovementType(7, 1);
			} else
				setMovementType(9, 1);
		}

		@SuppressWarnings("rawtypes")
		public void onCollide() {

			if (objectCollided instanceof Shootable) {
				if (((GameObject) objectCollided).isHit) {
					return;
				}
				((GameObject) objectCollided).isHit = true;

				Class obj = objectCollided.getClass();
				if (obj == GrenadeDeltaF.class) {
					objectHealth -= 10;
				} else
					objectHealth -= 1;

				if (objectHealth <= 0) {
					destroy(1);
					score += 10;
				}
			}

			if (isCollidedWithHumvee == false) {
				if (objectCollided == humvee) {
					isCollidedWithHumvee = true;
					destroy(1);
					healthDummy.objectHealth = healthDummy.objectHealth - 1;
				}
			}

		}

		public void onStep() {
			// Below h3 the soldier switches to movement type 9 and above h to type 7, which keeps
			// it between 40% and 60% of the height.
			if (y > h3) {
				setMovementType(9, 1);
			} else if (y < h) {
				setMovementType(7, 1);
			}

			if (room.levelState == 3 || room.levelState == 1
					|| roomController.coronaState == 100) {
				destroy(1);
			} else {
				spriteDelay++;

				if (spriteDelay > 5) {
					spriteDelay = 0;
					spriteIndex++;

					// Every 6 steps there is a 1-in-10 chance of firing, while the frames cycle 0
					// to 7.
					if (random.nextInt(10) == 0) {
						EnemyBullet b = new EnemyBullet(sprBulletDeltaF_Enemy);
						createObject(b, x, y + 10);
					}

					if (spriteIndex > 7) {
						spriteIndex = 0;
					}

					setSpriteTile(spriteIndex, 0);

					if (x < 10) {
						destroy(1);
					}
				}
			}

		}
	}

	class SelectGame extends GameObject {
		public int type = 0;
		boolean canTouch = false;

		public SelectGame(Sprite _sprite) {
			super(_sprite);
		}

		/**
		 * A touch acts once and then locks until onNoTouch runs, so a held finger cannot select
		 * twice or select the game picked from the next screen.
		 */
		public void onTouch() {
			if (canTouch) {
				canTouch = false;
				playClickSound();
				whichGame = type;

				switch (whichGame) {

				case 50: // elite force
					isRoomChanged = true;
					room.background = R.drawable.background;

					gun.y = (int) (globalHeight * 0.7);

					tower.y = globalHeight;

					// The permanent crosshair starts 50 px left of the gun and crossHairOffset px
					// above it, e.g. 100 px above with the default offset.
					room.add(crossHairPermanent, gun.x - 50, gun.y
							- crossHairOffset);
					goMessageHowToPlayEliteF.y = 0;

					break;
				case 60:// delta force
					isRoomChanged = true;
					room.background = R.drawable.background_cs_desert;
					tower.y = globalHeight;
					goMessageHowToPlayDeltaForce.y = 0;

					break;

				case 70: // counter siege
					isRoomChanged = true;
					room.background = R.drawable.background_counter_siege;

					tower.y = (int) (globalHeight * 0.3);
					// Moving the gun to twice the screen height keeps it out of view in the modes
					// that don't use it.
					gun.y = globalHeight * 2;
					goMessageHowToPlayCounterS.y = 0;
					break;
				case 80:
					isRoomChanged = true;
					room.background = R.drawable.background_warbattle;
					gun.y = globalHeight * 2;
					tower.y = globalHeight;
					goMessageHowToPlayWarBattle.y = 0;
					warBattleLevel = 1;

					break;

				case 110:
					isToDownloadDesertStormCS = true;
					break;
				}

				// Code 110 only sets the download flag and leaves the selection buttons in place;
				// every other code moves all five buttons to globalHeight, off the bottom of the
				// screen.
				if (whichGame != 110) {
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

	class ShootButton extends GameObject {
		boolean canTouch = true;
		int delay = 0;
		int levelState = 0;

		public ShootButton(Sprite _sprite) {
			super(_sprite);
		}

	}

	interface Shootable {
	}

	class HealthDummy extends GameObject {
		public HealthDummy(Sprite _sprite) {
			super(_sprite);
		}

		public void onStep() {
			// Zero health ends the level only in modes 50 and 60. Setting message12 to null hides
			// the health readout once the level stops.
			if ((whichGame == 50 || whichGame == 60) && objectHealth <= 0) {
				room.levelState = 3;
				grenade = 0;
			}

			if (room.levelState == 3
					|| room.levelState == 1
					|| roomController.coronaState == 100) {
				message12 = null;
			} else {
				int myhealth = (int) objectHealth;
				message12 = new MessageObjectTTF(-1, 13, Paint.Align.CENTER);
				message12.show(String.valueOf(myhealth), x + 16, y + 16);
			}
		}
	}

}
