package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;

/**
 * Starts game.VisualMIDlet the way MicroEmulator's headless mode does, hands keys in as the
 * device does, and waits on the screens. One start a JVM: each test class runs in its own.
 */
final class Emulator {

    private Emulator() {
    }

    /** Starts the MIDlet and returns its display. */
    static DisplayAccess start() {
        Headless.main(new String[] {"game.VisualMIDlet"});
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Moves past both splash screens of a MIDlet just started with a key, and returns the menu. */
    static Form toMenu(DisplayAccess display) throws InterruptedException {
        Displayable first = waitForOther(display, null, 2000);
        display.keyPressed(Canvas.KEY_NUM5);
        Displayable second = waitForOther(display, first, 1000);
        display.keyPressed(Canvas.KEY_NUM5);
        return (Form) waitForOther(display, second, 1000);
    }

    /** Presses and releases the device's key for a game action. */
    static void press(DisplayAccess display, int gameAction) {
        int keyCode = DeviceFactory.getDevice().getInputMethod().getKeyCode(gameAction);
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
    }

    /** Waits until the current screen is set and is not the given one, and returns it. */
    static Displayable waitForOther(DisplayAccess display, Displayable shown, long millis)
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
