package com.blogspot.lorraria.eliteforce;

import android.graphics.Color;
import android.graphics.Paint.Align;

public class MyGame extends Nirvana {
    
    int score = 0;
    int level = 1;
    int whichGame = 0;
    int diamonds = 0;
    boolean isBattle1ChangeDone = false; 
    boolean isBattle2ChangeDone = false;
    boolean isBattle3ChangeDone = false;
    int ammo = 50;
    
    SpriteTile sprtDiamondBlueCounterSiege;
    SpriteTile sprtDiamondBlue;
    
    MessageGameObject goMessageCompleteBattle1;
    MessageGameObject goMessageCompleteBattle2;
    MessageGameObject goMessageCompleteBattle3;

    Tower tower;
	
    /**
     * Animated pickup that collects itself: after its ninth frame it adds one diamond and 50
     * grenades, then removes itself.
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
	    // The frame advances once every 10 steps, so frames 0 to 8 take 90 steps before
	    // collection.
	    delay++;
	    if (delay >= 10) {
		delay = 0;
		spriteIndex++;
		// Index 9 is never drawn; reaching it triggers collection instead.
		if (spriteIndex > 8) {
		    diamonds++;
		    playCollectSound();		    
		    destroy(1);
		    grenade+=50;
	    	} else
		setSpriteTile(spriteIndex, 0);
	    }
	}
    }

    DiamondBlue diamondBlue;
    
    HealthDummy healthDummy;  
    
    class DiamondButton extends GameObject {

	int levelState = 0;

	public DiamondButton(Sprite _sprite) {
	    super(_sprite);
	}

	@Override
	public void onStep() {   
	    // Redraws the diamond count on every step, centred 22 pixels right of and below the
	    // button's corner.
	    message2 = new MessageObjectTTF(Color.WHITE, 12, Align.CENTER);
	    message2.show("" + diamonds, this.x + 22, this.y + 22);
	}
    }

    DiamondButton diamondButton;
    
    class ShootButton extends GameObject {
    
	boolean canTouch = true;
	int delay = 0;
	int levelState = 0;
    
	public ShootButton (Sprite _sprite){
	    super(_sprite);
	}   
     }
    
    ShootButton shoot;
    Gun gun;
    
    MessageGameObject goMessageHowToPlayEliteF;
    MessageGameObject goMessageHowToPlayDeltaForce;
    MessageGameObject goMessageHowToPlayCounterS;
    
    MessageGameObject goMessageFail;
    MessageGameObject goMessageLevelComplete;
    
    Room room;
      
    class MyRoomController extends RoomController {
	public int delay = 0;
	public boolean isAdDone = false;
	public int spawnInterval = 100;
	public int prevScore = 0;
	public int prevDiamondScore = 0;
	public int coronaState = 100;
	
	MyRoomController() {
	}
	
	@Override public void onStep() {
	    // Level state 3 clears all text and the tower power-up and resets the diamond count on
	    // every step it persists.
	    if (room.levelState == 3){		
		messageobject.clear();
		if (coronaState != 100) goMessageFail.y = 0;
		tower.isPowerUp = false;
		diamonds = 0;
	    }
	    else if (room.levelState == 1){
		//do nothing
	    }
	    else if (room.roomState == 2 && room.levelState == 2) {
		// coronaState 100 suppresses all play logic and text until something else changes it.
		if (coronaState == 100){
		message1 = message2 = message3 = null;
		messageobject.clear();
		return;
		}
		
		// While the level-complete or fail message sits at y 0 (shown), game tasks pause but
		// scoring checks below still run.
		if ((goMessageLevelComplete.y == 0) || (goMessageFail.y == 0) ) 
		{/*DO NOTHING*/} else 
		{		
		switch (whichGame) {
		
		case 50 :
		    doTaskEliteForce();
	    	break;
	    	
		case 60 :
	            doTaskDeltaForce();
	        break;
	        
		case 70 :
		    doTaskCounterSiege();
		break;
		
		case 80 :
	            doTaskWarBattle();
	        break;
		}
		}	
		
		// A pickup spawns each time score gains 800 since the last spawn, e.g. at 800, 1600 and
		// 2400.
		if (score - prevDiamondScore >= 800) {
		    prevDiamondScore = score;
		    if (whichGame ==70) {		    
		    PowerUp p2;	            
		    p2 = new PowerUp(sprtDiamondBlueCounterSiege,30, 30);
		    room.add(p2, globalWidth - 100, globalHeight/2);  
		    }
		  
		    if (whichGame==50){
		    diamondBlue = new DiamondBlue(sprtDiamondBlue,90, 90);
		    room.add(diamondBlue, globalWidth / 2 - 45, (int) (globalHeight * .2));
		    }
		   
		    if (whichGame ==80) {
		    PowerUp p2;	            
		    p2 = new PowerUp(sprtDiamondBlueCounterSiege,30, 30);
		    room.add(p2, globalWidth - 100, (int) (globalHeight * .4));	
		    }
		    
		    if (whichGame ==60) {		    
			PowerUp p2;	            
			p2 = new PowerUp(sprtDiamondBlueCounterSiege,30, 30);
			room.add(p2, globalWidth - 100, (int) (globalHeight * .4));	
			}
		    
		}
		
		if (whichGame !=80) {
		    // Game 80 never levels up here; the others advance one level per 1000 points.
		    if (score - prevScore >= 1000) {
		    level++;
		    // prevScore is taken before the 50-point bonus, so after reaching 1000 (score becomes
		    // 1050) the next level comes at 2000.
		    prevScore = score;
		    // Levels 7, 13 and 19 skip the level-complete screen so the battle-change blocks below
		    // can handle them.
		    if (level == 7 || level == 13 || level == 19){
		    }
		    else {
		    room.levelState = 1;
		    roomController.coronaState = 100;
		    playClickSound();
		    isRoomChanged = true;
		    if (whichGame==50) room.background = R.drawable.background;
		    else if (whichGame==60) room.background = R.drawable.background_cs_desert;
		    else room.background = R.drawable.background_counter_siege;
		    goMessageLevelComplete.y=0;		  
		    // Controls are hidden by moving them to twice the screen height, off screen.
		    diamondButton.y = tower.y = gun.y = shoot.y = 2*globalHeight;
		    if (whichGame == 50 || whichGame== 60) healthDummy.y = 2*globalHeight;
		    // Overlays are hidden at y equal to the screen height and shown at y 0.
		    goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageFail.y = goMessageHowToPlayDeltaForce.y = globalHeight;		    
		    healthDummy.objectHealth = 20;
		    message1 = message2 = message3 = message4 = message5 = null;
		    score+=50;
		    }
		    }
		}
			
		if (level==7 && !isBattle1ChangeDone){
		 if ( whichGame==60) {}
		 else if ( whichGame==50) {
		     // The flag makes this transition run only once, even if the level stays at 7.
		     isBattle1ChangeDone = true;
		     roomController.coronaState = 100;
		     playClickSound();
		     isRoomChanged = true;
		     room.background = R.drawable.background_cs_desert;
		     goMessageCompleteBattle1.y=0;		  
		     diamondButton.y= tower.y= gun.y= shoot.y = 2*globalHeight;
		     if (whichGame == 50) healthDummy.y = 2*globalHeight;
		     goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageFail.y = goMessageHowToPlayDeltaForce.y = globalHeight;		    
		     healthDummy.objectHealth = 20;
		     message1 = message2 = message3 = message4 = message5 = null;
		     roomController.disableTouch(5);
		     // Returning early skips the text drawing below for this step.
		     return;
		 }		
		}
		
		if (level==13 && !isBattle2ChangeDone){
		    if ( whichGame==70) {}
		    else if ( whichGame==60) {
			isBattle2ChangeDone = true;
			roomController.coronaState = 100;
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
		
		if (level==19 && !isBattle3ChangeDone){
		    if ( whichGame==80) {}
		    else if ( whichGame==70) {
			isBattle3ChangeDone = true;
			roomController.coronaState = 100;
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
		
		// Score never goes below zero once it is shown.
		if (score < 0) score =0;		
		if (whichGame==50)
		{
		 if (room.levelState == 3 || room.levelState == 1) { 	 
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
		else if (whichGame== 60) {
		    message1 = new MessageObjectTTF(Color.WHITE, 18, Align.LEFT);
		    message1.show("Level  " + level + "   Score " + score, 5,25);
		}
		else if (whichGame==70) {
		    if (room.levelState == 3 || room.levelState == 1) { 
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
	    
	    // Any step with coronaState 100 also hides the fail message.
	    if (coronaState == 100){
		goMessageFail.y = globalHeight;
	    }
	    
	    // Game 80 handles its level-complete and fail screens here, since it skips the score-based
	    // level-up.
	    if (whichGame==80 && room.levelState == 1) {
		roomController.coronaState = 100;
		goMessageLevelComplete.y = 0;
		goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageFail.y  = globalHeight;		    
		message1 = message2 = message3 = message4 = message5 = null;
		}
	    
	    if (whichGame==80 && room.levelState == 3) {
		roomController.coronaState = 100;
		goMessageFail.y = 0;
		goMessageHowToPlayEliteF.y = goMessageHowToPlayCounterS.y = goMessageLevelComplete.y = globalHeight;		    
		message1 = message2 = message3 = message4 = message5 = null;
		}
	}
    }
    public MyRoomController roomController;
}
