/*
 * Drives the menu Form only with up, down and fire, as the device's keys do, and checks what each
 * button does: Start shows a running game, the second button hands a URL to the host and leaves
 * the menu shown, and Exit ends the MIDlet. Tests run in name order over one emulator start, and
 * the focus is never reset between them, so each later test's downs count from where earlier ones
 * left it. Exit's test is last because no MIDlet remains afterwards.
 */
package game;

import static org.hamcrest.CoreMatchers.endsWith;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

/**
 * Jobs 2 to 4: the menu's buttons, moved over with up and down and selected with fire as
 * MicroEmulator's Form does. Exit ends the MIDlet, so its test runs last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    private static DisplayAccess display;
    private static Form menu;

    @BeforeClass
    public static void startAtMenu() throws Exception {
        display = Emulator.start();
        menu = Emulator.toMenu(display);
    }

    /** Shows the menu again where a test left another screen (set again, it would lose its focus). */
    @Before
    public void showMenu() throws Exception {
        // Setting the menu again while it is already shown would lose its focus, so it is set only
        // when another screen is current.
        if (display.getCurrent() != menu) {
            Display.getDisplay(MIDletBridge.getCurrentMIDlet()).setCurrent(menu);
            Emulator.waitFor("the menu", 1000, () -> display.getCurrent() == menu);
        }
    }

    @Test
    public void job2StartShowsARunningGameCanvas() throws Exception {
        Emulator.press(display, Canvas.FIRE);
        Displayable game = Emulator.waitForOther(display, menu, 3000);
        assertEquals("game.NinjaGameCanvas", game.getClass().getName());

        Sprite cannonball = (Sprite) game.getClass().getField("cannonballSprite01").get(game);
        int x = cannonball.getX();
        // The game loop moves the cannonball over half a second; a canvas without a running loop
        // would leave x unchanged.
        Thread.sleep(500);
        assertNotEquals("the game loop moves the cannonballs", x, cannonball.getX());
    }

    @Test
    public void job3MoreGamesHandsTheUrlToTheHost() throws Exception {
        Emulator.messages.clear();
        // One down moves the focus from Start, where the earlier tests left it, to the next
        // button.
        Emulator.press(display, Canvas.DOWN);
        Emulator.press(display, Canvas.FIRE);
        assertThat(Emulator.messages.poll(3, TimeUnit.SECONDS), endsWith("http://moregames.example"));
        assertEquals(menu, display.getCurrent());
    }

    @Test
    public void job4ExitEndsTheMidlet() throws Exception {
        Emulator.press(display, Canvas.DOWN);
        Emulator.press(display, Canvas.DOWN);
        Emulator.press(display, Canvas.FIRE);
        long end = System.currentTimeMillis() + 3000;
        // The emulator's launcher becoming the current MIDlet shows the game has been destroyed;
        // polling allows for it taking a while.
        while (!(MIDletBridge.getCurrentMIDlet() instanceof Launcher) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("MicroEmulator's launcher is back", MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }
}
