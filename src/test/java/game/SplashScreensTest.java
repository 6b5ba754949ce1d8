package game;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.DisplayAccess;

/**
 * Job 1: started the way MicroEmulator starts the MIDlet, the two splash screens lead to the menu,
 * the first after its delay, the second at a key.
 */
public class SplashScreensTest {

    @Test
    public void splashScreensLeadToTheMenu() throws Exception {
        DisplayAccess display = Emulator.start();

        Displayable first = Emulator.waitForOther(display, null, 2000);
        assertEquals("unnamed.SplashCanvas", first.getClass().getName());

        Displayable second = Emulator.waitForOther(display, first, 5000);
        assertEquals("unnamed.SplashCanvas", second.getClass().getName());

        display.keyPressed(Canvas.KEY_NUM5);
        Form menu = (Form) Emulator.waitForOther(display, second, 1000);
        assertEquals(4, menu.size());
    }
}
