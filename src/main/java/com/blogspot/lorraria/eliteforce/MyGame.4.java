package com.blogspot.lorraria.eliteforce;

public class MyGame extends Nirvana
{
      /******************* GLOBAL STRUCTURES BEGIN***********************/
	int panelHeight = (int) (globalHeight *.6) + 20 ; 
	
	/**
	 * MARINE_CREDIT is a compile-time constant, so reading it before its declaration is legal and
	 * both sides start with 50 credit.
	 */
	int leftMarineCredit = MARINE_CREDIT;
	int rightMarineCredit = MARINE_CREDIT;	
	
	private static final int MARINE_CREDIT =  50;
	
	/******************* GLOBAL STRUCTURES END ************************/
	
		boolean notEnoughCredit = false;
		int grenade_df_count = 0;
		Sprite sprScrollingBackground;
		SpriteTile sprtHumvee;
		SpriteTile sprtM16Button;
		SpriteTile sprtGrenadeDeltaFButton;
		Sprite sprTraining ;//trainer
		
	    LeftCommandCenter leftCommandCenter;
		RightCommandCenter rightCommandCenter;
		ScrollingBackground1 scrollBackground1;
		ScrollingBackground2 scrollBackground2;
		Humvee humvee;
		M16Button m16Button;
		GrenadeDFButton grenadeDFButton;
	
		ButtonFlameMarine bFlameMarine;
		ButtonRocketMarine bRocketMarine;
		ButtonSniperMarine bSniperMarine;
		ButtonRifleMarine bRifleMarine;
		
		MessageGameObject goMessageHowToPlayWarBattle;
        MessageGameObject goMessageCompleteBattle2;
		CrossHair crossHair;
		
		Room room;
		public MyRoomController roomController;
		

		class RightCommandCenter extends GameObject
		{
			public RightCommandCenter( Sprite sprite)
			{
				super(sprite);				
			}
		
			
            public void onCollide()
			{
			}
			
			public void onStep()
			{
				
				// Removed once levelState is 1 or 3 or coronaState reaches 100; the same end
				// condition is repeated in every level object below.
				if( room.levelState == 1 || room.levelState == 3|| roomController.coronaState == 100 )
				{
					destroy(1);
				}
			}
		}
		
		class LeftCommandCenter extends GameObject
		{
			int initialLife = 20; 
			public LeftCommandCenter( Sprite sprite)
			{
				super(sprite);
			}
			
			public void onCollide()
			{
				
			}
			
			public void onStep()
			{
				
		        if( room.levelState == 1 || room.levelState == 3|| roomController.coronaState == 100 )
  	           {
  	             destroy(1);
  	           }			
			}
		}// end left command center

		class ScrollingBackground1 extends GameObject
		{
			public ScrollingBackground1(Sprite sprite)
			{
				super(sprite);
			}
			
			public void onCreate()
			{
				setMovementType(3, 1);
			}
			
			public void onOutsideRoom()
			{
				// The two background strips leapfrog: whichever leaves the room is placed one
				// screen width to the right of the other, so the scroll never shows a gap. This
				// only holds if both exist and start exactly one globalWidth apart.
				x = scrollBackground2.x + globalWidth;
			}
			
			public void onStep()
		    {
				int levelState = room.levelState;
				if (levelState == 3 || levelState == 1 || roomController.coronaState == 100 )
				{
					destroy(1);
				}
    	    }		
			
		}// end scrolling background 1
		class ScrollingBackground2 extends ScrollingBackground1
		{
				
			public ScrollingBackground2( Sprite sprite )
			{
				super(sprite);
			}
			
			public void onOutsideRoom()
			{
				x = scrollBackground1.x + globalWidth;
			}
			
			public void onStep()
		    {
				int levelState = room.levelState;
				if (levelState == 3 || levelState == 1 || roomController.coronaState == 100 )
				{
					destroy(1);
				}
    	    }				
			
		}// end scrolling background 2
		
