package game;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class NinjaGameCanvas extends GameCanvas implements Runnable {
    
    /** The time at the beginning of the second */
    private long lastSecondTime;
    
    
    /** Whether or not an attack sprite is ready (or if it's not on screen) */
    private boolean attackReady;
    
    
    /** The number of seconds counted since the current attack started */
    private int seconds;
    
    
    /** The x and y of the view window */
    private int viewX = 0, viewY = 0;
    
    
    /** The x and y depends on the facing direction */
    private int attackX, attackY;
    
    private byte facing = -1;
    
    
    /** The tiled layer and layer manager */
    private TiledLayer tileMap;
    
    private LayerManager layers;
    
    
    /**
     * Used to hold all the images, sprites, and tilesets
     */
    private GameField resources;
    
    
    /**
     * The state flags
     * When showGameOver is set the game-over sprite is shown and the loop stops
     * The game-completed sprite is shown after the 37th removal
     */
    public boolean showGameOver;
    private boolean showGameCompleted;
    
    
    /** The MIDlet that created this canvas */
    private VisualMIDlet midlet;
    
    
    /**
     * Makes the thread stop, and with it the timer, the animator and the cannonball movers
     */
    boolean stopped;
    
    /**
     * Fires a timer task on regular intervals
     */
    private Timer timer;
    
    /**
     * The sprite for the player
     */
    public Sprite player;
    
    /**
     * The game-over image
     */
    private Sprite gameOverSprite;
    
    /**
     * The game-completed image that appears after the 37th removal
     */
    private Sprite gameCompletedSprite;
    
    /**
     * Used to animate the player as he moves
     */
    private FrameTimerTask playerAnimTask;
    
    private Sprite ninjaSprite01;
    private Sprite ninjaSprite02;
    private Sprite ninjaSprite03;
    private Sprite ninjaSprite04;
    private Sprite ninjaSprite05;
    private Sprite ninjaSprite06;
    private Sprite ninjaSprite07;
    private Sprite ninjaSprite08;
    private Sprite ninjaSprite09;
    private Sprite ninjaSprite10;
    private Sprite ninjaSprite11;
    private Sprite ninjaSprite12;
    private Sprite ninjaSprite13;
    private Sprite ninjaSprite14;
    private Sprite ninjaSprite15;
    private Sprite ninjaSprite16;
    private Sprite ninjaSprite17;
    private Sprite ninjaSprite18;
    private Sprite ninjaSprite19;
    private Sprite ninjaSprite20;
    private Sprite ninjaSprite21;
    private Sprite ninjaSprite22;
    private Sprite ninjaSprite23;
    private Sprite ninjaSprite24;
    private Sprite ninjaSprite25;
    private Sprite ninjaSprite26;
    private Sprite ninjaSprite27;
    private Sprite ninjaSprite28;
    private Sprite ninjaSprite29;
    private Sprite ninjaSprite30;
    
    private FrameTimerTask ninjaTask01;
    private FrameTimerTask ninjaTask02;
    private FrameTimerTask ninjaTask03;
    private FrameTimerTask ninjaTask04;
    private FrameTimerTask ninjaTask05;
    private FrameTimerTask ninjaTask06;
    private FrameTimerTask ninjaTask07;
    private FrameTimerTask ninjaTask08;
    private FrameTimerTask ninjaTask09;
    private FrameTimerTask ninjaTask10;
    private FrameTimerTask ninjaTask11;
    private FrameTimerTask ninjaTask12;
    private FrameTimerTask ninjaTask13;
    private FrameTimerTask ninjaTask14;
    private FrameTimerTask ninjaTask15;
    private FrameTimerTask ninjaTask16;
    private FrameTimerTask ninjaTask17;
    private FrameTimerTask ninjaTask18;
    private FrameTimerTask ninjaTask19;
    private FrameTimerTask ninjaTask20;
    private FrameTimerTask ninjaTask21;
    private FrameTimerTask ninjaTask22;
    private FrameTimerTask ninjaTask23;
    private FrameTimerTask ninjaTask24;
    private FrameTimerTask ninjaTask25;
    private FrameTimerTask ninjaTask26;
    private FrameTimerTask ninjaTask27;
    private FrameTimerTask ninjaTask28;
    private FrameTimerTask ninjaTask29;
    private FrameTimerTask ninjaTask30;
    
    private SpriteAnimator ninjaAnimator;
    
    /**
     * Represents the score sprite
     */
    private Sprite scoreSprite;
    
    /**
     * Represents the score title sprite
     */
    private Sprite scoreTitleSprite;
    
    /**
     * Represents the attack sprite
     */
    private Sprite attackSprite;
    
    /**
     * Moving cannonball sprites
     */
    public Sprite cannonballSprite01;
    public Sprite cannonballSprite02;
    public Sprite cannonballSprite03;
    
    private HorizontalMover cannonballTask01;
    private HorizontalMover cannonballTask02;
    private HorizontalMover cannonballTask03;
    
    public Sprite cannonballSprite04;
    public Sprite cannonballSprite05;
    public Sprite cannonballSprite06;
    public Sprite cannonballSprite07;
    
    private VerticalMover cannonballTask04;
    private VerticalMover cannonballTask05;
    private VerticalMover cannonballTask06;
    private VerticalMover cannonballTask07;
    
    /**
     * Targets that remove their cannonball when hit by the attack
     */
    public Sprite collectible01;
    public Sprite collectible02;
    public Sprite collectible03;
    public Sprite collectible04;
    public Sprite collectible05;
    public Sprite collectible06;
    public Sprite collectible07;
    
    /**
     * Represents the tile map which provides us with collision detection
     */
    private TiledLayer collisionLayer;
    
    /**
     * Flag that tells whether or not the player is moving left
     */
    private boolean movingLeft;
    private boolean movingRight;
    private boolean movingUp;
    private boolean movingDown;
    
    private boolean attackingDown;
    private boolean attackingUp;
    private boolean attackingLeft;
    private boolean attackingRight;
    
    /**
     * Home position for the attack sprite
     */
    private int homeX = 40;
    private int homeY = 75;
    
    
    /**
     * The menu command
     */
    private Command menuCommand;
    
    /**
     * The more games command
     */
    private Command moreGamesCommand;
    
    private SpriteList ninjaList;
    
    private SpriteList collectibleList;
    
    /**
     * Constructs a game canvas
     */
    public NinjaGameCanvas(VisualMIDlet midlet) {
        // true suppresses normal key events, so input comes only from polling getKeyStates.
        super(true);
        
        movingRight = false;
        movingLeft = false;
        movingUp = false;
        // The player starts facing down, so the first attack goes down. facing stays -1, so the
        // first down press still sets the down frames.
        movingDown = true;
        
        attackingDown = false;
        attackingUp = false;
        attackingLeft = false;
        attackingRight = false;
        
        attackX = homeX;
        attackY = homeY;
        
        lastSecondTime = System.currentTimeMillis();
        attackReady = true;
        
        ninjaList = new SpriteList();
        collectibleList = new SpriteList();
        
        // assigns the class wide reference to the VisualMIDlet that loaded this instance
        this.midlet = midlet;
        
        // Any IOException from loading leaves the remaining fields null. The game loop will then
        // fail on the first null sprite.
        try {
            // half the canvas height and half the canvas width
            this.halfHeight = super.getHeight() / 2;
            this.halfWidth = super.getWidth() / 2;
            
            // starts the timer that allows for game events to occur over time
            timer = new Timer();
            
            // constructs the resource loader
            resources = new GameField();
            
            // gets the attack sprite
            attackSprite = resources.getExplosion();
            
            // gets the player sprite and its animation task
            player = resources.getShip();
            // The reference pixel sets the point the transforms pivot on. The mirror for
            // left-facing flips around it.
            player.defineReferencePixel(6, 13);
            playerAnimTask = new FrameTimerTask(this, player, false);
            
            // The walk animation runs on the shared Timer at the player's frame delay, and the
            // movement code starts and stops it.
            timer.scheduleAtFixedRate(playerAnimTask, 0, resources.shipDelay);
            
            // gets the tiled layer for collision detection
            collisionLayer = resources.getBottomMap();
            tileMap = resources.getTopMap();
            
            // constructs the layer manager
            layers = new LayerManager();
            
            // lets the resources set up the layer manager
            resources.placeSprites(layers);
            
            // gets more sprites
            scoreSprite = resources.getScore();
            scoreTitleSprite = resources.getSkorTitle();
            gameOverSprite = resources.getGameOver();
            gameCompletedSprite = resources.getGameCompleted();
            
            ninjaSprite01 = resources.getBossA();
            ninjaTask01 = new FrameTimerTask(this, ninjaSprite01, true);
            // Each ninja animates on its own fixed-rate timer task. The order of setRunning and
            // scheduling does not matter, because both happen before the canvas is shown.
            timer.scheduleAtFixedRate(ninjaTask01, 0, resources.bossADelay);
            ninjaTask01.setRunning(true);
            ninjaList.addSprite(ninjaSprite01);
            
            ninjaSprite02 = resources.getBossB();
            ninjaTask02 = new FrameTimerTask(this, ninjaSprite02, true);
            ninjaTask02.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask02, 0, resources.bossBDelay);
            ninjaList.addSprite(ninjaSprite02);
            
            ninjaSprite03 = resources.getBossC();
            ninjaTask03 = new FrameTimerTask(this, ninjaSprite03, true);
            timer.scheduleAtFixedRate(ninjaTask03, 0, resources.bossCDelay);
            ninjaTask03.setRunning(true);
            ninjaList.addSprite(ninjaSprite03);
            
            ninjaSprite04 = resources.getBossD();
            ninjaTask04 = new FrameTimerTask(this, ninjaSprite04, true);
            ninjaTask04.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask04, 0, resources.bossDDelay);
            ninjaList.addSprite(ninjaSprite04);
            
            ninjaSprite05 = resources.getBossE();
            ninjaTask05 = new FrameTimerTask(this, ninjaSprite05, true);
            ninjaTask05.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask05, 0, resources.bossEDelay);
            ninjaList.addSprite(ninjaSprite05);
            
            ninjaSprite06 = resources.getBossF();
            ninjaTask06 = new FrameTimerTask(this, ninjaSprite06, true);
            timer.scheduleAtFixedRate(ninjaTask06, 0, resources.bossFDelay);
            ninjaTask06.setRunning(true);
            ninjaList.addSprite(ninjaSprite06);
            
            ninjaSprite07 = resources.getBossG();
            ninjaTask07 = new FrameTimerTask(this, ninjaSprite07, true);
            ninjaTask07.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask07, 0, resources.bossGDelay);
            ninjaList.addSprite(ninjaSprite07);
            
            ninjaSprite08 = resources.getBossH();
            ninjaTask08 = new FrameTimerTask(this, ninjaSprite08, true);
            ninjaTask08.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask08, 0, resources.bossHDelay);
            ninjaList.addSprite(ninjaSprite08);
            
            ninjaSprite09 = resources.getBossI();
            ninjaTask09 = new FrameTimerTask(this, ninjaSprite09, true);
            ninjaTask09.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask09, 0, resources.bossIDelay);
            ninjaList.addSprite(ninjaSprite09);
            
            ninjaSprite10 = resources.getBossJ();
            ninjaTask10 = new FrameTimerTask(this, ninjaSprite10, true);
            ninjaTask10.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask10, 0, resources.bossJDelay);
            ninjaList.addSprite(ninjaSprite10);
            
            ninjaSprite11 = resources.getBossK();
            ninjaTask11 = new FrameTimerTask(this, ninjaSprite11, true);
            ninjaTask11.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask11, 0, resources.bossKDelay);
            ninjaList.addSprite(ninjaSprite11);
            
            ninjaSprite12 = resources.getBossL();
            ninjaTask12 = new FrameTimerTask(this, ninjaSprite12, true);
            ninjaTask12.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask12, 0, resources.bossLDelay);
            ninjaList.addSprite(ninjaSprite12);
            
            ninjaSprite13 = resources.getBossM();
            ninjaTask13 = new FrameTimerTask(this, ninjaSprite13, true);
            ninjaTask13.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask13, 0, resources.bossMDelay);
            ninjaList.addSprite(ninjaSprite13);
            
            ninjaSprite14 = resources.getBossN();
            ninjaTask14 = new FrameTimerTask(this, ninjaSprite14, true);
            ninjaTask14.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask14, 0, resources.bossNDelay);
            ninjaList.addSprite(ninjaSprite14);
            
            ninjaSprite15 = resources.getGunnerA();
            ninjaTask15 = new FrameTimerTask(this, ninjaSprite15, true);
            ninjaTask15.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask15, 0, resources.gunnerADelay);
            ninjaList.addSprite(ninjaSprite15);
            
            // Sprites are added to ninjaList in this order: 1 to 15, then 22, 29, 16, 23, 30, 17,
            // 24, 18, 25, 19, 26, 20, 27, 21, 28. Some task fields are paired with sprites of a
            // different number, such as task 30 with sprite 16.
            ninjaSprite22 = resources.getRightSmoke();
            ninjaTask22 = new FrameTimerTask(this, ninjaSprite22, true);
            ninjaTask22.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask22, 0, resources.rightSmokeDelay);
            ninjaList.addSprite(ninjaSprite22);
            
            ninjaSprite29 = resources.getTurretR();
            ninjaTask29 = new FrameTimerTask(this, ninjaSprite29, true);
            ninjaTask29.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask29, 0, resources.turretRDelay);
            ninjaList.addSprite(ninjaSprite29);
            
            ninjaSprite16 = resources.getGunnerB();
            ninjaTask30 = new FrameTimerTask(this, ninjaSprite16, true);
            ninjaTask30.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask30, 0, resources.gunnerBDelay);
            ninjaList.addSprite(ninjaSprite16);
            
            ninjaSprite23 = resources.getHeliLeft();
            ninjaTask16 = new FrameTimerTask(this, ninjaSprite23, true);
            ninjaTask16.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask16, 0, resources.heliLeftDelay);
            ninjaList.addSprite(ninjaSprite23);
            
            ninjaSprite30 = resources.getBombFall();
            ninjaTask21 = new FrameTimerTask(this, ninjaSprite30, true);
            ninjaTask21.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask21, 0, resources.bombFallDelay);
            ninjaList.addSprite(ninjaSprite30);
            
            ninjaSprite17 = resources.getGunnerC();
            ninjaTask17 = new FrameTimerTask(this, ninjaSprite17, true);
            ninjaTask17.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask17, 0, resources.gunnerCDelay);
            ninjaList.addSprite(ninjaSprite17);
            
            ninjaSprite24 = resources.getSideShotL();
            ninjaTask23 = new FrameTimerTask(this, ninjaSprite24, true);
            ninjaTask23.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask23, 0, resources.sideShotLDelay);
            ninjaList.addSprite(ninjaSprite24);
            
            ninjaSprite18 = resources.getGunnerD();
            ninjaTask18 = new FrameTimerTask(this, ninjaSprite18, true);
            ninjaTask18.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask18, 0, resources.gunnerDDelay);
            ninjaList.addSprite(ninjaSprite18);
            
            ninjaSprite25 = resources.getSideShotR();
            ninjaTask25 = new FrameTimerTask(this, ninjaSprite25, true);
            ninjaTask25.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask25, 0, resources.sideShotRDelay);
            ninjaList.addSprite(ninjaSprite25);
            
            ninjaSprite19 = resources.getGunnerE();
            ninjaTask19 = new FrameTimerTask(this, ninjaSprite19, true);
            ninjaTask19.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask19, 0, resources.gunnerEDelay);
            ninjaList.addSprite(ninjaSprite19);
            
            ninjaSprite26 = resources.getFlyerTopL();
            ninjaTask24 = new FrameTimerTask(this, ninjaSprite26, true);
            ninjaTask24.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask24, 0, resources.flyerTopLDelay);
            ninjaList.addSprite(ninjaSprite26);
            
            ninjaSprite20 = resources.getGunnerF();
            ninjaTask20 = new FrameTimerTask(this, ninjaSprite20, true);
            ninjaTask20.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask20, 0, resources.gunnerFDelay);
            ninjaList.addSprite(ninjaSprite20);
            
            ninjaSprite27 = resources.getFlyerTopR();
            ninjaTask27 = new FrameTimerTask(this, ninjaSprite27, true);
            ninjaTask27.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask27, 0, resources.flyerTopRDelay);
            ninjaList.addSprite(ninjaSprite27);
            
            ninjaSprite21 = resources.getLeftSmoke();
            ninjaTask26 = new FrameTimerTask(this, ninjaSprite21, true);
            ninjaTask26.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask26, 0, resources.leftSmokeDelay);
            ninjaList.addSprite(ninjaSprite21);
            
            ninjaSprite28 = resources.getTurretL();
            ninjaTask28 = new FrameTimerTask(this, ninjaSprite28, true);
            ninjaTask28.setRunning(true);
            timer.scheduleAtFixedRate(ninjaTask28, 0, resources.turretLDelay);
            ninjaList.addSprite(ninjaSprite28);
            
            // The animator gets its own copy of the list, so removing a sprite from ninjaList does
            // not change it. That is why removal also goes through queueRemoval.
            SpriteList ninjaGroup = new SpriteList();
            ninjaGroup.addAll(ninjaList);
            
            ninjaAnimator = new SpriteAnimator(this, ninjaGroup);
            
            // The frame sequences are added in order 01 to 30, while the animator's sprites are in
            // the mixed order above. Any pairing by index is between those two orders.
            Vector frames = new Vector();
            
            FrameSequence FS01 = new FrameSequence();
            FS01.forwardFrames = resources.bossAFrames;
            FS01.reverseFrames = resources.bossAFrames45;
            FS01.posX = 0;
            FS01.posY = 0;
            frames.addElement(FS01);
            
            FrameSequence FS02 = new FrameSequence();
            FS02.forwardFrames = resources.bossBFrames;
            FS02.reverseFrames = resources.bossBFrames45;
            FS02.posX = 0;
            FS02.posY = 0;
            frames.addElement(FS02);
            
            FrameSequence FS03 = new FrameSequence();
            FS03.forwardFrames = resources.bossCFrames;
            FS03.reverseFrames = resources.bossCFrames45;
            FS03.posX = 0;
            FS03.posY = 0;
            frames.addElement(FS03);
            
            FrameSequence FS04 = new FrameSequence();
            FS04.forwardFrames = resources.bossDFrames;
            FS04.reverseFrames = resources.bossDFrames45;
            FS04.posX = 0;
            FS04.posY = 0;
            frames.addElement(FS04);
            
            FrameSequence FS05 = new FrameSequence();
            FS05.forwardFrames = resources.bossEFrames;
            FS05.reverseFrames = resources.bossEFrames45;
            FS05.posX = 0;
            FS05.posY = 0;
            frames.addElement(FS05);
            
            FrameSequence FS06 = new FrameSequence();
            FS06.forwardFrames = resources.bossFFrames;
            FS06.reverseFrames = resources.bossFFrames45;
            FS06.posX = 0;
            FS06.posY = 0;
            frames.addElement(FS06);
            
            FrameSequence FS07 = new FrameSequence();
            FS07.forwardFrames = resources.bossGFrames;
            FS07.reverseFrames = resources.bossGFrames45;
            FS07.posX = 0;
            FS07.posY = 0;
            frames.addElement(FS07);
            
            FrameSequence FS08 = new FrameSequence();
            FS08.forwardFrames = resources.bossHFrames;
            FS08.reverseFrames = resources.bossHFrames45;
            FS08.posX = 0;
            FS08.posY = 0;
            frames.addElement(FS08);
            
            FrameSequence FS09 = new FrameSequence();
            FS09.forwardFrames = resources.bossIFrames;
            FS09.reverseFrames = resources.bossIFrames45;
            FS09.posX = 0;
            FS09.posY = 0;
            frames.addElement(FS09);
            
            FrameSequence FS10 = new FrameSequence();
            FS10.forwardFrames = resources.bossJFrames;
            FS10.reverseFrames = resources.bossJFrames45;
            FS10.posX = 0;
            FS10.posY = 0;
            frames.addElement(FS10);
            
            FrameSequence FS11 = new FrameSequence();
            FS11.forwardFrames = resources.bossKFrames;
            FS11.reverseFrames = resources.bossKFrames45;
            FS11.posX = 0;
            FS11.posY = 0;
            frames.addElement(FS11);
            
            FrameSequence FS12 = new FrameSequence();
            FS12.forwardFrames = resources.bossLFrames;
            FS12.reverseFrames = resources.bossLFrames45;
            FS12.posX = 0;
            FS12.posY = 0;
            frames.addElement(FS12);
            
            FrameSequence FS13 = new FrameSequence();
            FS13.forwardFrames = resources.bossMFrames;
            FS13.reverseFrames = resources.bossMFrames45;
            FS13.posX = 0;
            FS13.posY = 0;
            frames.addElement(FS13);
            
            FrameSequence FS14 = new FrameSequence();
            FS14.forwardFrames = resources.bossNFrames;
            FS14.reverseFrames = resources.bossNFrames45;
            FS14.posX = 0;
            FS14.posY = 0;
            frames.addElement(FS14);
            
            FrameSequence FS15 = new FrameSequence();
            FS15.forwardFrames = resources.gunnerAFrames;
            FS15.reverseFrames = resources.gunnerAFrames45;
            FS15.posX = 0;
            FS15.posY = 0;
            frames.addElement(FS15);
            
            FrameSequence FS16 = new FrameSequence();
            FS16.forwardFrames = resources.gunnerBFrames;
            FS16.reverseFrames = resources.gunnerBFrames45;
            FS16.posX = 0;
            FS16.posY = 0;
            frames.addElement(FS16);
            
            FrameSequence FS17 = new FrameSequence();
            FS17.forwardFrames = resources.gunnerCFrames;
            FS17.reverseFrames = resources.gunnerCFrames45;
            FS17.posX = 0;
            FS17.posY = 0;
            frames.addElement(FS17);
            
            FrameSequence FS18 = new FrameSequence();
            FS18.forwardFrames = resources.gunnerDFrames;
            FS18.reverseFrames = resources.gunnerDFrames45;
            FS18.posX = 0;
            FS18.posY = 0;
            frames.addElement(FS18);
            
            FrameSequence FS19 = new FrameSequence();
            FS19.forwardFrames = resources.gunnerEFrames;
            FS19.reverseFrames = resources.gunnerEFrames45;
            FS19.posX = 0;
            FS19.posY = 0;
            frames.addElement(FS19);
            
            FrameSequence FS20 = new FrameSequence();
            FS20.forwardFrames = resources.gunnerFFrames;
            FS20.reverseFrames = resources.gunnerFFrames45;
            FS20.posX = 0;
            FS20.posY = 0;
            frames.addElement(FS20);
            
            FrameSequence FS21 = new FrameSequence();
            FS21.forwardFrames = resources.leftSmokeFrames;
            FS21.reverseFrames = resources.leftSmokeFrames45;
            FS21.posX = 0;
            FS21.posY = 0;
            frames.addElement(FS21);
            
            FrameSequence FS22 = new FrameSequence();
            FS22.forwardFrames = resources.rightSmokeFrames;
            FS22.reverseFrames = resources.rightSmokeFrames45;
            FS22.posX = 0;
            FS22.posY = 0;
            frames.addElement(FS22);
            
            FrameSequence FS23 = new FrameSequence();
            FS23.forwardFrames = resources.heliLeftFrames;
            FS23.reverseFrames = resources.heliLeftFrames45;
            FS23.posX = 0;
            FS23.posY = 0;
            frames.addElement(FS23);
            
            FrameSequence FS24 = new FrameSequence();
            FS24.forwardFrames = resources.sideShotLFrames;
            FS24.reverseFrames = resources.sideShotLFrames45;
            FS24.posX = 0;
            FS24.posY = 0;
            frames.addElement(FS24);
            
            FrameSequence FS25 = new FrameSequence();
            FS25.forwardFrames = resources.sideShotRFrames;
            FS25.reverseFrames = resources.sideShotRFrames45;
            FS25.posX = 0;
            FS25.posY = 0;
            frames.addElement(FS25);
            
            FrameSequence FS26 = new FrameSequence();
            FS26.forwardFrames = resources.flyerTopLFrames;
            FS26.reverseFrames = resources.flyerTopLFrames45;
            FS26.posX = 0;
            FS26.posY = 0;
            frames.addElement(FS26);
            
            FrameSequence FS27 = new FrameSequence();
            FS27.forwardFrames = resources.flyerTopRFrames;
            FS27.reverseFrames = resources.flyerTopRFrames45;
            FS27.posX = 0;
            FS27.posY = 0;
            frames.addElement(FS27);
            
            FrameSequence FS28 = new FrameSequence();
            FS28.forwardFrames = resources.turretLFrames;
            FS28.reverseFrames = resources.turretLFrames45;
            FS28.posX = 0;
            FS28.posY = 0;
            frames.addElement(FS28);
            
            FrameSequence FS29 = new FrameSequence();
            FS29.forwardFrames = resources.turretRFrames;
            FS29.reverseFrames = resources.turretRFrames45;
            FS29.posX = 0;
            FS29.posY = 0;
            frames.addElement(FS29);
            
            FrameSequence FS30 = new FrameSequence();
            FS30.forwardFrames = resources.bombFallFrames;
            FS30.reverseFrames = resources.bombFallFrames45;
            FS30.posX = 0;
            FS30.posY = 0;
            frames.addElement(FS30);
            
            ninjaAnimator.setFrames(frames);
            
            // The animator and each cannonball mover run on their own thread, alongside this loop
            // and the Timer. They share sprites with no locking shown here.
            new Thread(ninjaAnimator).start();
            
            cannonballSprite01 = resources.getMermisiLeft();
            cannonballTask01 = new HorizontalMover(this, cannonballSprite01);
            new Thread(cannonballTask01).start();
            
            cannonballSprite02 = resources.getMermisiRight(); //sprite2
            cannonballTask02 = new HorizontalMover(this, cannonballSprite02); //sprite2
            new Thread(cannonballTask02).start(); //sprite2
            
            cannonballSprite03 = resources.getMermisiCenter(); //sprite3
            cannonballTask03 = new HorizontalMover(this, cannonballSprite03); //sprite3
            new Thread(cannonballTask03).start(); //sprite3
            
            
            cannonballSprite04 = resources.getKeyA();
            cannonballTask04 = new VerticalMover(this, cannonballSprite04);
            new Thread(cannonballTask04).start();
            
            cannonballSprite05 = resources.getKeyB(); //sprite5
            cannonballTask05 = new VerticalMover(this, cannonballSprite05); //sprite5
            new Thread(cannonballTask05).start(); //sprite5
            
            cannonballSprite06 = resources.getKeyC(); //sprite6
            cannonballTask06 = new VerticalMover(this, cannonballSprite06); //sprite6
            new Thread(cannonballTask06).start(); //sprite6
            
            cannonballSprite07 = resources.getKeyD(); //sprite7
            cannonballTask07 = new VerticalMover(this, cannonballSprite07); //sprite7
            new Thread(cannonballTask07).start(); //sprite7
            
            
            // Collectibles 01 to 07 each pair with the cannonball of the same number when it is
            // hit.
            collectible01 = resources.getEnemyShipA();
            collectibleList.addSprite(collectible01);
            
            collectible02 = resources.getEnemyShipB();
            collectibleList.addSprite(collectible02);
            
            collectible03 = resources.getEnemyShipC();
            collectibleList.addSprite(collectible03);
            
            collectible04 = resources.getEnemy2A();
            collectibleList.addSprite(collectible04);
            
            collectible05 = resources.getEnemy2B();
            collectibleList.addSprite(collectible05);
            
            collectible06 = resources.getEnemy2C();
            collectibleList.addSprite(collectible06);
            
            collectible07 = resources.getEnemy2D();
            collectibleList.addSprite(collectible07);
            
        } catch(IOException ioe) {
            // Print out the exception for debugging purposes
            ioe.printStackTrace();
        }
        
        
        // creates the menu command
        menuCommand = new Command("Menu", Command.EXIT, 1);
        // creates the more games command
        moreGamesCommand = new Command("Meer Gratis Spelletjes", Command.EXIT, 0);
        // adds the more games command to the canvas
        this.addCommand(moreGamesCommand);
        this.addCommand(menuCommand);
        // declares the command listener of the canvas
        this.setCommandListener(new MenuCommandListener(this));
        
        
    }
    
    /**
     * Half the canvas height and half the canvas width, used as scroll margins
     */
    private int halfHeight, halfWidth;
    
    /**
     * Checks to see if a given sprite is outside the map bounds or collides with any tile that has a collision value
     */
    public final boolean isBlocked(Sprite sprite) {
        // Returns true if the sprite is blocked
        return
        // If the sprite collides with a tile of the collision layer
        sprite.collidesWith(collisionLayer, true)
        // If the sprite's x-position is less than zero
        || sprite.getX() < 0
        // If the sprite's y-position is less than zero
        || sprite.getY() < 0
        // If the sprite's x-position plus its width is greater than the map's width
        || sprite.getX() > tileMap.getWidth() - sprite.getWidth()
        // If the sprite's y-position plus its height is greater than the map's height
        || sprite.getY() > tileMap.getHeight() - sprite.getHeight();
    }
    
    /**
     * Moves the display window if necessary
     */
    private void scrollView(int x, int y) {
        // gets the screen position
        int screenX = player.getX();
        int screenY = player.getY();
        
        // sets the upper and lower bounds for the x-direction
        int boundaryLeft = viewX + halfWidth;
        int boundaryRight = viewX + super.getWidth() - player.getWidth() - halfWidth;
        
        // sets the upper and lower bounds of the y-direction
        int boundaryTop = viewY + halfHeight;
        int boundaryBottom = viewY + super.getHeight() - player.getHeight() - halfHeight;
        
        // if the player is inside the inner zone, leave the view where it is
        if(screenX >= boundaryLeft
        && screenX <= boundaryRight
        && screenY >= boundaryTop
        && screenY <= boundaryBottom) {
            return;
        }
        
        // if we are scrolling left and on the right boundary
        if(facing == LEFT && screenX >= boundaryLeft) {
            return;
        }
        
        // if we are scrolling right and on the left boundary
        if(facing == RIGHT && screenX <= boundaryRight) {
            return;
        }
        
        // if we are scrolling up and on the bottom boundary
        if(facing == UP && screenY >= boundaryTop) {
            return;
        }
        
        // if we are scrolling down and on the top boundary
        if(facing == DOWN && screenY <= boundaryBottom) {
            return;
        }
        
        // The asked-for view is clamped so it never shows past the map edges. On a map narrower
        // than the canvas, the upper bound falls below the map's x, and the view is set to that
        // lower value.
        if(x < tileMap.getX()) {
            viewX = tileMap.getX();
        } else if(x > tileMap.getX() + tileMap.getWidth() - super.getWidth()) {
            viewX = tileMap.getX() + tileMap.getWidth() - super.getWidth();
        } else {
            viewX = x;
        }
        
        if(y < tileMap.getY()) {
            viewY = tileMap.getY();
        } else if(y > tileMap.getY() + tileMap.getHeight() - super.getHeight()) {
            viewY = tileMap.getY() + tileMap.getHeight() - super.getHeight();
        } else {
            viewY = y;
        }
        
        // sets the view window
        layers.setViewWindow(viewX, viewY, super.getWidth(), super.getHeight());
    }
    
    /**
     * Game loop: handles input and attacks and paints the canvas
     */
    public final void run() {
        // Get the buffered Graphics object
        Graphics graphics = super.getGraphics();
        
        // see if the canvas is not stopped
        while(!stopped) {
            // Puts the state of keys onto a bitmask
            int keys = super.getKeyStates();
            // The attack sprite is hidden at the start of each pass and shown again only if an
            // attack flag is set, so it is never painted when no attack is live.
            attackSprite.setVisible(false);
            
            // if the game is completed
            if(showGameCompleted) {
                // sets the position
                gameCompletedSprite.setPosition(super.getWidth() / 2 - gameCompletedSprite.getWidth() / 2,
                super.getHeight() / 2 - gameCompletedSprite.getHeight() / 2);
                
                // sets visible
                gameCompletedSprite.setVisible(true);
                
                // paints the game-completed sprite
                gameCompletedSprite.paint(graphics);
                
                // flushes the graphics so images appear
                super.flushGraphics();
                
                // try to sleep briefly while the graphics are shown
                try {
                    // sleeps the thread
                    Thread.sleep(100);
                } catch(InterruptedException ie) {
                    // Prints exception if one occurs
                    ie.printStackTrace();
                }
                
                // stops the game loop
                stopped = true;
                
                // proceeds to next iteration
                continue;
            }
            
            // if the player was hit
            if(showGameOver) {
                // sets the position
                gameOverSprite.setPosition(super.getWidth() / 2 - gameOverSprite.getWidth() / 2, super.getHeight() / 2 - gameOverSprite.getHeight() / 2);
                
                // sets visible
                gameOverSprite.setVisible(true);
                
                // paints the game-over sprite
                gameOverSprite.paint(graphics);
                
                // flushes the graphics so images appear
                super.flushGraphics();
                
                // try to sleep briefly while the graphics are shown
                try {
                    // sleeps the thread
                    Thread.sleep(100);
                } catch(InterruptedException ie) {
                    // Prints exception if one occurs
                    ie.printStackTrace();
                }
                
                // stops the game loop
                stopped = true;
                
                // proceeds to next iteration
                continue;
            }
            
            // attack if fire key pressed and attackSprite is not showing
            // Only one attack can be live at a time, because of attackReady. The direction comes
            // from the last movement, and movingDown starts true, so an attack before any key
            // press goes downward. seconds is reset to 0 so the hit window comes two ticks later.
            if((keys & GameCanvas.FIRE_PRESSED) != 0 && movingDown && attackReady) {
                attackX = player.getX() + player.getWidth() / 2 - attackSprite.getWidth() / 2;
                attackY = player.getY() + player.getHeight();
                attackingDown = true;
                attackingUp = false;
                attackingLeft = false;
                attackingRight = false;
                attackReady = false;
                seconds = 0;
            } else if((keys & GameCanvas.FIRE_PRESSED) != 0 && movingUp && attackReady) {
                attackX = player.getX() + player.getWidth() / 2 - attackSprite.getWidth() / 2;
                attackY = player.getY() - player.getHeight();
                attackingUp = true;
                attackingDown = false;
                attackingLeft = false;
                attackingRight = false;
                attackReady = false;
                seconds = 0;
            } else if((keys & GameCanvas.FIRE_PRESSED) != 0 && movingLeft && attackReady) {
                // Sideways attacks use fixed offsets of 7 and 8 pixels from the player's x instead
                // of the player's width.
                attackX = player.getX() - 7;
                attackY = player.getY() + player.getHeight() / 2 - attackSprite.getHeight() / 2;
                attackingLeft = true;
                attackingDown = false;
                attackingUp = false;
                attackingRight = false;
                attackReady = false;
                seconds = 0;
            } else if((keys & GameCanvas.FIRE_PRESSED) != 0 && movingRight && attackReady) {
                attackX = player.getX() + 8;
                attackY = player.getY() + player.getHeight() / 2 - attackSprite.getHeight() / 2;
                attackingRight = true;
                attackingDown = false;
                attackingUp = false;
                attackingLeft = false;
                attackReady = false;
                seconds = 0;
            }
            
            /**
             * LEFT
             */
            if((keys & LEFT_PRESSED) != 0) {
                // if the player is not facing left yet, turn him left
                if(facing != LEFT) {
                    movingRight = false;
                    movingLeft = true;
                    movingUp = false;
                    movingDown = false;
                    facing = LEFT;
                    player.setFrameSequence(resources.shipFrames23);
                    player.setTransform(Sprite.TRANS_MIRROR);
                }
                playerAnimTask.restart();
                
                // The move is tried first and undone if blocked, so a blocked player stays in
                // place and does not slide.
                player.move(-3, 0);
                if(isBlocked(player)) {
                    // if the sprite is blocked, undo the move
                    player.move(+3, 0);
                }
                
                // Moves the view window if necessary
                scrollView(viewX - 3, viewY);
            } else if((keys & RIGHT_PRESSED) != 0) {
                // if the player is not facing right yet, turn him right
                if(facing != RIGHT) {
                    movingRight = true;
                    movingLeft = false;
                    movingUp = false;
                    movingDown = false;
                    facing = RIGHT;
                    player.setFrameSequence(resources.shipFrames23);
                    player.setTransform(Sprite.TRANS_NONE);
                }
                playerAnimTask.restart();
                
                // move the player to the right
                player.move(3, 0);
                if(isBlocked(player)) {
                    // if the sprite is blocked, undo the move
                    player.move(-3, 0);
                }
                
                // Moves the view window if necessary
                scrollView(viewX + 3, viewY);
            } else if((keys & UP_PRESSED) != 0) {
                // if the player is not facing up yet, turn him up
                if(facing != UP) {
                    movingRight = false;
                    movingLeft = false;
                    movingUp = true;
                    movingDown = false;
                    facing = UP;
                    player.setFrameSequence(resources.shipFrames01);
                    player.setTransform(Sprite.TRANS_NONE);
                }
                playerAnimTask.restart();
                
                player.move(0, -3);
                if(isBlocked(player)) {
                    // if the sprite is blocked, undo the move
                    player.move(0, +3);
                }
                // Moves the view window if necessary
                scrollView(viewX, viewY - 3);
            } else if((keys & DOWN_PRESSED) != 0) {
                // if the player is not facing down yet, turn him down
                if(facing != DOWN) {
                    movingRight = false;
                    movingLeft = false;
                    movingUp = false;
                    movingDown = true;
                    facing = DOWN;
                    player.setFrameSequence(resources.shipFrames);
                    player.setTransform(Sprite.TRANS_NONE);
                }
                playerAnimTask.restart();
                
                player.move(0, +3);
                if(isBlocked(player)) {
                    // if the sprite is blocked, undo the move
                    player.move(0, -3);
                }
                
                // Moves the view window if necessary
                scrollView(viewX, viewY + 3);
            } else {
                // With no direction key held, the walk animation stops on its current frame. The
                // facing and moving flags stay, so the next attack still uses the last direction.
                playerAnimTask.setRunning(false);
            }
            
            // if the collision is pending because the attack is occurring
            if(attackingDown) {
                // shows the attack sprite and advances the attack timer
                attackSprite.setVisible(true);
                // tickSecond compares against lastSecondTime, which is set in the constructor and
                // not reset when an attack starts. The first tick of an attack can therefore come
                // at any time within the first second.
                tickSecond();
                
                // Before second 2 the attack sprite is held on frame 0. Each direction block sets
                // the same state, and only one direction flag is ever true at a time.
                if(seconds < 2) {
                    attackSprite.setFrame(0);
                }
            }
            
            if(attackingUp) {
                // shows the attack sprite and advances the attack timer
                attackSprite.setVisible(true);
                tickSecond();
                
                if(seconds < 2) {
                    attackSprite.setFrame(0);
                }
            }
            
            if(attackingLeft) {
                // shows the attack sprite and advances the attack timer
                attackSprite.setVisible(true);
                tickSecond();
                
                if(seconds < 2) {
                    attackSprite.setFrame(0);
                }
            }
            
            if(attackingRight) {
                // shows the attack sprite and advances the attack timer
                attackSprite.setVisible(true);
                tickSecond();
                
                if(seconds < 2) {
                    attackSprite.setFrame(0);
                }
            }
            
            attackSprite.setPosition(attackX, attackY);
            // update the collision effect
            if(attackSprite.isVisible()) {
                // At second 2 the attack advances one frame, and one more if it overlaps the
                // player, then hits ninjas and collectibles. Every loop pass (about every 20 ms)
                // during that second repeats this, so the frame keeps advancing and hits keep
                // being checked until second 3.
                if(seconds == 2) {
                    attackSprite.nextFrame();
                    if(attackSprite.collidesWith(player, true)) {
                        attackSprite.nextFrame();
                    }
                    
                    // Removing at index i shifts the next sprite into slot i, and i++ then skips
                    // it. Two targets overlapped in the same pass are not both removed until a
                    // later pass in that second.
                    for(int i = 0; i < ninjaList.getCount(); i++) {
                        if(attackSprite.collidesWith(ninjaList.getSprite(i), true)) {
                            // The animator is told to drop the sprite before it leaves the layer
                            // manager and the list, so it stops animating a sprite that is no
                            // longer painted. Each kill advances the score sprite by one frame.
                            ninjaAnimator.queueRemoval(ninjaList.getSprite(i));
                            layers.remove(ninjaList.getSprite(i));
                            ninjaList.removeSprite(i);
                            scoreSprite.nextFrame();
                            System.out.println("ninjaList: " + ninjaList.getCount());
                            
                        }
                    }
                    
                    // The same index shift applies here. Each collectible is matched by reference
                    // to its cannonball: 01 with 01 and so on up to 07. The cannonball is hidden,
                    // parked at 0,0 and taken out of the layers, but its mover thread keeps
                    // running.
                    for(int i = 0; i < collectibleList.getCount(); i++) {
                        if(attackSprite.collidesWith(collectibleList.getSprite(i), true)) {
                            if(collectibleList.getSprite(i) == collectible01) {
                                cannonballSprite01.setVisible(false);
                                cannonballSprite01.setPosition(0, 0);
                                layers.remove(cannonballSprite01);
                            }
                            
                            if(collectibleList.getSprite(i) == collectible02) {
                                cannonballSprite02.setVisible(false);
                                cannonballSprite02.setPosition(0, 0);
                                layers.remove(cannonballSprite02);
                            }
                            
                            if(collectibleList.getSprite(i) == collectible03) {
                                cannonballSprite03.setVisible(false);
                                cannonballSprite03.setPosition(0, 0);
                                layers.remove(cannonballSprite03);
                            }
                            
                            if(collectibleList.getSprite(i) == collectible04) {
                                cannonballSprite04.setVisible(false);
                                cannonballSprite04.setPosition(0, 0);
                                layers.remove(cannonballSprite04);
                            }
                            
                            if(collectibleList.getSprite(i) == collectible05) {
                                cannonballSprite05.setVisible(false);
                                cannonballSprite05.setPosition(0, 0);
                                layers.remove(cannonballSprite05);
                            }
                            
                            if(collectibleList.getSprite(i) == collectible06) {
                                cannonballSprite06.setVisible(false);
                                cannonballSprite06.setPosition(0, 0);
                                layers.remove(cannonballSprite06);
                            }
                            
                            if(collectibleList.getSprite(i) == collectible07) {
                                cannonballSprite07.setVisible(false);
                                cannonballSprite07.setPosition(0, 0);
                                layers.remove(cannonballSprite07);
                            }
                            
                            
                            layers.remove(collectibleList.getSprite(i));
                            collectibleList.removeSprite(i);
                            
                            scoreSprite.nextFrame();
                            
                            System.out.println("topmermisi removed!");
                        }
                    }
                } // end if seconds == 2
                
                // Second 3 ends the attack. All direction flags are cleared and attackReady is set
                // again, so a new attack can only start a full three ticks after the last one.
                if(seconds == 3) {
                    attackingDown = false;
                    attackingUp = false;
                    attackingLeft = false;
                    attackingRight = false;
                    attackSprite.setVisible(false);
                    attackReady = true;
                }
            }
            
            // Paints the layer manager
            layers.paint(graphics, 0, 0);
            
            // The score title and score are painted over the layers at fixed screen positions, so
            // they do not scroll with the view. The score sits 5 pixels above the top edge.
            scoreTitleSprite.setPosition(0, 0);
            // The score's frame index is the removal count that ends the game at 37.
            scoreSprite.setPosition(50, -5);
            scoreTitleSprite.paint(graphics);
            scoreSprite.paint(graphics);
            
            // Flushes the Graphics -- this will be painted to the user's canvas
            super.flushGraphics(0, 0, super.getWidth(), super.getHeight());
            
            // The game ends when the score sprite reaches frame 37. The score only moves when a
            // ninja or collectible is removed, so the game-completed sprite shows after the 37th
            // removal in all. The check comes after the flush, so the last frame is shown first.
            if(scoreSprite.getFrame() == 37) {
                showGameCompleted = true;
            }
            
            // try to sleep for 20 milliseconds before the next iteration of the loop
            try {
                // Sleeps the thread
                Thread.sleep(20);
            } catch(InterruptedException ie) {
                // Prints exception if one occurs
                ie.printStackTrace();
            }
        }
        
        // the game is over, so its timer tasks end too
        timer.cancel();
    }
    
    /**
     * Counts one more second once a second has passed since the last tick
     */
    private void tickSecond() {
        // if it is at least 1 seconds
        if((System.currentTimeMillis() - lastSecondTime) >= 1000) {
            // increments the seconds
            seconds++;
            
            // resets the last time
            lastSecondTime = System.currentTimeMillis();
        }
    }
    
    /**
     * Accessors for the commands and the MIDlet of a canvas
     */
    static Command getMenuCommand(NinjaGameCanvas canvas) {
        return canvas.menuCommand;
    }
    
    static VisualMIDlet getMidlet(NinjaGameCanvas canvas) {
        return canvas.midlet;
    }
    
    static Command getMoreGamesCommand(NinjaGameCanvas canvas) {
        return canvas.moreGamesCommand;
    }
    
}
