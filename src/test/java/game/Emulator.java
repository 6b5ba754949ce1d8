package game;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts game.VisualMIDlet the way MicroEmulator's headless mode does, hands keys in as the
 * device does, and waits on the screens. One start a JVM: each test class runs in its own.
 */
final class Emulator {

    private Emulator() {
    }

    /** The texts of MicroEmulator's messages, such as the URL of a platform request. */
    static final BlockingQueue<String> messages = new LinkedBlockingQueue<String>();

    /** Starts the MIDlet and returns its display. */
    static DisplayAccess start() {
        Message.addListener((level, title, text, throwable) -> messages.add(text));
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

    /**
     * Holds the device's key for a game action down for a while, as a player does, and gives the
     * game loop time for the pass that still sees it.
     */
    static void hold(DisplayAccess display, int gameAction, long millis) throws InterruptedException {
        int keyCode = DeviceFactory.getDevice().getInputMethod().getKeyCode(gameAction);
        display.keyPressed(keyCode);
        Thread.sleep(millis);
        display.keyReleased(keyCode);
        Thread.sleep(60);
    }

    /** Presses the soft key that shows the command with this label, as the device's window does. */
    static void softKey(String label) {
        J2SEInputMethod inputMethod = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        for (Object button : DeviceFactory.getDevice().getSoftButtons()) {
            Command command = ((SoftButton) button).getCommand();
            if (command != null && command.getLabel().equals(label)) {
                inputMethod.buttonPressed((J2SEButton) button, '\0');
                inputMethod.buttonReleased((J2SEButton) button, '\0');
                return;
            }
        }
        throw new AssertionError("no soft key shows " + label);
    }

    /** Reads a field, private ones too: MicroEmulator loads the game's classes apart from the tests. */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A state of the running game that a test waits for. */
    interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits until the condition holds. */
    static void waitFor(String what, long millis, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited in vain for " + what);
            }
            Thread.sleep(10);
        }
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