		/*
		 * Initialize DeltaForce
		 * */
		private void initDeltaForce()
		{
		   // initialize the scrolling background
		   if( getInstanceCount(ScrollingBackground1.class) == 0 )
		   {
			  scrollBackground1 = new ScrollingBackground1( sprScrollingBackground  );
              scrollBackground2 = new ScrollingBackground2( sprScrollingBackground );
              // Both strips are created together at x 0 and x globalWidth; the leapfrog in
              // onOutsideRoom relies on that spacing.
              room.add( scrollBackground1, 0, 0 ) ;		 
              room.add( scrollBackground2 ,globalWidth, 0);
           }
  
		   if( getInstanceCount(Humvee.class) == 0 )
		   {
			   humvee = new Humvee(sprtHumvee, 75, 40);
		       room.add( humvee, 0, globalHeight/2 - 40 );
		   }
		   
		   // Each init step checks the instance count first, so calling initDeltaForce again
		   // creates no duplicates.
		   if( getInstanceCount(M16Button.class) == 0 )
		   {
			   m16Button = new M16Button(sprtM16Button, 40, 40);
		       // The M16 and grenade buttons sit at 10% and 20% of the screen width, 50 pixels
		       // above the bottom; with globalWidth 800 that is x 80 and x 160.
		       room.add( m16Button, (int)(globalWidth *.1), globalHeight - 50 );
		   }
		   // grenade button only appears while grenades remain
		    if( grenade_df_count > 0 && getInstanceCount(GrenadeDFButton.class) == 0 )
		    {
			   grenadeDFButton = new GrenadeDFButton(sprtGrenadeDeltaFButton, 40, 40);
		       room.add( grenadeDFButton, (int)(globalWidth *.2), globalHeight - 50 );		
		    }
		}// end init deltaforce		
		
		class Ball extends GameObject
		{
			/**
			 * Balls explode at 70% of the screen height; with globalHeight 480 that is y 336.
			 */
			int yPosDestroy = (int)(globalHeight*.70);
			
			public Ball(Sprite _sprite)
			{
				super(_sprite);
			}
			
			public void onCreate()
			{
				setMovementType( 10, 2);
				setGravity(0.05f);
			}
			
			public void onStep()
			{
				if ( y > yPosDestroy )
				{
					destroy(1);
					playYellowExplosion();
				}
			}
			
		}// end ball
		
		// blood spatter
		class BloodSpatter extends GameObject
		{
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
				
				// Each of the four frames is held for 3 steps: frame 1 at step 3, 2 at step 6, 3
				// at step 9, and the object is destroyed at step 12.
				if ( delay >= 3 )
				{
					delay = 0;
					spriteIndex ++;
					if ( spriteIndex > 3 )
					{
						destroy(1);// destroy itself		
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
		        
	    		setMovementType( 2, 20 );
		    }
			
			public void onOutsideRoom()
			{
				destroy(1);
			
				if( crossHair != null )
				{
					// A bullet leaving the room also removes the crosshair, if one exists.
					crossHair.destroy(1);
				}	
			}
		}
		
		//bullet rifle
		class BulletRifle extends GameObject
		{
			boolean isHit = false;
			public int whichSide = 0; 
			int life = 20;
			public BulletRifle( Sprite sprite, int whichSide)
			{
				super(sprite);
				this.whichSide = whichSide;
			}
		
			public void onStep()
				{
				    // Life counts down from 20 and the bullet is destroyed when it goes below
				    // zero, on the 21st step.
				    life -- ;
				    if(life < 0 )
				    {
				    	destroy(1);
				    }
				    else
				    {
    				      // Side 1 and side 2 get different movement types, reapplied every step;
    				      // any other whichSide value never sets movement.
    				      switch( whichSide)
    			   		  {
    				    	 case 1:
    					    setMovementType( 4, 3);
    					    break;
    					
    					    case 2:
    					    setMovementType( 3, 3);
    					    break;		
    				      }
				    }
			}
			

