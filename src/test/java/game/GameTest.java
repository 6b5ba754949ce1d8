/*
 * Plays the game through the emulator as a player would: keys go in through the device's input
 * method, the canvas is read through reflection, and each assert waits until the game loop has
 * caught up. The game's classes are loaded apart from the tests, so the canvas is never cast;
 * public fields are read with getField and private ones with Emulator.field. One emulator start
 * serves the whole class, and before each test the menu is brought back and Start selected, so
 * each test gets a new canvas while the menu Form stays the same.
 */
package game;

import static org.hamcrest.CoreMatchers.endsWith;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * Jobs 5 to 10 in the game canvas that the menu's Start builds, with keys handed in as the device
 * does. Each test plays a new game, begun from the menu.
 */
public class GameTest {

    private static DisplayAccess display;
    private static Form menu;
    private Displayable game;
    private Sprite player;

    @BeforeClass
    public static void startAtMenu() throws Exception {
        // Emulator can start only once per JVM, so the menu reached here is kept for every test.
        display = Emulator.start();
        menu = Emulator.toMenu(display);
    }

    /** Goes back to the menu with the Menu soft key where a game is shown, and selects Start. */
    @Before
    public void startGame() throws Exception {
        // A previous test may have left its game on screen; the Menu soft key brings back the same
        // Form instance that toMenu returned.
        if (display.getCurrent() != menu) {
            Emulator.softKey("Menu");
            Emulator.waitFor("the menu", 1000, () -> display.getCurrent() == menu);
        }
        // Fire selects the menu item that has the focus, Start here, which shows a new game
        // canvas.
        Emulator.press(display, Canvas.FIRE);
        game = Emulator.waitForOther(display, menu, 3000);
        // player is a public field, read by name because the canvas's class cannot be named from
        // here.
        player = (Sprite) game.getClass().getField("player").get(game);
    }

    @Test
    public void job5ArrowsMoveThePlayerUntilAWallOrTheMapEdgeAndTheViewFollows() throws Exception {
        // The player starts at 32,13, in a corridor whose right wall begins at x 64.
        Emulator.hold(display, Canvas.RIGHT, 300);
        // From x 32, five steps of 3 px reach 47; a sixth would reach 50, and a 16 px sprite there
        // would run to x 65, past the wall at 64.
        assertEquals("five steps of 3 px; a sixth would enter the wall", 47, player.getX());
        assertArrayEquals(new int[] {2, 3}, (int[]) Emulator.field(player, "sequence"));
        // Walking right uses frames 2 and 3 without mirroring; walking left reuses them mirrored.
        assertEquals(Sprite.TRANS_NONE, Emulator.field(player, "transform"));

        Emulator.hold(display, Canvas.UP, 300);
        // From y 13, four steps reach 1; a fifth would reach -2, which is off the map.
        assertEquals("four steps of 3 px; a fifth would leave the map", 1, player.getY());
        assertArrayEquals(new int[] {0, 1}, (int[]) Emulator.field(player, "sequence"));

        // 60 ms is enough for one pass of the loop to turn the player, so only the look is
        // checked, not a distance.
        Emulator.hold(display, Canvas.LEFT, 60);
        assertArrayEquals(new int[] {2, 3}, (int[]) Emulator.field(player, "sequence"));
        assertEquals(Sprite.TRANS_MIRROR, Emulator.field(player, "transform"));

        // Holding down long enough makes the player walk far enough that the view has to scroll.
        Emulator.hold(display, Canvas.DOWN, 600);
        assertArrayEquals(new int[] {4, 5}, (int[]) Emulator.field(player, "sequence"));
        assertTrue("the view scrolls down with the player", (Integer) Emulator.field(game, "viewY") > 0);
    }

    @Test
    public void job6AttackRemovesTheNinjaAndTheEmplacementItTouchesAtItsSecondTwo() throws Exception {
        Sprite emplacement = (Sprite) game.getClass().getField("collectible04").get(game);
        Sprite cannonball = (Sprite) game.getClass().getField("cannonballSprite04").get(game);
        Vector<?> ninjas = sprites(Emulator.field(game, "ninjaList"));
        Vector<?> emplacements = sprites(Emulator.field(game, "collectibleList"));
        // The animator keeps a list of its own, and it is emptied later than the game's lists.
        Vector<?> animated = sprites(Emulator.field(Emulator.field(game, "ninjaAnimator"), "sprites"));
        Sprite ninja = (Sprite) ninjas.firstElement();
        Sprite attack = (Sprite) Emulator.field(game, "attackSprite");

        // Just above emplacement 04, facing down as every game starts.
        player.setPosition(265, 250);
        // A short press starts the attack; the attack then runs by the game's seconds counter.
        Emulator.hold(display, Canvas.FIRE, 100);
        Emulator.waitFor("second 2 of the attack", 3000, () -> (Integer) Emulator.field(game, "seconds") == 2);
        // Moved 5 px below the attack sprite's top-left so the ninja overlaps it while the attack
        // hurts, at second 2.
        ninja.setPosition(attack.getX(), attack.getY() + 5);
        Emulator.waitFor("both removed", 1000, () -> !ninjas.contains(ninja) && !emplacements.contains(emplacement));

        assertFalse("its cannonball is hidden", cannonball.isVisible());
        // Two removals, the ninja and the emplacement, move the score on from frame 0 to frame 2.
        assertEquals("the score moves on once a removal", 2, ((Sprite) Emulator.field(game, "scoreSprite")).getFrame());
        LayerManager layers = (LayerManager) Emulator.field(game, "layers");
        for (int i = 0; i < layers.getSize(); i++) {
            assertTrue(layers.getLayerAt(i) != ninja && layers.getLayerAt(i) != emplacement);
        }
        // The animator drops the ninja on its own thread, so this is waited for rather than
        // asserted at once.
        Emulator.waitFor("the animator dropping the ninja", 500, () -> !animated.contains(ninja));

        // At second 3 the attack ends and attackReady comes back, so fire works again.
        Emulator.waitFor("the end of the attack at second 3", 2000, () -> (Boolean) Emulator.field(game, "attackReady"));
        assertFalse(attack.isVisible());
        Emulator.hold(display, Canvas.FIRE, 100);
        assertEquals("a new attack starts", false, Emulator.field(game, "attackReady"));
    }

