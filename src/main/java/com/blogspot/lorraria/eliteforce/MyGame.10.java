package com.blogspot.lorraria.eliteforce;

public class MyGame extends Nirvana {

    /**
     * These initializers read globalWidth and globalHeight once, when MyGame is constructed. For
     * 800 x 480 they give 728 and (int)192.0 + 20 = 212.
     */
    int initialXPosRightMarine = globalWidth - 72;
    int initialYPosRightMarine = (int) (globalHeight * 0.4) + 20;

    int leftMarineCredit = 50;
    int rightMarineCount = 0;
    int score = 0;
    int whichGame = 0;
    int ammo = 50;
    int warBattleLevel = 0;

    SpriteTile sprTileRightRifleMarine;
    SpriteTile sprTileRightSniperMarine;
    SpriteTile sprTileRightRocketMarine;
    SpriteTile sprTileRightFlameMarine;
    SpriteTile sprTileLeftRocket;
    SpriteTile sprTileRightRocket;
    ScrollingBackground1 scrollBackground1;
    ScrollingBackground2 scrollBackground2;
    LeftCommandCenter leftCommandCenter;
    RightCommandCenter rightCommandCenter;
    Room room;
    public MyRoomController roomController;
    class Ball extends GameObject {

        /**
         * The ball falls until 70% of the screen height, e.g. 336 when globalHeight is 480, then
         * explodes.
         */
        int yPosDestroy = (int) (globalHeight * 0.7);

        public Ball(Sprite _sprite) {
            super(_sprite);
        }

        @Override
        public void onCreate() {
            setMovementType(10, 2);
            setGravity(0.05f);
        }

        @Override
        public void onStep() {
            if (y>yPosDestroy) {
                destroy (1);
                playYellowExplosion();
            }
        }
    }

    class LeftCommandCenter extends GameObject {
        int initialLife = 20;
        public LeftCommandCenter(Sprite sprite) {
            super(sprite);
        }

        @Override
        public void onCollide() {

        }

        @Override
        public void onStep() {
            if (room.levelState==1 || room.levelState==3 || roomController.coronaState==100) { //  If game is over
                destroy (1);
            }

        }
    }

    class RightCommandCenter extends GameObject {
        public RightCommandCenter(Sprite sprite) {
            super(sprite);
        }

        @Override
        public void onCollide() {

        }

        @Override
        public void onStep() {
            if (room.levelState==1 || room.levelState==3 || roomController.coronaState==100) { //  If game is over
                destroy (1);
            }

        }
    }

    class LeftRocket extends GameObject {
        boolean isHit = false;
        /**
         * Starts at -1 so the first onStep shows frame 0, and frames run 0, 1, 2.
         */
        int i = -1;
        /**
         * The rocket destroys itself just past the middle, e.g. at 420 when globalWidth is 800.
         */
        int xPosDestroy = (globalWidth/2) + 20;

        public LeftRocket(SpriteTile sprTileLeftRocket, int frameWidth, int frameHeight) {
                super (sprTileLeftRocket, frameWidth, frameHeight);
        }

        @Override
        public void onCreate() {
            setSpriteTile(0, 0);
            setMovementType(4, 1);
        }

        @Override
        public void onCollide() {
            // Hits on tower or on another LeftRocket leave it flying.
            if (objectCollided!=tower && objectCollided.getClass()!=LeftRocket.class) {
                destroy (1);

            }

        }

        @Override
        public void onStep() {

            // Cycle through the three animation frames
            i++;
            if (i>2) {
                i = 0;
            }
            setSpriteTile(i, 0);

            if (x>xPosDestroy)
                destroy (1);

        }

        @Override
        public void onOutsideRoom()  {
            destroy (1);
        }
    }

    class Rocket extends GameObject {

        boolean scoreAdded = false;
        /**
         * The miss line is at 20% of the width, e.g. 160 when globalWidth is 800.
         */
        int xPosHit = (int) (globalWidth * 0.2);
        public Rocket(Sprite _sprite) {
            super(_sprite);
        }

        @Override
        public void onCreate() {
            setMovementType(3, 1);
        }

