/*
 * Handles commands on the game canvas, reading its commands and MIDlet through static accessors of
 * NinjaGameCanvas. The menu command puts the MIDlet's menu form back on the display; the
 * more-games command asks the platform to open a web page, printing the exception if nothing can
 * handle it.
 */
package game;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;


final class MenuCommandListener implements CommandListener {

	private final NinjaGameCanvas canvas;

	MenuCommandListener(NinjaGameCanvas canvas) {
		super();
		this.canvas = canvas;
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command.equals(NinjaGameCanvas.getMenuCommand(canvas))) {
			NinjaGameCanvas.getMidlet(canvas).getDisplay().setCurrent(NinjaGameCanvas.getMidlet(canvas).getMENU());
		}

		if (command.equals(NinjaGameCanvas.getMoreGamesCommand(canvas))) {
			try {
				NinjaGameCanvas.getMidlet(canvas).platformRequest("http://moregames.example");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			return;
		}
	}
}
