package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Job 1: started the way MicroEmulator starts the MIDlet, the two splash screens lead to the menu,
 * the first after its delay, the second at a key.
 */
public class SplashScreensTest {

    @Test
    public void splashScreensLeadToTheMenu() throws Exception {
        Headless.main(new String[] {"game.VisualMIDlet"});
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();

        Displayable first = waitForOther(display, null, 2000);
        assertEquals("unnamed.SplashCanvas", first.getClass().getName());

        Displayable second = waitForOther(display, first, 5000);
        assertEquals("unnamed.SplashCanvas", second.getClass().getName());

        display.keyPressed(Canvas.KEY_NUM5);
        Form menu = (Form) waitForOther(display, second, 1000);
        assertEquals(4, menu.size());
        for (int i = 0; i < 4; i++) {
            assertTrue(((ImageItem) menu.get(i)).getImage() != null);
        }
    }

    /** Waits until the current screen is set and is not the given one, and returns it. */
    private static Displayable waitForOther(DisplayAccess display, Displayable shown, long millis)
            throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Displayable current = display.getCurrent();
            if (current != null && current != shown) {
                return current;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the screen stayed " + shown);
    }
}
