/*
 * Builds and caches the level's graphics for an MIDP game: two 20-by-39 tiled maps cut from one
 * tile sheet, and a set of animated sprites cut from several PNG resources. The constructor only
 * fills the frame-sequence arrays and delay values. Every image, sprite and map is created by its
 * getter on first call, kept in a field, and returned again on later calls. Sprites that draw from
 * the same sheet share one cached Image. placeSprites drives the set: it calls the getters,
 * positions each layer in world coordinates and appends it to a LayerManager, and that append
 * order is the drawing order.
 */
package game;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Each private Sprite, TiledLayer or Image field stays null until its getter first runs, and from
 * then on holds the single instance for this GameField. Two GameField objects therefore load and
 * cut their images separately.
 */
public final class GameField {

	/**
	 * Tile sheet shared by topMap and bottomMap, cut into 16 by 16 cells; getTopviewImage loads it
	 * once for both layers.
	 */
	private Image topviewImage;

	/**
	 * Backdrop tile layer. placeSprites appends it last, so it is drawn beneath every other layer.
	 */
	private TiledLayer topMap;

	/**
	 * Sprite on the shared ninja sheet. The public Frames, Frames45 and Delay fields that follow
	 * repeat for every 16-pixel ninja sprite: Frames is the {0,1} loop set when the sprite is
	 * built, Frames45 is the pair {4,5}, and Delay is 200.
	 */
	private Sprite sideShotL;
	public int[] sideShotLFrames45;
	public int sideShotLDelay;
	public int[] sideShotLFrames;

	/**
	 * The enemyShip sprites cut shipenemy.png into 31 by 20 frames, so both sides of that image
	 * must be multiples of those sizes.
	 */
	private Sprite enemyShipC;
	private int[] enemyShipCFrames;

	/**
	 * Second tile layer, cut from the same sheet as topMap and stacked above it by placeSprites.
	 */
	private TiledLayer bottomMap;

	/**
	 * Cut into 50 by 15 frames of skor_title.png; only getSkorTitle builds it.
	 */
	private Sprite skorTitle;
	private int[] skorTitleFrames;
	private Image skorTitleImage;

	/**
	 * Same 76 by 100 frame size as gameOver, cut from its own gamecompleted.png.
	 */
	private Sprite gameCompleted;
	private int[] gameCompletedFrames;
	private Image gameCompletedImage;

	private Sprite sideShotR;
	public int[] sideShotRFrames45;
	public int sideShotRDelay;
	public int[] sideShotRFrames;

	/**
	 * Filled by getExplosion from explosion.png; the canvas shows it as the player's attack.
	 */
	private Sprite explosion;
	private int[] explosionFrames;

	/**
	 * The three mermisi sprites cut topmermisi.png into 8 by 6 frames.
	 */
	private Sprite mermisiCenter;
	private int[] mermisiCenterFrames;

	/**
	 * Filled by getGunnerE, placed at (122, 285).
	 */
	private Sprite gunnerE;
	public int gunnerEDelay;
	public int[] gunnerEFrames;
	public int[] gunnerEFrames45;

	/**
	 * Filled by getMermisiRight, placed at (186, 27).
	 */
	private Sprite mermisiRight;
	private int[] mermisiRightFrames;

	/**
	 * Filled by getGunnerD, placed at (103, 166).
	 */
	private Sprite gunnerD;
	public int[] gunnerDFrames45;
	public int gunnerDDelay;
	public int[] gunnerDFrames;

	/**
	 * Loaded inside getScore, not by a separate image getter, and kept for the life of this
	 * object.
	 */
	private Image scoreImage;
	private Sprite score;
	private int[] scoreFrames;

	/**
	 * Filled by getEnemyShipA, placed at (113, 585).
	 */
	private Sprite enemyShipA;
	private int[] enemyShipAFrames;

	private Sprite enemyShipB;
	private int[] enemyShipBFrames;

	/**
	 * One Image shared by the three enemyShip sprites, so shipenemy.png is decoded once.
	 */
	private Image shipenemyImage;

	private Sprite rightSmoke;
	public int rightSmokeDelay;
	public int[] rightSmokeFrames;
	public int[] rightSmokeFrames45;

	private Sprite leftSmoke;
	public int[] leftSmokeFrames45;
	public int leftSmokeDelay;
	public int[] leftSmokeFrames;

	private Sprite heliLeft;
	public int heliLeftDelay;
	public int[] heliLeftFrames;
	public int[] heliLeftFrames45;

	/**
	 * Loaded inside getExplosion on the first call that finds explosion still null.
	 */
	private Image explosionImage;

	private Sprite enemy2B;
	private int[] enemy2BFrames;

	/**
	 * One Image shared by the four enemy2 sprites, each cut into 30 by 33 frames.
	 */
	private Image shipenemy2Image;

	private Sprite enemy2A;
	private int[] enemy2AFrames;

	private Sprite enemy2D;
	private int[] enemy2DFrames;

	private Sprite enemy2C;
	private int[] enemy2CFrames;

	private Sprite gunnerC;
	public int gunnerCDelay;
	public int[] gunnerCFrames;
	public int[] gunnerCFrames45;

	/**
	 * Filled by getGunnerB, placed at (104, 285).
	 */
	private Sprite gunnerB;
	public int[] gunnerBFrames45;
	public int gunnerBDelay;
	public int[] gunnerBFrames;

	/**
	 * Filled by getGunnerA, placed at (103, 388).
	 */
	private Sprite gunnerA;
	public int[] gunnerAFrames45;
	public int gunnerADelay;
	public int[] gunnerAFrames;

	/**
	 * Filled by getGunnerF, placed at (119, 165).
	 */
	private Sprite gunnerF;
	public int gunnerFDelay;
	public int[] gunnerFFrames;
	public int[] gunnerFFrames45;

	/**
	 * Filled by getTurretL, placed at (38, 532).
	 */
	private Sprite turretL;
	public int turretLDelay;
	public int[] turretLFrames;
	public int[] turretLFrames45;

	/**
	 * Filled by getTurretR, placed at (106, 497).
	 */
	private Sprite turretR;
	public int turretRDelay;
	public int[] turretRFrames;
	public int[] turretRFrames45;

	private Sprite flyerTopL;
	public int[] flyerTopLFrames45;
	public int flyerTopLDelay;
	public int[] flyerTopLFrames;

