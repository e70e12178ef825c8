package com.blogspot.lorraria.eliteforce;
import android.graphics.Color;
import android.graphics.Paint.Align;

public class MyGame extends Nirvana {

	EnemyMasked enemyMasked;
	CrossHair crossHair;
	SoldierFacingFront soldierFacingFront;
	GrenadeFrag grenadeFrag;
	boolean isMaskedLeft;
	boolean isMaskedRight;
	boolean isMaskedLeftTop;
	boolean isMaskedRightTop;

	Sprite sprCrossHair;
	Sprite sprEnemyMasked;

	SpriteTile sprtGrenadeFrag;
	SpriteTile sprtSoldierFacingFront;
	SpriteTile sprtHealthPotion;
	SpriteTile sprtRightTank;
	SpriteTile sprtSoldierML;
	SpriteTile sprtSoldierML2;
	SpriteTile sprtM16Button;	
	SpriteTile sprtGrenadeDeltaFButton;
	SpriteTile sprtMotorcycleEnemy;
	SpriteTile sprtReconEnemy;	
	SpriteTile sprtTankDeltaForce;
	SpriteTile sprtGunship;
	SpriteTile sprtTank;
	Sprite sprRocket;
	SpriteTile sprtSoldierRifle;
	
	Sprite sprLeftCommandCenter;
	Sprite sprRightCommandCenter;
	SpriteTile sprButtonTile;

	LeftCommandCenter leftCommandCenter;
	RightCommandCenter rightCommandCenter;

	ButtonFlameMarine bFlameMarine;
	ButtonRocketMarine bRocketMarine;
	ButtonSniperMarine bSniperMarine;
	ButtonRifleMarine bRifleMarine;

	/**
	 * This uses globalHeight at construction time. For example, a height of 480 gives 288+20=308.
	 */
	int panelHeight = (int)(globalHeight * 0.6) + 20;
	int leftMarineCredit = 50;
	int rightMarineCredit = 50;
	int rightMarineCount = 0;

	HealthDummy healthDummy;
	Gun gun;

	boolean notEnoughCredit = false;
	int notEnoughCreditMsgCounter=0;

	int score = 0;
	int level = 1;
	int crossHairOffset = 100;

	int deltaForceLevel = 0;
	boolean isAllLevelCompleted=false;

	Room room;

	public MyRoomController roomController;

	class RightCommandCenter extends GameObject{
		public RightCommandCenter(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onStep() {
			if(room.levelState == 1 || room.levelState == 3||
					roomController.coronaState == 100)
					this.destroy(1);
		}
		@Override
		public void onCollide() {
		}
	}

	class LeftCommandCenter extends GameObject{

		int initialLife=20;

		public LeftCommandCenter(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onStep() {

			if(room.levelState == 1||room.levelState == 3||roomController.coronaState==100)
				this.destroy(1);
		}
		@Override
		public void onCollide() {
		}
	}

	// Plays its collect animation, then awards a diamond and grenades
	class DiamondBlue extends GameObject{

		int spriteIndex=0;
		int delay=0;
		boolean isCollected=false;

		public DiamondBlue(SpriteTile _spriteTile, int frameWidth, int frameHeight) {
			super(_spriteTile, frameWidth, frameHeight);
		}
		@Override
		public void onCreate() {
			setSpriteTile(0, 0);
		}
		@Override
		public void onStep() {
			// Each frame lasts 10 steps, and frames 0-8 are shown. The award happens at step 90,
			// when spriteIndex reaches 9.
			delay+=1;
			if(delay>=10){
				delay=0;
				spriteIndex+=1;
				if(spriteIndex>8){
					diamonds+=1;
					playCollectSound();
					this.destroy(1);
					grenade+=50;
				}else{
					setSpriteTile(spriteIndex, 0);
				}
			}
		}
	}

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
			// The power-up moves 5 px per step and is removed once x drops below 10.
			x-=5;
			if(x<10)
				this.destroy(1);
		}
		@Override
		public void onCollide() {
			// picked up when the humvee drives into it
			if(objectCollided.getClass() == Humvee.class){
				this.destroy(1);
				m16_ammo+=500;
				playCollectSound();
			}
		}
	}

