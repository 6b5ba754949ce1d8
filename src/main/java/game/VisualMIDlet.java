/*
 * Runs the application's screens: startApp shows a first splash whose skip command leads to a
 * second splash, and that one's skip leads to the image-button menu form. Screens, commands and
 * images are built lazily by getters that create each object on its first call and return the same
 * one afterwards. A failed image load prints the IOException and leaves the getter returning null,
 * so the next call tries again. The menu's Start button launches a NinjaGameCanvas on a fresh
 * thread, More games asks the platform to open a web page, and Exit calls destroyApp.
 */
package game;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.midlet.MIDlet;

import unnamed.SplashCanvas;

public class VisualMIDlet extends MIDlet implements CommandListener, ItemCommandListener {
	
	/**
	 * Set by pauseApp so the next startApp calls resumeMIDlet rather than showing the splash
	 * again.
	 */
	private boolean paused = false;
	/**
	 * The game currently shown, if any; it is replaced, with its stopped flag set, each time Start
	 * is chosen.
	 */
	private NinjaGameCanvas gameCanvas;
	private Thread gameCanvasThread;
	private Display mainDisplay;
	
	
	
	
	
	/**
	 * Shows the first splash directly, with no alert in front of it.
	 */
	public void startMIDlet() {
		switchDisplayable(null, getTRISTITSPLASH());
	}
	
	public void resumeMIDlet() {
	}
	