	/**
	 * Filled by getFlyerTopR, placed at (40, 434).
	 */
	private Sprite flyerTopR;
	public int flyerTopRDelay;
	public int[] flyerTopRFrames;
	public int[] flyerTopRFrames45;

	/**
	 * The fourteen boss sprites, A to N, are each built by the getter of the same letter: one 16
	 * by 16 sprite per letter on the ninja sheet, started on its {0,1} field.
	 */
	private Sprite bossI;
	public int[] bossIFrames45;
	public int bossIDelay;
	public int[] bossIFrames;

	private Sprite bossH;
	public int[] bossHFrames45;
	public int bossHDelay;
	public int[] bossHFrames;

	private Sprite bossK;
	public int[] bossKFrames45;
	public int bossKDelay;
	public int[] bossKFrames;

	private Sprite bossJ;
	public int[] bossJFrames45;
	public int bossJDelay;
	public int[] bossJFrames;

	private Sprite bossM;
	public int[] bossMFrames45;
	public int bossMDelay;
	public int[] bossMFrames;

	private Image shipImage;
	/**
	 * The only sprite started on {4,5} rather than {0,1}. ship.png must hold at least six 16 by 16
	 * frames for shipFrames to be accepted.
	 */
	private Sprite ship;
	public int[] shipFrames23;
	public int shipDelay;
	public int[] shipFrames;
	public int[] shipFrames01;

	private Sprite bossL;
	public int[] bossLFrames45;
	public int bossLDelay;
	public int[] bossLFrames;

	private Sprite bossN;
	public int[] bossNFrames45;
	public int bossNDelay;
	public int[] bossNFrames;

	private Sprite bossA;
	public int[] bossAFrames45;
	public int bossADelay;
	public int[] bossAFrames;

	private Sprite bossC;
	public int[] bossCFrames45;
	public int bossCDelay;
	public int[] bossCFrames;

	private Sprite bossB;
	public int[] bossBFrames45;
	public int bossBDelay;
	public int[] bossBFrames;

	private Sprite bossE;
	public int[] bossEFrames45;
	public int bossEDelay;
	public int[] bossEFrames;

	private Sprite bossD;
	public int[] bossDFrames45;
	public int bossDDelay;
	public int[] bossDFrames;

	/**
	 * Filled by getBombFall, placed at (123, 497).
	 */
	private Sprite bombFall;
	public int[] bombFallFrames45;
	public int bombFallDelay;
	public int[] bombFallFrames;

	private Sprite bossG;
	public int[] bossGFrames45;
	public int bossGDelay;
	public int[] bossGFrames;

	private Sprite bossF;
	public int[] bossFFrames45;
	public int bossFDelay;
	public int[] bossFFrames;

	/**
	 * Sheet for the mermisi sprites. Its 8 by 6 frames differ from the 6 by 8 frames cut from
	 * topmermisidikeyImage, so the two sheets are not interchangeable.
	 */
	private Image topmermisiImage;

	/**
	 * The four key sprites cut topmermisidikey.png into 6 by 8 frames and are each held on frame
	 * 0.
	 */
	private Sprite keyD;
	private int[] keyDFrames;

	private Sprite keyC;
	private int[] keyCFrames;

	private Sprite keyB;
	private int[] keyBFrames;

	private Sprite keyA;
	private int[] keyAFrames;

	private Image topmermisidikeyImage;

	private Image gameoverImage;

	/**
	 * Shows one 76 by 100 frame of gameover.png through the single-entry sequence {0}.
	 */
	private Sprite gameOver;
	private int[] gameOverFrames;

	private Sprite mermisiLeft;
	private int[] mermisiLeftFrames;

	/**
	 * Sheet shared by most 16 by 16 sprites. All of them draw from this one Image, so
	 * ninja_tiles.png is decoded once no matter how many getters run.
	 */
	private Image ninjaImage;