	public void doTaskWarBattle() {
		if(this.leftMarineCredit >=50){
			this.notEnoughCredit = false;
		}
		// While the level is running, an empty room health bar fails the room and clears it.
		if (roomController.currentRoom.levelState == 2 && roomController.currentRoom.gotHealthBar)
			if(roomController.currentRoom.roomHealthBar.health<=0)
			{
				roomController.currentRoom.failed();
				cleanRoom();
			}
		if(room.levelState!=3)
			if(room.roomState == 2){

				messageobject2.clear();
				messageobject.clear();

				message1 = new MessageObjectTTF(Color.WHITE, 18, Align.LEFT);				
				message1.show("LVL: "+this.level+"   Score: "+this.score+
						"   Credits: "+this.leftMarineCredit, 5, 25);
				if(notEnoughCredit){
					message9 = new MessageObjectTTF(Color.WHITE, 18, Align.CENTER);				
					message9.show("NOT ENOUGH CREDITS", globalWidth/2, (globalHeight/2)-50);
				}else{
					message9 = new MessageObjectTTF(Color.WHITE, 18, Align.LEFT);				
					message9.show("                    ", 5, 100);
				}

				// The counter runs every step whether or not the flag is set, so "NOT ENOUGH
				// CREDITS" stays up for at most 51 steps after being raised.
				this.notEnoughCreditMsgCounter+=1;
				if(this.notEnoughCreditMsgCounter > 50){
					this.notEnoughCreditMsgCounter=0;
					this.notEnoughCredit = false;
				}

				message3= new MessageObjectTTF(Color.WHITE, 18, Align.LEFT);				
				message3.show("Select:", ((int)(globalWidth*0.2))-20, this.panelHeight+30);
			}

		if(roomController.currentRoom.levelState == 3)
			roomController.disableTouch(5);

		if(room.levelState == 1){			
			message4 = new MessageObjectTTF(Color.WHITE, 20, Align.LEFT);
			message5 = new MessageObjectTTF(Color.WHITE, 20, Align.LEFT);
			message6 = new MessageObjectTTF(Color.WHITE, 20, Align.LEFT);

			message4.show("WELL DONE", 10, 100);
			message5.show("You have won this battle", 10, 150);
			message6.show("Touch screen to go to next Level", 10, 200);
			roomController.disableTouch(1);
		}

		// levelState 1 means this battle is won, and 3 means it is lost. Both command centers
		// destroy themselves in either state.
		if(rightCommandCenter.objectHealth <= 0)
		{
			room.levelState = 1;			
			roomController.disableTouch(2);
		}
		// This check runs after the win check, so if both centers reach zero health in the same
		// step, levelState ends as 3 (lost).
		if(leftCommandCenter.objectHealth <= 0)
		{			
			room.levelState = 3;	
			roomController.disableTouch(2);
		}		

		// While lost, credits and buttons are reset on every step.
		if(room.levelState == 3){			

			this.leftMarineCredit = 50;
			this.rightMarineCredit = 50;
			this.notEnoughCredit = false;
			this.enableButtons();

		}else if (roomController.currentRoom.roomState == 1)	{

			roomController.currentRoom.start();
			this.leftMarineCredit = 50;
			this.rightMarineCredit = 50;
			this.notEnoughCredit = false;
			this.enableButtons();

		}else if (roomController.currentRoom.roomState == 3){
			// The level is held at 10 once it passes it, and completion is flagged.
			if(level > 10){
				level = 10;
				isAllLevelCompleted = true;
			}			
			this.notEnoughCredit = false;
			roomController.currentRoom.start();
			this.enableButtons();
		}
	}