    @Test
    public void job7NinjasWalkCannonballsFlyAndANinjaTouchingThePlayerEndsTheGame() throws Exception {
        Sprite ninja = (Sprite) sprites(Emulator.field(game, "ninjaList")).firstElement();
        Sprite flying = (Sprite) game.getClass().getField("cannonballSprite01").get(game);
        Sprite falling = (Sprite) game.getClass().getField("cannonballSprite04").get(game);
        int ninjaY = ninja.getY();
        // The flying cannonball keeps its y and the falling one keeps its x; each position is
        // chosen so it can move freely.
        flying.setPosition(80, 597);
        falling.setPosition(261, 310);
        Thread.sleep(300);
        assertNotEquals(ninjaY, ninja.getY());
        assertTrue("01 flies left", flying.getX() < 80 && flying.getY() == 597);
        assertTrue("04 falls", falling.getY() > 310 && falling.getX() == 261);

        // Putting the player on the ninja's position makes them overlap.
        player.setPosition(ninja.getX(), ninja.getY());
        Emulator.waitFor("the game loop to stop", 1000, () -> (Boolean) Emulator.field(game, "stopped"));
        Sprite gameOver = (Sprite) Emulator.field(game, "gameOverSprite");
        // The 76 by 100 game-over image on a 176 px square screen is centred at x 50 and y 38.
        assertEquals("centred", (176 - 76) / 2, gameOver.getX());
        assertEquals("centred", (176 - 100) / 2, gameOver.getY());
        // The colour at the screen's centre shows which end image was drawn last.
        assertEquals("gameover.png shown", 0x780000, centrePixel());
    }

    @Test
    public void job8TheThirtySeventhRemovalCompletesTheGame() throws Exception {
        Sprite score = (Sprite) Emulator.field(game, "scoreSprite");
        // Starting at frame 36, one more removal reaches 37.
        score.setFrame(36);
        // The same spot as in job 6, so the attack hits emplacement 04.
        player.setPosition(265, 250);
        Emulator.hold(display, Canvas.FIRE, 100);
        Emulator.waitFor("the game loop to stop", 4000, () -> (Boolean) Emulator.field(game, "stopped"));
        assertEquals(37, score.getFrame());
        assertEquals("gamecompleted.png shown", 0x008c00, centrePixel());
    }

    @Test
    public void job9SoftKeysHandTheUrlToTheHostAndShowTheMenuAgain() throws Exception {
        Emulator.messages.clear();
        // The host receives the URL as an emulator message, which the listener that Emulator
        // registers puts on the queue.
        Emulator.softKey("Meer Gratis Spelletjes");
        assertThat(Emulator.messages.poll(3, TimeUnit.SECONDS), endsWith("http://moregames.example"));
        // Handing over the URL does not change the screen.
        assertSame(game, display.getCurrent());

        Emulator.softKey("Menu");
        Emulator.waitFor("the cached menu", 1000, () -> display.getCurrent() == menu);
        Emulator.press(display, Canvas.FIRE);
        Displayable next = Emulator.waitForOther(display, menu, 3000);
        // Start after a return to the menu builds a new canvas instead of showing the old one
        // again.
        assertNotSame("Start begins a new game", game, next);
        assertEquals("game.NinjaGameCanvas", next.getClass().getName());
    }

    @Test
    public void job10StartAfterPauseKeepsTheGameShown() throws Exception {
        MIDletAccess midlet = MIDletBridge.getMIDletAccess();
        // A pause and restart, as the host does, must not replace the current screen with the
        // splash screens or the menu.
        midlet.pauseApp();
        midlet.startApp();
        Thread.sleep(500);
        assertSame(game, display.getCurrent());
    }

    /** The colour at the middle of what the game last drew. */
    private int centrePixel() throws ReflectiveOperationException {
        int[] rgb = new int[1];
        // offscreenBuffer is private to the emulator's GameCanvas, which the game's canvas
        // extends, so it is looked up on that class.
        Field buffer = GameCanvas.class.getDeclaredField("offscreenBuffer");
        buffer.setAccessible(true);
        ((Image) buffer.get(game)).getRGB(rgb, 0, 1, 88, 88, 1, 1);
        // The mask drops the alpha byte, so the value can be compared with a plain RGB colour.
        return rgb[0] & 0xffffff;
    }

    /** The sprites of one of the game's SpriteLists. */
    private static Vector<?> sprites(Object spriteList) throws ReflectiveOperationException {
        // SpriteList keeps its sprites in a private Vector, which the tests read as it changes.
        return (Vector<?>) Emulator.field(spriteList, "sprites");
    }
}