	/**
	 * Sets only plain arrays and ints, so construction loads no resource and cannot throw
	 * IOException. The getters read these fields later, so every sequence a getter installs is
	 * already filled when it runs.
	 */
	public GameField()
	{
		// Several of the sequences below are built but never stored.
		int[] tiles71To75 = {71, 72, 73, 74, 75};
		int[] sideShotLFrames23 = {2, 3};
		sideShotLFrames45 = new int[]{4,5};
		// Every Delay field in this constructor is given the same value, 200.
		sideShotLDelay = 200;
		sideShotLFrames = new int[]{0,1};
		int[] sideShotLFrames67 = {6, 7};
		// Five entries of frame 0: the sprite keeps the same picture for five nextFrame steps and
		// then wraps back to the first entry. The other {0,0,0,0,0} sequences below behave the
		// same way.
		enemyShipCFrames = new int[]{0,0,0,0,0};
		skorTitleFrames = new int[]{0,0,0,0,0};
		gameCompletedFrames = new int[]{0,0,0,0,0};
		sideShotRFrames45 = new int[]{4,5};
		sideShotRDelay = 200;
		sideShotRFrames = new int[]{0,1};
		int[] sideShotRFrames23 = {2, 3};
		int[] sideShotRFrames67 = {6, 7};
		// Frames 0 to 24 each appear twice, 50 entries in all, so each picture lasts two nextFrame
		// calls. Frame 12, for example, sits at entries 24 and 25. explosion.png must hold at
		// least 25 frames of 15 by 15 or setFrameSequence throws.
		explosionFrames = new int[]{0,0,1,1,2,2,3,3,4,4,5,5,6,6,7,7,8,8,9,9,10,10,11,11,12,12,13,13,14,14,15,15,16,16,17,17,18,18,19,19,20,20,21,21,22,22,23,23,24,24};
		int[] tiles88To91 = {88, 89, 90, 91};
		int[] tiles94To97 = {94, 95, 96, 97};
		int[] tiles100To103 = {100, 101, 102, 103};
		int[] tiles100To103Copy = {100, 101, 102, 103};
		mermisiCenterFrames = new int[]{0,0,0,0,0};
		gunnerEDelay = 200;
		gunnerEFrames = new int[]{0,1};
		gunnerEFrames45 = new int[]{4,5};
		int[] gunnerEFrames67 = {6, 7};
		int[] gunnerEFrames23 = {2, 3};
		mermisiRightFrames = new int[]{0,0,0,0,0};
		gunnerDFrames45 = new int[]{4,5};
		int[] gunnerDFrames67 = {6, 7};
		int[] gunnerDFrames23 = {2, 3};
		gunnerDDelay = 200;
		gunnerDFrames = new int[]{0,1};
		// Steps once through frames 0 to 37, 38 entries, so score.png must hold at least 38 frames
		// of 24 by 24.
		scoreFrames = new int[]{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37};
		enemyShipAFrames = new int[]{0,0,0,0,0};
		enemyShipBFrames = new int[]{0,0,0,0,0};
		rightSmokeDelay = 200;
		rightSmokeFrames = new int[]{0,1};
		int[] rightSmokeFrames67 = {6, 7};
		rightSmokeFrames45 = new int[]{4,5};
		int[] rightSmokeFrames23 = {2, 3};
		leftSmokeFrames45 = new int[]{4,5};
		int[] leftSmokeFrames23 = {2, 3};
		int[] leftSmokeFrames67 = {6, 7};
		leftSmokeDelay = 200;
		leftSmokeFrames = new int[]{0,1};
		heliLeftDelay = 200;
		heliLeftFrames = new int[]{0,1};
		heliLeftFrames45 = new int[]{4,5};
		int[] heliLeftFrames67 = {6, 7};
		int[] heliLeftFrames23 = {2, 3};
		enemy2BFrames = new int[]{0,0,0,0,0};
		enemy2AFrames = new int[]{0,0,0,0,0};
		enemy2DFrames = new int[]{0,0,0,0,0};
		enemy2CFrames = new int[]{0,0,0,0,0};
		int[] gunnerCFrames67 = {6, 7};
		int[] gunnerCFrames23 = {2, 3};
		gunnerCDelay = 200;
		gunnerCFrames = new int[]{0,1};
		gunnerCFrames45 = new int[]{4,5};
		int[] gunnerBFrames23 = {2, 3};
		int[] gunnerBFrames67 = {6, 7};
		gunnerBFrames45 = new int[]{4,5};
		gunnerBDelay = 200;
		gunnerBFrames = new int[]{0,1};
		int[] gunnerAFrames23 = {2, 3};
		int[] gunnerAFrames67 = {6, 7};
		gunnerAFrames45 = new int[]{4,5};
		gunnerADelay = 200;
		gunnerAFrames = new int[]{0,1};
		gunnerFDelay = 200;
		gunnerFFrames = new int[]{0,1};
		gunnerFFrames45 = new int[]{4,5};
		int[] gunnerFFrames67 = {6, 7};
		int[] gunnerFFrames23 = {2, 3};
		turretLDelay = 200;
		turretLFrames = new int[]{0,1};
		turretLFrames45 = new int[]{4,5};
		int[] turretLFrames23 = {2, 3};
		int[] turretLFrames67 = {6, 7};
		turretRDelay = 200;
		turretRFrames = new int[]{0,1};
		turretRFrames45 = new int[]{4,5};
		int[] turretRFrames67 = {6, 7};
		int[] turretRFrames23 = {2, 3};
		int[] flyerTopLFrames23 = {2, 3};
		int[] flyerTopLFrames67 = {6, 7};
		flyerTopLFrames45 = new int[]{4,5};
		flyerTopLDelay = 200;
		flyerTopLFrames = new int[]{0,1};
		int[] flyerTopRFrames23 = {2, 3};
		int[] flyerTopRFrames67 = {6, 7};
		flyerTopRDelay = 200;
		flyerTopRFrames = new int[]{0,1};
		flyerTopRFrames45 = new int[]{4,5};
		bossIFrames45 = new int[]{4,5};
		int[] bossIFrames67 = {6, 7};
		int[] bossIFrames23 = {2, 3};
		bossIDelay = 200;
		bossIFrames = new int[]{0,1};
		bossHFrames45 = new int[]{4,5};
		int[] bossHFrames67 = {6, 7};
		int[] bossHFrames23 = {2, 3};
		bossHDelay = 200;
		bossHFrames = new int[]{0,1};
		bossKFrames45 = new int[]{4,5};
		int[] bossKFrames67 = {6, 7};
		int[] bossKFrames23 = {2, 3};
		bossKDelay = 200;
		bossKFrames = new int[]{0,1};
		bossJFrames45 = new int[]{4,5};
		int[] bossJFrames67 = {6, 7};
		int[] bossJFrames23 = {2, 3};
		bossJDelay = 200;
		bossJFrames = new int[]{0,1};
		int[] bossMFrames23 = {2, 3};
		int[] bossMFrames67 = {6, 7};
		bossMFrames45 = new int[]{4,5};
		bossMDelay = 200;
		bossMFrames = new int[]{0,1};
		shipFrames23 = new int[]{2,3};
		int[] shipFrames67 = {6, 7};
		shipDelay = 200;
		// The ship starts on frames {4,5}. shipFrames01 and shipFrames23 hold the other two pairs
		// of its sheet.
		shipFrames = new int[]{4,5};
		shipFrames01 = new int[]{0,1};
		int[] bossLFrames23 = {2, 3};
		int[] bossLFrames67 = {6, 7};
		bossLFrames45 = new int[]{4,5};
		bossLDelay = 200;
		bossLFrames = new int[]{0,1};
		int[] bossNFrames23 = {2, 3};
		int[] bossNFrames67 = {6, 7};
		bossNFrames45 = new int[]{4,5};
		bossNDelay = 200;
		bossNFrames = new int[]{0,1};
		int[] bossAFrames23 = {2, 3};
		bossAFrames45 = new int[]{4,5};
		int[] bossAFrames67 = {6, 7};
		bossADelay = 200;
		bossAFrames = new int[]{0,1};
		int[] bossCFrames67 = {6, 7};
		bossCFrames45 = new int[]{4,5};
		int[] bossCFrames23 = {2, 3};
		bossCDelay = 200;
		bossCFrames = new int[]{0,1};
		bossBFrames45 = new int[]{4,5};
		int[] bossBFrames23 = {2, 3};
		int[] bossBFrames67 = {6, 7};
		bossBDelay = 200;
		bossBFrames = new int[]{0,1};
		int[] bossEFrames67 = {6, 7};
		bossEFrames45 = new int[]{4,5};
		int[] bossEFrames23 = {2, 3};
		bossEDelay = 200;
		bossEFrames = new int[]{0,1};
		bossDFrames45 = new int[]{4,5};
		int[] bossDFrames23 = {2, 3};
		int[] bossDFrames67 = {6, 7};
		bossDDelay = 200;
		bossDFrames = new int[]{0,1};
		bombFallFrames45 = new int[]{4,5};
		bombFallDelay = 200;
		bombFallFrames = new int[]{0,1};
		int[] bombFallFrames67 = {6, 7};
		int[] bombFallFrames23 = {2, 3};
		bossGFrames45 = new int[]{4,5};
		int[] bossGFrames67 = {6, 7};
		int[] bossGFrames23 = {2, 3};
		bossGDelay = 200;
		bossGFrames = new int[]{0,1};
		bossFFrames45 = new int[]{4,5};
		int[] bossFFrames23 = {2, 3};
		int[] bossFFrames67 = {6, 7};
		bossFDelay = 200;
		bossFFrames = new int[]{0,1};
		keyDFrames = new int[]{0,0,0,0,0};
		keyCFrames = new int[]{0,0,0,0,0};
		keyBFrames = new int[]{0,0,0,0,0};
		keyAFrames = new int[]{0,0,0,0,0};
		// A one-entry sequence. nextFrame wraps straight back to frame 0, so the game-over picture
		// never changes.
		gameOverFrames = new int[]{0};
		mermisiLeftFrames = new int[]{0,0,0,0,0};
	}

