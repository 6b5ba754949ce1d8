/*
 * Checks the canvas's blocking, sprite animation, cannonball movers, frame task and view scrolling
 * one piece at a time against a single canvas built in the test JVM, so its fields and
 * package-private methods can be reached directly. The tests share that one canvas, and what a
 * test changes on it stays for the next. The sleeps give the animator and the canvas's own movers
 * time to take a few steps; the asserts check the direction of travel, not exact positions.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The rules the game's jobs rest on, on a canvas built as Start builds it, without its game loop.
 * MicroEmulator runs the MIDlet from the tests' own class loader here, so the tests can reach the
 * game's package-private classes.
 */
public class GameRulesTest {

    private static NinjaGameCanvas canvas;

    @BeforeClass
    public static void buildCanvas() {
        // Loading the MIDlet through the system class loader lets the cast to VisualMIDlet below
        // succeed.
        Headless.main(new String[] {"--usesystemclassloader", "game.VisualMIDlet"});
        // Built here rather than through the menu's Start, so no game loop runs; only what the
        // constructor sets going moves the sprites.
        canvas = new NinjaGameCanvas((VisualMIDlet) MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void isBlockedByACollisionTileAndByEachMapEdge() {
        Sprite sprite = sprite();
        // At x 20 the 16 px sprite spans x 20 to 35, clear of the wall tiles that start at x 64.
        sprite.setPosition(20, 100);
        assertFalse("inside the first corridor", canvas.isBlocked(sprite));
        // Spanning x 50 to 65 puts its last two columns on the wall at x 64.
        sprite.setPosition(50, 100);
        assertTrue("overlapping the wall tiles at x 64", canvas.isBlocked(sprite));
        sprite.setPosition(20, 0);
        assertFalse(canvas.isBlocked(sprite));
        sprite.setPosition(20, -1);
        assertTrue("above the map", canvas.isBlocked(sprite));
        // A map 624 px high fits the sprite's bottom row at y 623 when y is 608; one pixel lower
        // at 609 runs past the edge.
        sprite.setPosition(20, 624 - 16);
        assertFalse(canvas.isBlocked(sprite));
        sprite.setPosition(20, 624 - 15);
        assertTrue("below the map", canvas.isBlocked(sprite));
        sprite.setPosition(-20, 100);
        assertTrue("left of the map", canvas.isBlocked(sprite));
        // The map is 320 px wide, so a sprite at x 330 lies wholly past its right edge.
        sprite.setPosition(330, 100);
        assertTrue("right of the map", canvas.isBlocked(sprite));
    }

    @Test
    public void animatorTurnsABlockedSpriteAndKeepsEachSpriteWithItsFramesAndStateOnRemoval()
            throws Exception {
        Sprite walker = sprite();
        Sprite removed = sprite();
        Sprite turner = sprite();
        walker.setPosition(100, 100);
        removed.setPosition(100, 200);
        turner.setPosition(100, 0);
        SpriteList sprites = new SpriteList();
        Vector<FrameSequence> frames = new Vector<FrameSequence>();
        for (Sprite sprite : new Sprite[] {walker, removed, turner}) {
            sprites.addSprite(sprite);
            FrameSequence sequence = new FrameSequence();
            sequence.forwardFrames = new int[] {0};
            // Reverse frames are given length 2 and forward length 1, so the frame count shows
            // which way a sprite is walking.
            sequence.reverseFrames = new int[] {1, 2};
            frames.addElement(sequence);
        }
        // Kept to check that this sequence moves with its sprite when the sprite ahead of it is
        // removed.
        FrameSequence turnerFrames = frames.lastElement();
        SpriteAnimator animator = new SpriteAnimator(canvas, sprites);
        animator.setFrames(frames);
        // The animator runs on its own thread; the test only sleeps and samples positions.
        new Thread(animator).start();
        Thread.sleep(250);
        // Starting at y 0, one step up would reach y -1, which counts as blocked, so the animator
        // has to turn it.
        assertTrue("the turner steps back from the map's top and walks down", turner.getY() > 0);
        assertEquals("on its reverse frames", 2, turner.getFrameSequenceLength());
        assertTrue("the walker walks up", walker.getY() < 100);

        // The removal is queued and done by the animator's thread, hence the sleep before
        // checking.
        animator.queueRemoval(removed);
        Thread.sleep(150);
        assertEquals(2, sprites.getCount());
        // Removing index 1 shifts the turner from index 2 to index 1; its frames must shift the
        // same way in the shared vector.
        assertSame(turner, sprites.getSprite(1));
        assertSame(turnerFrames, frames.elementAt(1));
        int turnerY = turner.getY();
        int walkerY = walker.getY();
        Thread.sleep(250);
        assertTrue("the turner keeps walking down", turner.getY() > turnerY);
        assertTrue("the walker keeps walking up", walker.getY() < walkerY);
    }

    @Test
    public void moversPutACannonballBackOnlyWhileItsEmplacementStandsAndEndTheGameOnContact()
            throws Exception {
        Sprite flying = canvas.cannonballSprite01;
        Sprite falling = canvas.cannonballSprite04;
        // A step or two before the wall at x 16 and before the bottom of the map.
        flying.setPosition(20, 597);
        falling.setPosition(261, 610);
        Thread.sleep(150);
        // Any x above 60 shows it was put back rather than carried on past the wall.
        assertTrue("01 back at x 88", flying.getX() > 60);
        assertTrue("04 back at y 308", falling.getY() < 400);

        // Hiding the two emplacements stands for their removal, after which their cannonballs are
        // no longer put back.
        canvas.collectible01.setVisible(false);
        canvas.collectible04.setVisible(false);
        flying.setPosition(20, 597);
        falling.setPosition(261, 610);
        Thread.sleep(150);
        assertTrue("01 flies on into the wall", flying.getX() < 16);
        assertTrue("04 falls on out of the map", falling.getY() > 616);

        // Cleared first, so only the contact below can set it.
        canvas.showGameOver = false;
        // Putting the player exactly on cannonball 05 makes them overlap, whatever its size.
        canvas.player.setPosition(canvas.cannonballSprite05.getX(), canvas.cannonballSprite05.getY());
        Thread.sleep(100);
        assertTrue("a cannonball on the player ends the game", canvas.showGameOver);
    }

    @Test
    public void frameTaskStepsOnlyWhileRunningAndRestartsInItsDirection() {
        Sprite sprite = sprite();
        // With false it steps backwards; the task starts stopped, so run leaves the frame alone
        // until setRunning(true).
        FrameTimerTask task = new FrameTimerTask(canvas, sprite, false);
        task.run();
        assertEquals("stopped at first", 0, sprite.getFrame());
        task.setRunning(true);
        task.run();
        // Stepping back from frame 0 of four wraps round to frame 3.
        assertEquals("backwards, as built", 3, sprite.getFrame());
        task.restart();
        task.run();
        // After the restart it steps back from 3 to 2, so the restart keeps the direction.
        assertEquals("still backwards after a restart", 2, sprite.getFrame());
        task.setRunning(false);
        task.run();
        assertEquals(2, sprite.getFrame());
    }

    @Test
    public void scrollViewKeepsTheViewOnTheMap() throws Exception {
        // scrollView is private and is reached through reflection.
        Method scrollView = NinjaGameCanvas.class.getDeclaredMethod("scrollView", int.class, int.class);
        scrollView.setAccessible(true);
        canvas.player.setPosition(304, 608);
        // The view is 176 px square, so it stops at 320 minus 176 across and 624 minus 176 down,
        // 144 and 448, however far past those it is asked to go.
        scrollView.invoke(canvas, 400, 700);
        assertView(320 - 176, 624 - 176);
        canvas.player.setPosition(100, 300);
        scrollView.invoke(canvas, 50, 250);
        assertView(50, 250);
        canvas.player.setPosition(0, 0);
        // Negative requests are held at 0, the map's top-left corner.
        scrollView.invoke(canvas, -30, -30);
        assertView(0, 0);
    }

    private static void assertView(int x, int y) throws ReflectiveOperationException {
        assertEquals(x, Emulator.field(canvas, "viewX"));
        assertEquals(y, Emulator.field(canvas, "viewY"));
    }

    /** An opaque sprite of four 16 by 16 frames, two by two as the game's sheets are square. */
    private static Sprite sprite() {
        // A fresh mutable 32 by 32 image is blank, so the sprite has no transparent pixels and
        // collides over its whole 16 px frame.
        return new Sprite(Image.createImage(32, 32), 16, 16);
    }
}
