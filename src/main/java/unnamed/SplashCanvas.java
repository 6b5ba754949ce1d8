package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen: paints its image centred, with its text below, and once shown hands skipCommand
 * to its command listener when the delay has run out or a key is pressed, only once.
 */
public class SplashCanvas extends Canvas {
	
	/**
	 * The command the listener receives when the splash is done.
	 */
	public static final Command skipCommand = new Command("Skip", Command.OK, 0);
	
	private final Display display;
	private CommandListener listener;
	private Image image;
	private String text;
	private int delay;
	/**
	 * Made before the splash is shown: MicroEmulator's stand-in for Timer can miss a task
	 * scheduled while its new thread is starting, and the splash would then never move on.
	 */
	private final Timer timer = new Timer();
	private boolean skipped = false;
	
	public SplashCanvas(final Display display) {
		this.display = display;
	}
	
	public void setImage(final Image image) {
		this.image = image;
	}
	
	public void setText(final String text) {
		this.text = text;
	}
	
	/**
	 * Time in milliseconds that the splash stays once shown.
	 */
	public void setDelay(final int delay) {
		this.delay = delay;
	}
	
	/**
	 * Kept here as well, because Displayable does not hand its listener back.
	 */
	public void setCommandListener(final CommandListener listener) {
		super.setCommandListener(listener);
		this.listener = listener;
	}
	
	protected void paint(final Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (image != null) {
			g.drawImage(image, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		if (text != null) {
			g.setColor(0x000000);
			g.drawString(text, getWidth() / 2, getHeight(), Graphics.HCENTER | Graphics.BOTTOM);
		}
	}
	
	protected void showNotify() {
		timer.schedule(new TimerTask() {
			public void run() {
				skip();
			}
		}, delay);
	}
	
	protected void hideNotify() {
		timer.cancel();
	}
	
	protected void keyPressed(final int keyCode) {
		skip();
	}
	
	/**
	 * Hands skipCommand to the listener on the display's event thread, the first time only.
	 */
	private synchronized void skip() {
		if (skipped) {
			return;
		}
		skipped = true;
		display.callSerially(new Runnable() {
			public void run() {
				listener.commandAction(skipCommand, SplashCanvas.this);
			}
		});
	}
}