	/**
	 * Builds every placed layer through its getter, positions it and appends it. LayerManager
	 * draws index 0 nearest the viewer, so keyB, appended first, is on top and topMap, appended
	 * last, is the backdrop. An IOException from any getter stops the method part way, with the
	 * earlier layers already appended. A second call re-appends the same objects; append removes a
	 * layer that is already present before adding it again.
	 */
	public final void placeSprites(LayerManager layermanager) throws IOException {

        // Positions are world coordinates shared with the two maps. The maps sit at (0, 0) and
        // span 320 by 624 pixels (20 columns and 39 rows of 16), and every position here lies
        // inside that area.
        this.getKeyB().setPosition(294, 164);
        this.getKeyB().setVisible(true);
        layermanager.append(this.getKeyB());

        // The enemy2 sprites are 30 by 33. enemy2B at (282, 131) reaches x 312, still inside the
        // 320-pixel map width.
        this.getEnemy2B().setPosition(282, 131);
        this.getEnemy2B().setVisible(true);
        layermanager.append(this.getEnemy2B());

        this.getEnemy2C().setPosition(249, 3);
        this.getEnemy2C().setVisible(true);
        layermanager.append(this.getEnemy2C());

        this.getEnemy2D().setPosition(282, 416);
        this.getEnemy2D().setVisible(true);
        layermanager.append(this.getEnemy2D());
        this.getEnemy2A().setPosition(249, 275);
        this.getEnemy2A().setVisible(true);
        layermanager.append(this.getEnemy2A());

        // enemyShipC at (274, 583) with a 31 by 20 frame reaches (305, 603), inside the map's
        // 624-pixel height.
        this.getEnemyShipC().setPosition(274, 583);
        this.getEnemyShipC().setVisible(true);
        layermanager.append(this.getEnemyShipC());

        this.getEnemyShipB().setPosition(193, 16);
        this.getEnemyShipB().setVisible(true);
        layermanager.append(this.getEnemyShipB());

        this.getEnemyShipA().setPosition(113, 585);
        this.getEnemyShipA().setVisible(true);
        layermanager.append(this.getEnemyShipA());

        // The ship is appended ninth, so it draws beneath the keyB, enemy2 and enemyShip sprites
        // added before it and above every layer added after.
        this.getShip().setPosition(32, 13);
        this.getShip().setVisible(true);
        layermanager.append(this.getShip());

        this.getKeyD().setPosition(293, 451);
        this.getKeyD().setVisible(true);
        layermanager.append(this.getKeyD());

        this.getKeyC().setPosition(261, 35);
        this.getKeyC().setVisible(true);
        layermanager.append(this.getKeyC());

        this.getKeyA().setPosition(261, 308);
        this.getKeyA().setVisible(true);
        layermanager.append(this.getKeyA());

        // The bosses are placed in pairs sharing a y value. bossM spans x 185 to 200 and bossN
        // starts at 202, leaving a one-pixel gap between them.
        this.getBossN().setPosition(202, 588);
        this.getBossN().setVisible(true);
        layermanager.append(this.getBossN());
        this.getBossM().setPosition(185, 588);
        this.getBossM().setVisible(true);
        layermanager.append(this.getBossM());
        this.getBossL().setPosition(202, 526);
        this.getBossL().setVisible(true);
        layermanager.append(this.getBossL());
        this.getBossK().setPosition(186, 525);
        this.getBossK().setVisible(true);
        layermanager.append(this.getBossK());
        this.getBossJ().setPosition(202, 449);
        this.getBossJ().setVisible(true);
        layermanager.append(this.getBossJ());
        this.getBossI().setPosition(185, 449);
        this.getBossI().setVisible(true);
        layermanager.append(this.getBossI());
        this.getBossH().setPosition(198, 341);
        this.getBossH().setVisible(true);
        layermanager.append(this.getBossH());
        this.getBossG().setPosition(185, 341);
        this.getBossG().setVisible(true);
        layermanager.append(this.getBossG());
        this.getBossF().setPosition(203, 233);
        this.getBossF().setVisible(true);
        layermanager.append(this.getBossF());
        this.getBossE().setPosition(185, 232);
        this.getBossE().setVisible(true);
        layermanager.append(this.getBossE());
        this.getBossD().setPosition(201, 122);
        this.getBossD().setVisible(true);
        layermanager.append(this.getBossD());
        this.getBossC().setPosition(186, 122);
        this.getBossC().setVisible(true);
        layermanager.append(this.getBossC());
        this.getBossB().setPosition(120, 69);
        this.getBossB().setVisible(true);
        layermanager.append(this.getBossB());
        this.getBossA().setPosition(104, 69);
        this.getBossA().setVisible(true);
        layermanager.append(this.getBossA());
        // An 8 by 6 sprite from topmermisi.png, placed near the bottom edge at y 593.
        this.getMermisiCenter().setPosition(266, 593);
        this.getMermisiCenter().setVisible(true);
        layermanager.append(this.getMermisiCenter());
        this.getMermisiRight().setPosition(186, 27);
        this.getMermisiRight().setVisible(true);
        layermanager.append(this.getMermisiRight());
        this.getMermisiLeft().setPosition(103, 594);
        this.getMermisiLeft().setVisible(true);
        layermanager.append(this.getMermisiLeft());
        this.getGunnerF().setPosition(119, 165);
        this.getGunnerF().setVisible(true);
        layermanager.append(this.getGunnerF());
        this.getGunnerE().setPosition(122, 285);
        this.getGunnerE().setVisible(true);
        layermanager.append(this.getGunnerE());
        this.getGunnerD().setPosition(103, 166);
        this.getGunnerD().setVisible(true);
        layermanager.append(this.getGunnerD());
        this.getGunnerC().setPosition(121, 388);
        this.getGunnerC().setVisible(true);
        layermanager.append(this.getGunnerC());
        this.getGunnerB().setPosition(104, 285);
        this.getGunnerB().setVisible(true);
        layermanager.append(this.getGunnerB());
        this.getGunnerA().setPosition(103, 388);
        this.getGunnerA().setVisible(true);
        layermanager.append(this.getGunnerA());
        this.getLeftSmoke().setPosition(25, 215);
        this.getLeftSmoke().setVisible(true);
        layermanager.append(this.getLeftSmoke());
        this.getRightSmoke().setPosition(40, 215);
        this.getRightSmoke().setVisible(true);
        layermanager.append(this.getRightSmoke());
        this.getHeliLeft().setPosition(23, 322);
        this.getHeliLeft().setVisible(true);
        layermanager.append(this.getHeliLeft());
        this.getSideShotL().setPosition(40, 322);
        this.getSideShotL().setVisible(true);
        layermanager.append(this.getSideShotL());
        this.getSideShotR().setPosition(24, 434);
        this.getSideShotR().setVisible(true);
        layermanager.append(this.getSideShotR());
        this.getFlyerTopR().setPosition(40, 434);
        this.getFlyerTopR().setVisible(true);
        layermanager.append(this.getFlyerTopR());
        this.getFlyerTopL().setPosition(22, 531);
        this.getFlyerTopL().setVisible(true);
        layermanager.append(this.getFlyerTopL());
        this.getTurretL().setPosition(38, 532);
        this.getTurretL().setVisible(true);
        layermanager.append(this.getTurretL());
        this.getTurretR().setPosition(106, 497);
        this.getTurretR().setVisible(true);
        layermanager.append(this.getTurretR());
        this.getBombFall().setPosition(123, 497);
        this.getBombFall().setVisible(true);
        layermanager.append(this.getBombFall());
        // Appended before topMap, so bottomMap draws over it. Its 0 cells are left empty by
        // TiledLayer, and topMap shows through there. Both maps sit at the origin, so their cells
        // line up one to one.
        this.getBottomMap().setPosition(0, 0);
        this.getBottomMap().setVisible(true);
        layermanager.append(this.getBottomMap());
        // The 15 by 15 explosion sprite. Appended between the maps, it shows over topMap but under
        // any non-empty bottomMap cell.
        this.getExplosion().setPosition(38,97);
        this.getExplosion().setVisible(true);
         layermanager.append(this.getExplosion());
        // Appended last, so it is drawn behind every other layer.
        this.getTopMap().setPosition(0, 0);
        this.getTopMap().setVisible(true);
        layermanager.append(this.getTopMap());
    }