	public void doTaskCounterSiege(){		
		roomController.delay+=1;
		// A wave spawns every 100 steps, with a rifle soldier on a 50% roll and, from level 2, a
		// tank on a further 50% roll.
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

			int loops=0;
			loops=level;
			if(level> 50){
				loops=50;
			}

			if(level >= 3)
				for(int i=2;(i<loops+1);i++)
				{
					switch(random.nextInt(20))
					{
					case 0:
						Rocket rocket = new Rocket(sprRocket);
						room.add(rocket, globalWidth+(random.nextInt(256)), (int)(globalHeight/2));
						break;

					case 1:
						Rocket rocket1 = new Rocket(sprRocket);
						room.add(rocket1, globalWidth+(random.nextInt(256)), (int)((globalHeight/2)-15));
						break;

					case 2:
						Rocket rocket2 = new Rocket(sprRocket);
						room.add(rocket2, globalWidth+(random.nextInt(256)), (int)((globalHeight/2)+15));
						break;
					}
				}
		}
	}

	public void addObjects(){
		rightMarineCount = 0;

		// The command centers and buttons are created only when none exist, so repeated calls do
		// not duplicate them.
		if(getInstanceCount(LeftCommandCenter.class)==0){

			leftCommandCenter = new LeftCommandCenter(sprLeftCommandCenter);
			rightCommandCenter = new RightCommandCenter(sprRightCommandCenter);

			leftCommandCenter.setHealthBar(10.0f, 0.5f, 0.2f, 72);
			rightCommandCenter.setHealthBar(10.0f, 0.5f, 0.2f, 72);
			room.add(leftCommandCenter, 0, (int)(globalHeight*0.4));
			// The x offset of 72 matches the width given to the health bar.
			room.add(rightCommandCenter, globalWidth-72, (int)(globalHeight*0.4));
		}

		//add control buttons
		if(getInstanceCount(ButtonRocketMarine.class)==0){

			bFlameMarine = new ButtonFlameMarine(sprButtonTile, 50, 50);
			bRocketMarine= new ButtonRocketMarine(sprButtonTile, 50, 50);
			bSniperMarine = new ButtonSniperMarine(sprButtonTile, 50, 50);
			bRifleMarine = new ButtonRifleMarine(sprButtonTile, 50, 50);

			room.add(bRocketMarine,(int)(globalWidth*0.6) ,panelHeight);
			room.add(bFlameMarine,(int)(globalWidth*0.5),panelHeight);
			room.add(bSniperMarine,(int)(globalWidth*0.4), panelHeight);
			room.add(bRifleMarine,(int)(globalWidth*0.3),panelHeight);
		}
	}

	/**
	 * The buttons must already exist via addObjects, since these fields are null until then.
	 */
	public void enableButtons(){
		bRifleMarine.canCreateMarine=true;
		bSniperMarine.canCreateMarine=true;
		bFlameMarine.canCreateMarine=true;
		bRocketMarine.canCreateMarine=true;
	}

	class CrossHair extends GameObject{
		public CrossHair(Sprite _sprite) {
			super(_sprite);
		}
		@Override
		public void onStep() {
			x=gun.x;
			y=gun.y-crossHairOffset;
		}		
	}

	public void doTaskEliteForce() {
		int n=0;
		int healthBar=0;
		int enemy=0;
		int enemyTypes=3;

		roomController.delay+=1;
		// This is clamped to at least 10. For example, level 95 gives 5, which becomes 10.
		roomController.spawnInterval=100-level;
		if(roomController.spawnInterval<10)
			roomController.spawnInterval=10;

		// Spawning is gated on 100-level rather than on spawnInterval, so the clamp to 10 above
		// does not affect this check.
		if(roomController.delay >= (100-level)){

			// While a diamond is animating, spawning pauses. delay is not reset, so a spawn
			// follows on the first step after the diamond is gone.
			if(getInstanceCount(DiamondBlue.class) >0)
				return;

			roomController.delay=0;
			n = getInstanceCount(CrossHair.class);

			// The enemyTypes bound sets which cases below are reachable: cases 0-3 at level 1,
			// grenades from level 2 (5 and 6 types), and masked mid-row enemies and tanks only
			// from level 4 (10 types).
			enemyTypes=4;
			if(level>=2)
				enemyTypes=5;
			if(level>=3)
				enemyTypes=6;
			if(level>=4)
				enemyTypes=10;
			
			// Enemy health is the level, capped at 4.
			healthBar=level;
			if(healthBar>4)
				healthBar=4;
			
			enemy=random.nextInt(enemyTypes);

			// A masked enemy is built on every spawn. It is only added in cases 2, 3, 6 and 7, and
			// only when the matching isMasked flag is clear.
			enemyMasked = new EnemyMasked(sprEnemyMasked);
			enemyMasked.setHealthBar(healthBar, 0.5f, 0.2f,35,true);
			// For example, level 10 gives a shoot delay of 180.
			enemyMasked.shootDelay = 200-(level*2);

			int xPos=0;
			// The x position falls in [0.3, 0.6) of the width. With globalWidth 800, that is 240
			// to 479.
			xPos =(int)(globalWidth*0.3) + random.nextInt((int)(globalWidth*0.3));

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
				if(!isMaskedLeftTop){
					enemyMasked.type = 20;
					room.add(enemyMasked, (int)(globalWidth*0.1), (int)(globalHeight*0.15));
				}
				break;

			case 3:
				if(!isMaskedRightTop){
					enemyMasked.type = 20;
					room.add(enemyMasked, (int)(globalWidth*0.7), (int)(globalHeight*0.15));
				}
				break;

			case 4:
				grenadeFrag = new GrenadeFrag(sprtGrenadeFrag, 90,90);
				// The x position falls in [50, globalWidth-130). globalWidth must exceed 180, or
				// nextInt gets a bound of zero or less and throws.
				room.add(grenadeFrag, random.nextInt(globalWidth-180)+50 , (int)(globalHeight*0.2));
				break;

			case 5:
				grenadeFrag = new GrenadeFrag(sprtGrenadeFrag, 90,90);
				room.add(grenadeFrag, random.nextInt(globalWidth-180)+50 , (int)(globalHeight*0.2));
				break;

			case 6:
				if(!isMaskedLeft){
					enemyMasked.type = 20;
					room.add(enemyMasked, (int)(globalWidth*0.3), (int)(globalHeight*0.2));
				}
				break;

			case 7:
				if(!isMaskedRight){
					enemyMasked.type = 30;
					room.add(enemyMasked, (int)(globalWidth*0.6), (int)(globalHeight*0.2));
				}
				break;

			case 8:
			{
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

			// n was counted before this spawn, so a crosshair is only created when none exists.
			if(n ==0){
				crossHair = new CrossHair(sprCrossHair);
				room.add(crossHair, gun.x-50 ,  gun.y-crossHairOffset);
			}
			
			// A potion appears only when health is below 4, none is on screen, and a 1-in-4 roll
			// succeeds.
			if(healthDummy.objectHealth<4f&&getInstanceCount(HealthPotion.class)==0&&random.nextInt(4)==1){				
				HealthPotion healthPotion=new HealthPotion(sprtHealthPotion,90,90);
				room.add(healthPotion,(globalWidth/2)-45,(globalHeight/2)-45);
			}
			
		}
	}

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

			h1=(int)(globalHeight*0.4);
			h2=(int)(globalHeight*0.5);
			h3=(int)(globalHeight*0.6);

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

			// deltaForceLevel is not changed here. Its remainder mod 6 picks the wave type.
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
					room.add(sml, globalWidth, h1);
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
					// Gunships use a fixed y of 50 and share the tank's health of 20.
					room.add(g, globalWidth, 50);
				}
				break;
			}
		}
	}

}