			public void onOutsideRoom()
			{
				destroy(1);
			}
			
			
			/**
			 * A bullet only acts on the opposing side. A side-1 bullet touching a side-1 marine
			 * does nothing and keeps flying.
			 */
			public void onCollide()
			{
				switch(whichSide)
				{
				case 1:
					if(objectCollided == rightCommandCenter )
				    {
						isHit = true;
				    	// The command center loses 1 health per bullet, and the shooter's side
				    	// gains 1 credit.
				    	rightCommandCenter.objectHealth--;
						leftMarineCredit ++;
						playYellowExplosion();
						playExplosionSound();
						destroy(1);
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
					   destroy(1);
					   // Marines lose 2 health per rifle hit, and the shooter's side gains 1
					   // credit.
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
					   destroy(1);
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
					   destroy(1);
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
					   destroy(1);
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
				    	destroy(1);	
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
					     destroy(1);	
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
  					     destroy(1);	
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
					     destroy(1);	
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
					     destroy(1);	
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
			boolean isHit = false;
			public int whichSide = 0; 
			int life = 50;
			public BulletSniper( Sprite sprite, int whichSide)
			{
				super(sprite, whichSide);
				// super() sets BulletRifle's whichSide. This class declares its own whichSide,
				// which onCollide reads, so both copies must be assigned.
				this.whichSide = whichSide;
			}
		
			public void onCollide()
			{
				// isHit makes only the first collision count. Later onCollide calls before removal
				// cannot deal damage or award credit again.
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
						destroy(1);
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
					   destroy(1);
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
					   destroy(1);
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
					   destroy(1);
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
					   destroy(1);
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
				    	destroy(1);	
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
					     destroy(1);	
					     // Side-2 sniper rounds take 5 health from a marine; side-1 sniper rounds
					     // take 2.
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
  					     destroy(1);	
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
					     destroy(1);	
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
					     destroy(1);	
					     fm.objectHealth = fm.objectHealth - 5.f;					 
					 }
					}		
			    	break;//right side
				 }//end switch
				}//fi
			}//end onCollied
		}	
		
		
		class ButtonBeamMarine extends GameObject
		{

			public boolean canTouch = true;
			
			public ButtonBeamMarine( SpriteTile spriteTile, int frameWidth, int frameHeight )
			{
					super( spriteTile, frameWidth, frameHeight );
			}
			
			public void onCreate()
			{
					setSpriteTile( 4, 0 );
			}
			
			public void onTouch()
			{
				// canTouch makes a held touch act once; only onNoTouch re-arms the button and
				// restores frame 0.
				if( canTouch )
				{
					canTouch = false;
					playClickSound();
					
					setSpriteTile(4, 1);
				}
			}
			
			public void onNoTouch()
			{
				canTouch = true;
				setSpriteTile( 4, 0 );
			}
		}	
		
		//Button Flame Marine
		
	class ButtonFlameMarine extends GameObject
	{

			int cost = 20;
			
			public boolean canCreateMarine = true;
			public boolean canTouch = true;

			
			
			public ButtonFlameMarine( SpriteTile spriteTile, int frameWidth, int frameHeight)
			{
				super( spriteTile, frameWidth, frameHeight );
			}

			public void onStep()
			{
				if( room.levelState == 1 || room.levelState == 3 || roomController.coronaState == 100 )
				{
					// Even after the level ends, the button stays until both message objects have
					// moved off y 0.
					if( goMessageCompleteBattle2.y != 0 && goMessageHowToPlayWarBattle.y != 0)
					destroy(1);
				}	
			} 
				
   			public void onCreate()
			{
				setSpriteTile( 3, 0 );
			}
			
			/**
			 * Ordering any marine locks all four marine buttons, not just the one pressed.
			 */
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
					
					// The else branch sets notEnoughCredit both when credit is short and when the
					// buttons are locked.
					if( canCreateMarine && leftMarineCredit >= cost )
					{
					  canCreateMarine = false;
					  disableButtons(); 
					  Trainer trainer = new Trainer( sprTraining, 4);
					  trainer.setHealthBar( 1.f, 0.5f, 0.2f, 1 );
					  // The trainer spawns at the button's x, 20 pixels above the panel.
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
				setSpriteTile( 3, 0 );
			}
	}
		
		
		//Buton Rifle Marine
		
		
		class ButtonRifleMarine extends GameObject
		{

			/**
			 * Costs are rifle 5, flame 20, rocket 40 against a starting credit of 50; only
			 * leftMarineCredit is checked.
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
				if( room.levelState == 1 || room.levelState == 3 || roomController.coronaState == 100 )
				{
					if( goMessageCompleteBattle2.y != 0 && goMessageHowToPlayWarBattle.y != 0)
					destroy(1);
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
					  Trainer trainer = new Trainer( sprTraining, 1);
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
				if( room.levelState == 1 || room.levelState == 3|| roomController.coronaState == 100 )
				{
					if( goMessageCompleteBattle2.y != 0 && goMessageHowToPlayWarBattle.y != 0)
					destroy(1);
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
					
					if( canCreateMarine && leftMarineCredit >= cost)
					{
					  canCreateMarine = false;
					  disableButtons(); 
					  Trainer trainer = new Trainer( sprTraining, 3	);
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
		
		
	
		}//END MyGame CLASS