	/**
	 * Image.createImage throws IOException when the resource is missing. The field then stays
	 * null, so the next call tries to load it again.
	 */
	private  Image getTopviewImage() throws IOException {
		if (topviewImage == null) {
			topviewImage =  Image.createImage("/topview_tiles.png");
		}
		return topviewImage;
	}

	/**
	 * Returns the cached layer, or builds it on first call as 20 columns by 39 rows of 16 by 16
	 * cells, which is 320 by 624 pixels.
	 */
	public  TiledLayer getTopMap() throws IOException {
		int gridx = 20;
		int gridy = 39;
		// Each inner array is one map row, from top to bottom. Tile indexes count from 1 into the
		// sheet, and an index beyond the sheet's tile count makes setCell throw. The copy loop
		// expects 39 rows of at least 20 entries.
		int tiles[][] = {    {16,44,31,32,16, 16,44,31,31,31,31,31,31,32,16, 16,44,31,32,16},
{16,47,59,48,16, 16,47,72,72,72,72,72,72,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,71,71,71,71,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,61,64,64,60,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
{16,47,59,48,16, 16,47,59,48,16,16,47,59,48,16, 16,47,59,48,16},
		{16,47,59,63,31, 31,62,59,48,16,16,47,59,63,31, 31,62,59,48,16},
		{16,47,59,73,73, 73,73,59,48,16,16,47,59,73,73, 73,73,59,48,16},
		{16,46,64,64,64, 64,64,64,45,16, 16,46,64,64,64, 64,64,64,45,16}
		};

		// The grid literal is rebuilt on every call but copied only while topMap is still null.
		// Later calls return the same layer, including any cells changed on it since.
		if (topMap == null) {
			topMap = new TiledLayer(gridx, gridy, getTopviewImage(), 16, 16);
			for (int i = 0; i < gridy; i++) {
				for (int j = 0; j < gridx; j++) {
					// setCell takes column then row, so tiles[i][j] lands at column j, row i.
					// tiles[0][1], which is 44, becomes the cell in column 1 of the top row.
					topMap.setCell(j, i, tiles[i][j]);
				}
			}
		}
		return topMap;
	}

	/**
	 * Built the same way as getTopMap, with the same 20 by 39 size, so the two layers cover the
	 * same pixels.
	 */
	public  TiledLayer getBottomMap() throws IOException {
		int gridx = 20;
		int gridy = 39;
		// A 0 entry leaves that cell empty. Because this layer is stacked above topMap, those
		// empty cells are where topMap is seen. There must still be 39 rows of 20 entries, or the
		// copy loop indexes past an array.
		int tiles[][] = {{41,00,00,00,11,11,00,00,00,00,00,00,00,00,11,11,00,00,00,41},
{42,00,00,00,11,11,00,00,00,00,00,00,00,00,11,11,00,00,00,42},
    {42,00,00,00,9,9,00,00,00,00,00,00,00,00,9,9,00,00,00,42},
    {42,00,00,00,9,9,00,00,00,00,00,00,00,00,9,9,00,00,00,42},

    {42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
    {42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
    {42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
    {42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,47,00,00,42},
{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,48,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,47,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},
{42,00,00,00,9,9,00,00,00,10,10,00,00,00,9,9,00,00,00,42},

{42,00,00,00,11,11,00,00,00,10,10,00,00,00,11,11,00,00,48,42},




{42,00,00,00,00,00,00,00,00,10,10,00,00,00,00,00,00,00,00,42},

{42,00,00,00,00,00,00,00,00,10,10,00,00,00,00,00,00,00,00,42},

{43,00,00,00,00,00,00,00,00,10,10,00,00,00,00,00,00,00,00,43}
};

		if (bottomMap == null) {
			// Cut from the same sheet as topMap, so a tile number means the same image in both
			// grids.
			bottomMap = new TiledLayer(gridx, gridy, getTopviewImage(), 16, 16);
			for (int i = 0; i < gridy; i++) {
				for (int j = 0; j < gridx; j++) {
					bottomMap.setCell(j, i, tiles[i][j]);
				}
			}
		}
		return bottomMap;
	}

	/**
	 * Shared by all ninja-sheet sprites. If loading fails, the field stays null and each later
	 * getter retries the load.
	 */
	private  Image getNinjaImage() throws IOException {
		if (ninjaImage == null) {
			ninjaImage =  Image.createImage("/ninja_tiles.png");
		}
		return ninjaImage;
	}

	/**
	 * On first call, cuts the shared ninja sheet into 16 by 16 frames and starts the sprite on
	 * rightSmokeFrames. The Sprite constructor needs the sheet's width and height to be multiples
	 * of 16.
	 */
	public  Sprite getRightSmoke() throws IOException {
		if (rightSmoke == null) {
			rightSmoke = new Sprite(getNinjaImage(), 16, 16);
			rightSmoke.setFrameSequence(rightSmokeFrames);
		}
		return rightSmoke;
	}

	/**
	 * Same form as getRightSmoke, started on leftSmokeFrames, {0,1}.
	 */
	public  Sprite getLeftSmoke() throws IOException {
		if (leftSmoke == null) {
			leftSmoke = new Sprite(getNinjaImage(), 16, 16);
			leftSmoke.setFrameSequence(leftSmokeFrames);
		}
		return leftSmoke;
	}

	/**
	 * Same form, started on heliLeftFrames. Placed at (23, 322) next to sideShotL.
	 */
	public  Sprite getHeliLeft() throws IOException {
		if (heliLeft == null) {
			heliLeft = new Sprite(getNinjaImage(), 16, 16);
			heliLeft.setFrameSequence(heliLeftFrames);
		}
		return heliLeft;
	}

	/**
	 * Same form, started on sideShotLFrames, {0,1}.
	 */
	public  Sprite getSideShotL() throws IOException {
		if (sideShotL == null) {
			sideShotL = new Sprite(getNinjaImage(), 16, 16);
			sideShotL.setFrameSequence(sideShotLFrames);
		}
		return sideShotL;
	}

	/**
	 * Same form, started on sideShotRFrames.
	 */
	public  Sprite getSideShotR() throws IOException {
		if (sideShotR == null) {
			sideShotR = new Sprite(getNinjaImage(), 16, 16);
			sideShotR.setFrameSequence(sideShotRFrames);
		}
		return sideShotR;
	}

	/**
	 * Builds and caches the flyerTopR field from flyerTopRFrames.
	 */
	public  Sprite getFlyerTopR() throws IOException {
		if (flyerTopR == null) {
			flyerTopR = new Sprite(getNinjaImage(), 16, 16);
			flyerTopR.setFrameSequence(flyerTopRFrames);
		}
		return flyerTopR;
	}

	/**
	 * Same ninja-sheet form, started on flyerTopLFrames.
	 */
	public  Sprite getFlyerTopL() throws IOException {
		if (flyerTopL == null) {
			flyerTopL = new Sprite(getNinjaImage(), 16, 16);
			flyerTopL.setFrameSequence(flyerTopLFrames);
		}
		return flyerTopL;
	}

	/**
	 * Builds and caches the turretL field with turretLFrames.
	 */
	public  Sprite getTurretL() throws IOException {
		if (turretL == null) {
			turretL = new Sprite(getNinjaImage(), 16, 16);
			turretL.setFrameSequence(turretLFrames);
		}
		return turretL;
	}

	/**
	 * Builds and caches the turretR field with turretRFrames.
	 */
	public  Sprite getTurretR() throws IOException {
		if (turretR == null) {
			turretR = new Sprite(getNinjaImage(), 16, 16);
			turretR.setFrameSequence(turretRFrames);
		}
		return turretR;
	}

	/**
	 * Builds and caches the bombFall field with bombFallFrames.
	 */
	public  Sprite getBombFall() throws IOException {
		if (bombFall == null) {
			bombFall = new Sprite(getNinjaImage(), 16, 16);
			bombFall.setFrameSequence(bombFallFrames);
		}
		return bombFall;
	}

	/**
	 * Loads explosion.png only when both the sprite and its image are still null, then cuts it
	 * into 15 by 15 frames. Both image sides must therefore be multiples of 15.
	 */
	public  Sprite getExplosion() throws IOException {
		if (explosion == null) {
			if (explosionImage == null) {
				explosionImage =  Image.createImage("/explosion.png");
			}
			explosion = new Sprite(explosionImage, 15, 15);
			explosion.setFrameSequence(explosionFrames);
		}
		return explosion;
	}

	/**
	 * Builds and caches the gunnerA field with gunnerAFrames.
	 */
	public  Sprite getGunnerA() throws IOException {
		if (gunnerA == null) {
			gunnerA = new Sprite(getNinjaImage(), 16, 16);
			gunnerA.setFrameSequence(gunnerAFrames);
		}
		return gunnerA;
	}

	/**
	 * Builds and caches the gunnerB field with gunnerBFrames.
	 */
	public  Sprite getGunnerB() throws IOException {
		if (gunnerB == null) {
			gunnerB = new Sprite(getNinjaImage(), 16, 16);
			gunnerB.setFrameSequence(gunnerBFrames);
		}
		return gunnerB;
	}

	/**
	 * Builds and caches the gunnerC field with gunnerCFrames.
	 */
	public  Sprite getGunnerC() throws IOException {
		if (gunnerC == null) {
			gunnerC = new Sprite(getNinjaImage(), 16, 16);
			gunnerC.setFrameSequence(gunnerCFrames);
		}
		return gunnerC;
	}

	/**
	 * Builds and caches the gunnerD field with gunnerDFrames.
	 */
	public  Sprite getGunnerD() throws IOException {
		if (gunnerD == null) {
			gunnerD = new Sprite(getNinjaImage(), 16, 16);
			gunnerD.setFrameSequence(gunnerDFrames);
		}
		return gunnerD;
	}

	/**
	 * Builds and caches the gunnerE field with gunnerEFrames.
	 */
	public  Sprite getGunnerE() throws IOException {
		if (gunnerE == null) {
			gunnerE = new Sprite(getNinjaImage(), 16, 16);
			gunnerE.setFrameSequence(gunnerEFrames);
		}
		return gunnerE;
	}

	/**
	 * Builds and caches the gunnerF field with gunnerFFrames.
	 */
	public  Sprite getGunnerF() throws IOException {
		if (gunnerF == null) {
			gunnerF = new Sprite(getNinjaImage(), 16, 16);
			gunnerF.setFrameSequence(gunnerFFrames);
		}
		return gunnerF;
	}

	/**
	 * Cuts topmermisi.png into 8 by 6 frames. The mermisiLeftFrames sequence keeps the sprite on
	 * frame 0.
	 */
	public  Sprite getMermisiLeft() throws IOException {
		if (mermisiLeft == null) {
			mermisiLeft = new Sprite(getTopmermisiImage(), 8, 6);
			mermisiLeft.setFrameSequence(mermisiLeftFrames);
		}
		return mermisiLeft;
	}

	/**
	 * Loads topmermisi.png once for the three mermisi sprites.
	 */
	private  Image getTopmermisiImage() throws IOException {
		if (topmermisiImage == null) {
			topmermisiImage =  Image.createImage("/topmermisi.png");
		}
		return topmermisiImage;
	}

	/**
	 * Builds and caches the mermisiRight field on the shared topmermisi sheet.
	 */
	public  Sprite getMermisiRight() throws IOException {
		if (mermisiRight == null) {
			mermisiRight = new Sprite(getTopmermisiImage(), 8, 6);
			mermisiRight.setFrameSequence(mermisiRightFrames);
		}
		return mermisiRight;
	}

	/**
	 * Same 8 by 6 sheet and five-entry frame-0 sequence as the other mermisi sprites.
	 */
	public  Sprite getMermisiCenter() throws IOException {
		if (mermisiCenter == null) {
			mermisiCenter = new Sprite(getTopmermisiImage(), 8, 6);
			mermisiCenter.setFrameSequence(mermisiCenterFrames);
		}
		return mermisiCenter;
	}

	/**
	 * Boss getters A to N share one form. The first call builds a 16 by 16 sprite from the ninja
	 * sheet with the boss's {0,1} sequence, and later calls return that object.
	 */
	public  Sprite getBossA() throws IOException {
		if (bossA == null) {
			bossA = new Sprite(getNinjaImage(), 16, 16);
			bossA.setFrameSequence(bossAFrames);
		}
		return bossA;
	}

	public  Sprite getBossB() throws IOException {
		if (bossB == null) {
			bossB = new Sprite(getNinjaImage(), 16, 16);
			bossB.setFrameSequence(bossBFrames);
		}
		return bossB;
	}

	public  Sprite getBossC() throws IOException {
		if (bossC == null) {
			bossC = new Sprite(getNinjaImage(), 16, 16);
			bossC.setFrameSequence(bossCFrames);
		}
		return bossC;
	}

	public  Sprite getBossD() throws IOException {
		if (bossD == null) {
			bossD = new Sprite(getNinjaImage(), 16, 16);
			bossD.setFrameSequence(bossDFrames);
		}
		return bossD;
	}

	public  Sprite getBossE() throws IOException {
		if (bossE == null) {
			bossE = new Sprite(getNinjaImage(), 16, 16);
			bossE.setFrameSequence(bossEFrames);
		}
		return bossE;
	}

	public  Sprite getBossF() throws IOException {
		if (bossF == null) {
			bossF = new Sprite(getNinjaImage(), 16, 16);
			bossF.setFrameSequence(bossFFrames);
		}
		return bossF;
	}

	public  Sprite getBossG() throws IOException {
		if (bossG == null) {
			bossG = new Sprite(getNinjaImage(), 16, 16);
			bossG.setFrameSequence(bossGFrames);
		}
		return bossG;
	}

	/**
	 * bossH is placed at (198, 341), overlapping bossG at x 185 by three pixels.
	 */
	public  Sprite getBossH() throws IOException {
		if (bossH == null) {
			bossH = new Sprite(getNinjaImage(), 16, 16);
			bossH.setFrameSequence(bossHFrames);
		}
		return bossH;
	}

	public  Sprite getBossI() throws IOException {
		if (bossI == null) {
			bossI = new Sprite(getNinjaImage(), 16, 16);
			bossI.setFrameSequence(bossIFrames);
		}
		return bossI;
	}

	public  Sprite getBossJ() throws IOException {
		if (bossJ == null) {
			bossJ = new Sprite(getNinjaImage(), 16, 16);
			bossJ.setFrameSequence(bossJFrames);
		}
		return bossJ;
	}

	public  Sprite getBossK() throws IOException {
		if (bossK == null) {
			bossK = new Sprite(getNinjaImage(), 16, 16);
			bossK.setFrameSequence(bossKFrames);
		}
		return bossK;
	}

	public  Sprite getBossL() throws IOException {
		if (bossL == null) {
			bossL = new Sprite(getNinjaImage(), 16, 16);
			bossL.setFrameSequence(bossLFrames);
		}
		return bossL;
	}

	public  Sprite getBossM() throws IOException {
		if (bossM == null) {
			bossM = new Sprite(getNinjaImage(), 16, 16);
			bossM.setFrameSequence(bossMFrames);
		}
		return bossM;
	}

	/**
	 * bossN is placed first among the bosses, so it draws above the other thirteen.
	 */
	public  Sprite getBossN() throws IOException {
		if (bossN == null) {
			bossN = new Sprite(getNinjaImage(), 16, 16);
			bossN.setFrameSequence(bossNFrames);
		}
		return bossN;
	}

	/**
	 * Loads topmermisidikey.png once for the four key sprites.
	 */
	private  Image getTopmermisidikeyImage() throws IOException {
		if (topmermisidikeyImage == null) {
			topmermisidikeyImage =  Image.createImage("/topmermisidikey.png");
		}
		return topmermisidikeyImage;
	}

	/**
	 * Cuts 6 by 8 frames, the transpose of the mermisi size, so the sheet's width must be a
	 * multiple of 6 and its height a multiple of 8.
	 */
	public  Sprite getKeyA() throws IOException {
		if (keyA == null) {
			keyA = new Sprite(getTopmermisidikeyImage(), 6, 8);
			keyA.setFrameSequence(keyAFrames);
		}
		return keyA;
	}

	/**
	 * keyB is appended first by placeSprites, so it draws above every other layer.
	 */
	public  Sprite getKeyB() throws IOException {
		if (keyB == null) {
			keyB = new Sprite(getTopmermisidikeyImage(), 6, 8);
			keyB.setFrameSequence(keyBFrames);
		}
		return keyB;
	}

	public  Sprite getKeyC() throws IOException {
		if (keyC == null) {
			keyC = new Sprite(getTopmermisidikeyImage(), 6, 8);
			keyC.setFrameSequence(keyCFrames);
		}
		return keyC;
	}

	public  Sprite getKeyD() throws IOException {
		if (keyD == null) {
			keyD = new Sprite(getTopmermisidikeyImage(), 6, 8);
			keyD.setFrameSequence(keyDFrames);
		}
		return keyD;
	}

	/**
	 * Loads score.png only when both the sprite and its image are null, then cuts 24 by 24 frames.
	 * placeSprites does not append this sprite.
	 */
	public  Sprite getScore() throws IOException {
		if (score == null) {
			if (scoreImage == null) {
				scoreImage =  Image.createImage("/score.png");
			}
			score = new Sprite(scoreImage, 24, 24);
			score.setFrameSequence(scoreFrames);
		}
		return score;
	}

	/**
	 * Cuts one 76 by 100 frame set from gameover.png; placeSprites does not append it.
	 */
	public  Sprite getGameOver() throws IOException {
		if (gameOver == null) {
			if (gameoverImage == null) {
				gameoverImage =  Image.createImage("/gameover.png");
			}
			gameOver = new Sprite(gameoverImage, 76, 100);
			gameOver.setFrameSequence(gameOverFrames);
		}
		return gameOver;
	}

	/**
	 * Same frame size and lazy form as getGameOver, with its own image field.
	 */
	public  Sprite getGameCompleted() throws IOException {
		if (gameCompleted == null) {
			if (gameCompletedImage == null) {
				gameCompletedImage =  Image.createImage("/gamecompleted.png");
			}
			gameCompleted = new Sprite(gameCompletedImage, 76, 100);
			gameCompleted.setFrameSequence(gameCompletedFrames);
		}
		return gameCompleted;
	}

	/**
	 * Cuts skor_title.png into 50 by 15 frames on the first call.
	 */
	public  Sprite getSkorTitle() throws IOException {
		if (skorTitle == null) {
			if (skorTitleImage == null) {
				skorTitleImage =  Image.createImage("/skor_title.png");
			}
			skorTitle = new Sprite(skorTitleImage, 50, 15);
			skorTitle.setFrameSequence(skorTitleFrames);
		}
		return skorTitle;
	}

	/**
	 * Loads ship.png inline on the first call and starts the sprite on shipFrames, {4,5}, so the
	 * sheet needs at least six 16 by 16 frames.
	 */
	public  Sprite getShip() throws IOException {
		if (ship == null) {
			if (shipImage == null) {
				shipImage =  Image.createImage("/ship.png");
			}
			ship = new Sprite(shipImage, 16, 16);
			ship.setFrameSequence(shipFrames);
		}
		return ship;
	}

	/**
	 * Loads shipenemy.png once for all three enemyShip sprites.
	 */
	private  Image getShipenemyImage() throws IOException {
		if (shipenemyImage == null) {
			shipenemyImage =  Image.createImage("/shipenemy.png");
		}
		return shipenemyImage;
	}

	/**
	 * Builds and caches the enemyShipA field with 31 by 20 frames, held on frame 0.
	 */
	public  Sprite getEnemyShipA() throws IOException {
		if (enemyShipA == null) {
			enemyShipA = new Sprite(getShipenemyImage(), 31, 20);
			enemyShipA.setFrameSequence(enemyShipAFrames);
		}
		return enemyShipA;
	}

	public  Sprite getEnemyShipB() throws IOException {
		if (enemyShipB == null) {
			enemyShipB = new Sprite(getShipenemyImage(), 31, 20);
			enemyShipB.setFrameSequence(enemyShipBFrames);
		}
		return enemyShipB;
	}

	public  Sprite getEnemyShipC() throws IOException {
		if (enemyShipC == null) {
			enemyShipC = new Sprite(getShipenemyImage(), 31, 20);
			enemyShipC.setFrameSequence(enemyShipCFrames);
		}
		return enemyShipC;
	}

	private  Image getShipenemy2Image() throws IOException {
		if (shipenemy2Image == null) {
			shipenemy2Image =  Image.createImage("/shipenemy2.png");
		}
		return shipenemy2Image;
	}

	/**
	 * The enemy2 getters share one form: 30 by 33 frames from shipenemy2.png, held on frame 0 by a
	 * five-entry sequence.
	 */
	public  Sprite getEnemy2A() throws IOException {
		if (enemy2A == null) {
			enemy2A = new Sprite(getShipenemy2Image(), 30, 33);
			enemy2A.setFrameSequence(enemy2AFrames);
		}
		return enemy2A;
	}

	public  Sprite getEnemy2B() throws IOException {
		if (enemy2B == null) {
			enemy2B = new Sprite(getShipenemy2Image(), 30, 33);
			enemy2B.setFrameSequence(enemy2BFrames);
		}
		return enemy2B;
	}

	public  Sprite getEnemy2C() throws IOException {
		if (enemy2C == null) {
			enemy2C = new Sprite(getShipenemy2Image(), 30, 33);
			enemy2C.setFrameSequence(enemy2CFrames);
		}
		return enemy2C;
	}

	public  Sprite getEnemy2D() throws IOException {
		if (enemy2D == null) {
			enemy2D = new Sprite(getShipenemy2Image(), 30, 33);
			enemy2D.setFrameSequence(enemy2DFrames);
		}
		return enemy2D;
	}

}