        @Override
        public void onCollide() {
            Class c = objectCollided.getClass();

            if (c==Ball.class || c==LeftRocket.class) {
                destroy(1);
                playExplosionSound();
                playYellowExplosion();
                // A rocket changes score and ammo only once, even if more collisions or steps run
                // before it is gone.
                if (!scoreAdded) {
                    score = score + 50;
                    ammo = ammo + 5;
                    scoreAdded = true;
                }

            }

        }

        @Override
        public void onStep() {
            if (x < xPosHit) {
                destroy (1);        // Rocket missed the city tower
                playMistakeSound();
                playYellowExplosion();
                // A miss costs 500 points once and sets levelState to 3. On their next step, the
                // command centers, backgrounds, marines and other rockets then destroy themselves.
                if (!scoreAdded) {
                    score = score - 500;
                    scoreAdded = true;
                    room.levelState = 3;
                }
            }

            if (room.levelState==3 || roomController.coronaState==100)  // if game is over
                destroy (1);

        }
    }

    class Room1Timer extends RoomTimer {

        int delayCounter = 0;
        /**
         * Only read right after it is assigned from random within the same case.
         */
        int typeOfMarine = 1;

        public Room1Timer(int secs) {
            super(secs);
        }

        @Override
        public void doTask() {
            // Credit and spawning advance only while whichGame is 80.
            if (whichGame==80) {

                delayCounter++;
                if (delayCounter >= 10) {
                    delayCounter = 0;
                    // Credit grows by 15 every tenth call, before the game-over checks, so it
                    // keeps rising after the game ends while whichGame stays 80.
                    leftMarineCredit = leftMarineCredit + 15;

                    if (room.levelState==1 || room.levelState==3 || roomController.coronaState==100) {
                        return;
                    }
                    // Spawning goes on only while the count is 8 or less, so at most 9 right
                    // marines are counted at once. RocketMarine lowers the count when a right-side
                    // one dies.
                    if (rightMarineCount > 8) {
                        return;
                    }

                    // The roster repeats every ten levels, so level 13 uses case 3. A negative
                    // level gives a negative remainder and falls to default, which counts a marine
                    // without adding one.
                    switch (warBattleLevel % 10) {

                        // For battle number 1
                        case 0:
                            // rf is declared here but reused by later cases. Java scopes a case
                            // declaration to the whole switch body, so moving or bracing this case
                            // would break cases 1, 2, 3, 7 and 8.
                            RifleMarine rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                            rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                            room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            rightMarineCount += 1;
                            break;

                        // For battle number 2
                        case 1:
                            if (random.nextInt(2) == 0) {
                                rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                                rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            } else {
                                SniperMarine sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sm, initialXPosRightMarine, initialYPosRightMarine);
                            }
                            rightMarineCount += 1;
                            break;

                        // For battle number 3
                        case 2:
                            typeOfMarine = random.nextInt(3);
                            if (typeOfMarine == 0) {
                                rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                                rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            } else if (typeOfMarine == 1) {
                                SniperMarine sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sm, initialXPosRightMarine, initialYPosRightMarine);
                            } else {
                                FlameMarine fm = new FlameMarine(sprTileRightFlameMarine, 20, 20, 2);
                                fm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(fm, initialXPosRightMarine, initialYPosRightMarine);
                            }
                            rightMarineCount += 1;
                            break;

                        // For battle number 4
                        case 3:
                            typeOfMarine = random.nextInt(4);
                            if (typeOfMarine == 0) {
                                rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                                rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            } else if (typeOfMarine == 1) {
                                SniperMarine sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sm, initialXPosRightMarine, initialYPosRightMarine);
                            } else if (typeOfMarine == 2){
                                FlameMarine fm = new FlameMarine(sprTileRightFlameMarine, 20, 20, 2);
                                fm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(fm, initialXPosRightMarine, initialYPosRightMarine);
                            } else {
                                RocketMarine rm = new RocketMarine(sprTileRightRocketMarine, 20, 20, 2);
                                rm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rm, initialXPosRightMarine, initialYPosRightMarine);
                            }
                            rightMarineCount += 1;
                            break;

                        // For battle number 5
                        case 4:
                            // The same applies to sm, which cases 5 and 9 assign without
                            // redeclaring. Cases 1 to 3 declare their own sm inside braces.
                            SniperMarine sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                            sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                            room.add(sm, initialXPosRightMarine, initialYPosRightMarine);