	/**
	 * With a non-null alert, the alert is shown first and nextDisplayable follows when it is
	 * dismissed, as Display.setCurrent(Alert, Displayable) defines.
	 */
	public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
		Display display = getDisplay();
		if (alert == null) {
			display.setCurrent(nextDisplayable);
		} else {
			display.setCurrent(alert, nextDisplayable);
		}
	}
	
	/**
	 * Handles only the splash screens' skip command: the first splash leads to the second and the
	 * second to the menu. Any other command or displayable is ignored.
	 */
	public void commandAction(Command command, Displayable disp) {
		if (disp == gameSplash) {
			if (command == SplashCanvas.skipCommand) {
				switchDisplayable(null, getMENU());
				return;
			}
		} else if (disp == tristitSplash) {
			if (command == SplashCanvas.skipCommand) {
				switchDisplayable(null, getGAMESPLASH());
				return;
			}
		}
	}
	
	
	/**
	 * Both splash fields stay null until their getters run; commandAction compares against them by
	 * identity.
	 */
	private SplashCanvas gameSplash;
	private SplashCanvas tristitSplash;
	
	private Form menuForm;
	private ImageItem ninjaItem;
	private ImageItem startItem;
	private ImageItem moreGamesItem;
	private ImageItem exitItem;
	
	private Command startCommand;
	private Command backCommand;
	private Command adultCommand;
	private Command friendsCommand;
	private Command wapCommand;
	private Command votfoCommand;
	private Command moreGamesCommand;
	private Command chatCommand;
	private Command muzikCommand;
	private Command exitItemCommand;
	private Command closeCommand;
	private Command exitCommand;
	private Command screenCommand;
	
	private Image exitImage;
	private Image ninjaSplashImage;
	private Image splashImage;
	private Image ninjaImage;
	private Image startImage;
	private Image adultImage;
	private Image muzikImage;
	private Image chatImage;
	private Image moreGamesImage;
	private Image votfoImage;
	private Image wapImage;
	private Image friendsImage;
	
	
	/**
	 * Built once: full screen, empty title and a 3000 ms delay, with this MIDlet as listener so
	 * its skip command reaches commandAction.
	 */
	public SplashCanvas getGAMESPLASH() {
		if (gameSplash == null) {
			gameSplash = new SplashCanvas(getDisplay());
			gameSplash.setTitle("");
			gameSplash.setCommandListener(this);
			gameSplash.setFullScreenMode(true);
			// If the image fails to load, the splash receives null, because getNinjaSplashImage only
			// prints the IOException.
			gameSplash.setImage(getNinjaSplashImage());
			gameSplash.setDelay(3000);
		}
		return gameSplash;
	}
	
	/**
	 * Loads the image once; on IOException the field stays null, so the next call tries again.
	 */
	public Image getNinjaSplashImage() {
		if (ninjaSplashImage == null) {
			try {
				ninjaSplashImage = Image.createImage("/ninjasolo.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ninjaSplashImage;
	}
	
	/**
	 * Unlike the game splash, this one also sets an empty text; it is the first screen startMIDlet
	 * shows.
	 */
	public SplashCanvas getTRISTITSPLASH() {
		if (tristitSplash == null) {
			tristitSplash = new SplashCanvas(getDisplay());
			tristitSplash.setTitle("");
			tristitSplash.setCommandListener(this);
			tristitSplash.setFullScreenMode(true);
			tristitSplash.setImage(getSplashImage());
			tristitSplash.setText("");
			tristitSplash.setDelay(3000);
		}
		return tristitSplash;
	}
	
	public Image getSplashImage() {
		if (splashImage == null) {
			try {
				splashImage = Image.createImage("/splash.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return splashImage;
	}
	
	/**
	 * The close and exit commands are separate objects with the same label and type, so only
	 * identity tells them apart.
	 */
	public Command getCloseCommand() {
		if (closeCommand == null) {
			closeCommand = new Command("Exit", Command.EXIT, 0);
		}
		return closeCommand;
	}
	
	public Image getStartImage() {
		if (startImage == null) {
			try {
				startImage = Image.createImage("/basla.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return startImage;
	}
	
	/**
	 * Lists the title image, then the Start, More games and Exit buttons in that order, each
	 * getter building its item on first call.
	 */
	public Form getMENU() {
		if (menuForm == null) {
			menuForm = new Form("", new Item[] { getNinjaItem(), getStartItem(), getMoreGamesItem(), getExitItem() });
		}
		return menuForm;
	}
	
	public Command getScreenCommand() {
		if (screenCommand == null) {
			screenCommand = new Command("Screen", Command.SCREEN, 0);
		}
		return screenCommand;
	}
	
	public Command getExitCommand() {
		if (exitCommand == null) {
			exitCommand = new Command("Exit", Command.EXIT, 0);
		}
		return exitCommand;
	}
	
	public Image getMoreGamesImage() {
		if (moreGamesImage == null) {
			try {
				moreGamesImage = Image.createImage("/dahafazlasi.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return moreGamesImage;
	}
	
	public Image getChatImage() {
		if (chatImage == null) {
			try {
				chatImage = Image.createImage("/chat.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return chatImage;
	}
	
	public Image getMuzikImage() {
		if (muzikImage == null) {
			try {
				muzikImage = Image.createImage("/muzik.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return muzikImage;
	}
	
	public Image getAdultImage() {
		if (adultImage == null) {
			try {
				adultImage = Image.createImage("/18.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return adultImage;
	}
	
	public Image getFriendsImage() {
		if (friendsImage == null) {
			try {
				friendsImage = Image.createImage("/arkadaslik.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return friendsImage;
	}
	
	public Image getWapImage() {
		if (wapImage == null) {
			try {
				wapImage = Image.createImage("/waptome.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return wapImage;
	}
	
	public Image getVotfoImage() {
		if (votfoImage == null) {
			try {
				votfoImage = Image.createImage("/votfo.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return votfoImage;
	}
	
	public Image getExitImage() {
		if (exitImage == null) {
			try {
				exitImage = Image.createImage("/cikis.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return exitImage;
	}
	
	public Command getStartCommand() {
		if (startCommand == null) {
			startCommand = new Command("Start Spel", Command.SCREEN, 0);
		}
		return startCommand;
	}
	
	public Command getBackCommand() {
		if (backCommand == null) {
			// Uses the constructor that also takes a long label alongside the short one.
			backCommand = new Command("Back", "<null>", Command.BACK, 0);
		}
		return backCommand;
	}
	
	/**
	 * Matches items and commands by identity against the cached fields, so they must come from
	 * their getters for any branch to fire.
	 */
	public void commandAction(Command command, Item item) {
		if (item == startItem) {
			if (command == startCommand) {
				// Each Start press builds a new canvas and thread, and stops the earlier game, whose
				// loop then cancels its timer and whose animator and movers end.
				if (this.gameCanvas != null) {
					this.gameCanvas.stopped = true;
				}
				// The canvas keeps this MIDlet, which MenuCommandListener later uses to reach the
				// display and return to the menu.
				this.gameCanvas = new NinjaGameCanvas(this);
				this.gameCanvasThread = new Thread(this.gameCanvas);
				this.gameCanvasThread.start();
				this.mainDisplay = Display.getDisplay(this);
				this.mainDisplay.setCurrent(this.gameCanvas);
				// System.gc only asks the VM to collect; when it runs is up to the VM.
				System.gc();
				return;
			}
		} else if (item == moreGamesItem) {
			if (command == moreGamesCommand) {
				try {
					// A ConnectionNotFoundException is swallowed here without printing, unlike in
					// the canvas listener.
					platformRequest("http://moregames.example");
				} catch (ConnectionNotFoundException e) {
				}
				return;
			}
		} else if (item == exitItem) {
			if (command == exitItemCommand) {
				// Calls destroyApp directly, which ends the MIDlet through notifyDestroyed.
				destroyApp(true);
				return;
			}
		}
	}
	
	public Command getMoreGamesCommand() {
		if (moreGamesCommand == null) {
			moreGamesCommand = new Command("Meer Gratis Spelletjes", Command.SCREEN, 0);
		}
		return moreGamesCommand;
	}
	
	public Command getChatCommand() {
		if (chatCommand == null) {
			chatCommand = new Command("CHAT", Command.SCREEN, 0);
		}
		return chatCommand;
	}
	
	public Command getMuzikCommand() {
		if (muzikCommand == null) {
			muzikCommand = new Command("MUZIK", Command.SCREEN, 0);
		}
		return muzikCommand;
	}
	
	public Command getAdultCommand() {
		if (adultCommand == null) {
			adultCommand = new Command("+18", Command.SCREEN, 0);
		}
		return adultCommand;
	}
	
	public Command getFriendsCommand() {
		if (friendsCommand == null) {
			friendsCommand = new Command("ARKADASLIK", Command.SCREEN, 0);
		}
		return friendsCommand;
	}
	
	public Command getWapCommand() {
		if (wapCommand == null) {
			wapCommand = new Command("WAPTO.ME", Command.SCREEN, 0);
		}
		return wapCommand;
	}
	
	public Command getVotfoCommand() {
		if (votfoCommand == null) {
			votfoCommand = new Command("VOTFO", Command.SCREEN, 0);
		}
		return votfoCommand;
	}
	
	public Command getExitItemCommand() {
		if (exitItemCommand == null) {
			exitItemCommand = new Command("Exit", Command.SCREEN, 0);
		}
		return exitItemCommand;
	}
	
	/**
	 * Display-only image with no commands, carrying alternate text for devices that cannot show
	 * the image.
	 */
	public ImageItem getNinjaItem() {
		if (ninjaItem == null) {
			ninjaItem = new ImageItem("", getNinjaImage(), ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, "<Missing Image>");
		}
		return ninjaItem;
	}
	
	public Image getNinjaImage() {
		if (ninjaImage == null) {
			try {
				ninjaImage = Image.createImage("/ninjasoloup.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ninjaImage;
	}
	
	/**
	 * The BUTTON appearance plus a default command lets selecting the image fire startCommand into
	 * commandAction(Command, Item).
	 */
	public ImageItem getStartItem() {
		if (startItem == null) {
			startItem = new ImageItem("", getStartImage(), ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, "<Missing Image>", Item.BUTTON);
			startItem.addCommand(getStartCommand());
			startItem.setItemCommandListener(this);
			startItem.setDefaultCommand(getStartCommand());
		}
		return startItem;
	}
	
	public ImageItem getMoreGamesItem() {
		if (moreGamesItem == null) {
			moreGamesItem = new ImageItem("", getMoreGamesImage(), ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, "<Missing Image>", Item.BUTTON);
			moreGamesItem.addCommand(getMoreGamesCommand());
			moreGamesItem.setItemCommandListener(this);
			moreGamesItem.setDefaultCommand(getMoreGamesCommand());
		}
		return moreGamesItem;
	}
	
	public ImageItem getExitItem() {
		if (exitItem == null) {
			exitItem = new ImageItem("", getExitImage(), ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_VCENTER | ImageItem.LAYOUT_NEWLINE_AFTER, "<Missing Image>", Item.BUTTON);
			exitItem.addCommand(getExitItemCommand());
			exitItem.setItemCommandListener(this);
			exitItem.setDefaultCommand(getExitItemCommand());
		}
		return exitItem;
	}
	
	
	/**
	 * Display.getDisplay returns the same Display object for this MIDlet on every call.
	 */
	public Display getDisplay() {
		return Display.getDisplay(this);
	}
	
	public void exitMIDlet() {
		switchDisplayable(null, null);
		destroyApp(true);
		notifyDestroyed();
	}
	
	/**
	 * On the first call paused is false and the splash sequence is shown; after pauseApp,
	 * resumeMIDlet runs instead. paused is cleared in both cases.
	 */
	public void startApp() {
		if (paused) {
			resumeMIDlet();
		} else {
			startMIDlet();
		}
		paused = false;
	}
	
	public void pauseApp() {
		paused = true;
	}
	
	/**
	 * Ignores unconditional and always ends the MIDlet.
	 */
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