                            rightMarineCount += 1;
                            break;

                        // For battle number 6
                        case 5:
                            typeOfMarine = random.nextInt(2);
                            if (typeOfMarine == 0) {
                                sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sm, initialXPosRightMarine, initialYPosRightMarine);

                            } else {
                                FlameMarine fm = new FlameMarine(sprTileRightFlameMarine, 20, 20, 2);
                                fm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(fm, initialXPosRightMarine, initialYPosRightMarine);
                            }
                            rightMarineCount += 1;
                            break;

                        // For battle number 7
                        case 6:
                                // This fm is visible to later cases too, while earlier cases
                                // declare their own fm in inner blocks.
                                FlameMarine fm = new FlameMarine(sprTileRightFlameMarine, 20, 20, 2);
                                fm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(fm, initialXPosRightMarine, initialYPosRightMarine);

                            rightMarineCount += 1;
                            break;

                        // For battle number 8
                        case 7:
                            typeOfMarine = random.nextInt(3);
                            if (typeOfMarine == 0) {
                                rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                                rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            } else  if (typeOfMarine == 1) {
                                SniperMarine sn = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sn.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sn, initialXPosRightMarine, initialYPosRightMarine);
                            } else {
                                RocketMarine rm = new RocketMarine(sprTileRightRocketMarine, 20, 20, 2);
                                rm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rm, initialXPosRightMarine, initialYPosRightMarine);
                            }

                            rightMarineCount += 1;
                            break;

                        // For battle number 9
                        case 8:
                            typeOfMarine = random.nextInt(2);
                            if (typeOfMarine == 0) {
                                rf = new RifleMarine(sprTileRightRifleMarine, 20, 20, 2);
                                rf.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rf, initialXPosRightMarine, initialYPosRightMarine);
                            } else  {
                                RocketMarine rm = new RocketMarine(sprTileRightRocketMarine, 20, 20, 2);
                                rm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rm, initialXPosRightMarine, initialYPosRightMarine);
                            }

                            rightMarineCount += 1;
                            break;

                        // For battle number 10
                        case 9:
                            typeOfMarine = random.nextInt(2);
                            if (typeOfMarine == 0) {
                                sm = new SniperMarine(sprTileRightSniperMarine, 20, 20, 2);
                                sm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(sm, initialXPosRightMarine, initialYPosRightMarine);
                            } else  {
                                RocketMarine rm = new RocketMarine(sprTileRightRocketMarine, 20, 20, 2);
                                rm.setHealthBar(10, 0.5f, 0.2f, 20, true);
                                room.add(rm, initialXPosRightMarine, initialYPosRightMarine);
                            }

                            rightMarineCount += 1;
                            break;

                        default:
                            rightMarineCount += 1;
                            break;
                    }
                }
            }
        }
    }

    class RocketMarine extends GameObject {

        /**
         * whichSide 1 walks toward larger x and side 2 toward smaller x.
         */
        int action = 2;     // 1 = stop, 2 = walk
        int spriteIndex = 0;
        int shootCounter = 0;
        int stopCounter = 0;
        GameObject goFrontCollidedObj = null;
        boolean toShoot = false;
        boolean isPermanentStop = false;
        public int whichSide = 0;
        int walkCounter = 0;

        public RocketMarine(SpriteTile sprTileRightRocketMarine, int frameWidth, int frameHeight, int _whichSide) {
            super(sprTileRightRocketMarine, frameWidth, frameHeight);
            whichSide = _whichSide;
        }

        @Override
        public void onCreate() {
            setSpriteTile(spriteIndex, 0);
        }

        @Override
        public void onCollide() {

            Class c;
            if (whichSide==1)
                c = RightCommandCenter.class;
            else
                c = LeftCommandCenter.class;

            // Reaching the opposing command center ends walking for good, and the resume check in
            // onStep is skipped while this is set.
            if (objectCollided.getClass()==c) {
                isPermanentStop = true;
            }

            // Any of the four marine classes, or that command center, stops this marine whichever
            // side it is on. It stops only when the other object is ahead in the walking
            // direction: larger x for side 1, smaller x for side 2.
            if (objectCollided.getClass()==c || objectCollided.getClass()==SniperMarine.class ||
                    objectCollided.getClass()==RifleMarine.class || objectCollided.getClass()==RocketMarine.class ||
                    objectCollided.getClass()==FlameMarine.class) {

                if (whichSide==1 && objectCollided.x>x) {  // left side
                    action = 1;
                    goFrontCollidedObj = objectCollided;
                }

                else if (whichSide==2 && objectCollided.x < x) {  // right side
                    action = 1;
                    goFrontCollidedObj = objectCollided;

                }
            }
        }

        @Override
        public void onStep() {

            if (room.levelState==1 || room.levelState==3 || roomController.coronaState==100) {  //  If game is over
                destroy (1);
            }


            // Any marine of this class that dies adds 50 to the score, but only side 2 frees a
            // spawn slot.
            if (objectHealth <= 0) {
                destroy(1);
                if (whichSide==2)
                    rightMarineCount--;
                score = score + 50;
                return;
            }

            shootCounter++;
            // No shot comes within 100 steps of the last one. After that, each step has a 1 in 10
            // chance, about 10 more steps on average.
            if (shootCounter>100) {
                if (random.nextInt(10)==0) {
                    shootCounter = 0;
                    if (whichSide==1) {
                        LeftRocketWB bs = new LeftRocketWB (sprTileLeftRocket, 20, 5);
                        // Centres the left-side rocket horizontally on the marine, 10 pixels below
                        // its y.
                        createObject(bs, x+(width/2)-(bs.width/2), y+10);
                    }
                    else {
                        RightRocketWB rr = new RightRocketWB(sprTileRightRocket, 20, 5);
                        createObject(rr, x-rr.width/2, y+10);

                    }
                }
            }

            switch (action) {
                case 1:
                    setMovementType(6, 0);
                    if (!isPermanentStop) {
                        stopCounter++;
                        // While blocked, the marine rechecks the way ahead every 51 steps. It
                        // walks again only when the spot half a body ahead is empty and the
                        // blocker was not the enemy command center.
                        if (stopCounter > 50) {
                            stopCounter = 0;

                            if (whichSide==1) {  //  Left side
                                if (goFrontCollidedObj!=rightCommandCenter &&
                                        checkIsLocationEmpty(x + (width / 2), y + (height / 2))) {
                                    action = 2;
                                    goFrontCollidedObj = null;
                                }
                            }
                            else if (whichSide==2) {   // right side
                                if (goFrontCollidedObj!= leftCommandCenter &&
                                        checkIsLocationEmpty(x - (width / 2), y + (height / 2))) {
                                    action = 2;
                                    goFrontCollidedObj = null;
                                }
                            }

                        }
                    }

                    break;


                case 2:
                    walkCounter ++;
                    // Moves 1 pixel every 5 steps and shows frames 0 to 3, setting the tile before
                    // advancing the index.
                    if (walkCounter >= 5) {
                        walkCounter = 0;
                        if (whichSide==1)
                            x++;
                        else
                            x--;
                        setSpriteTile(spriteIndex, 0);
                        spriteIndex++;
                        if (spriteIndex>3) {
                            spriteIndex = 0;
                        }
                    }
                    break;
            }
        }
    }

    class ScrollingBackground1 extends GameObject {

        public ScrollingBackground1(Sprite _sprite) {
            super(_sprite);
        }

        @Override
        public void onCreate() {
            setMovementType (3, 1);
        }

        @Override
        public void onOutsideRoom() {
            // The two backgrounds leapfrog. The one that leaves the room is placed one screen
            // width past the other, so they tile without a gap.
            x = scrollBackground2.x + globalWidth;
        }

        @Override
        public void onStep() {

            int rs = room.levelState;
            if (rs==3 || rs==1 || roomController.coronaState==100) {
                destroy (1);
            }
        }
    }

    class ScrollingBackground2 extends ScrollingBackground1 {

        public ScrollingBackground2(Sprite _sprite) {
            super(_sprite);
        }

        @Override
        public void onOutsideRoom() {
            // Mirrors ScrollingBackground1 by placing itself one screen width after
            // scrollBackground1.
            x = scrollBackground1.x + globalWidth;
        }

        @Override
        public void onStep() {

            int rs = room.levelState;
            if (rs==3 || rs==1 || roomController.coronaState==100) {
                destroy (1);
            }
        }
    }

}
