/*
 * Runs a cannonball sprite leftward on its own thread until the canvas is stopped, moving it 3
 * pixels every 33 ms, roughly 90 pixels a second. Each of the three cannonball fields has its own
 * start point; a blocked sprite matching none of them, or whose collectible is hidden, is not
 * repositioned. Touching the player, tested pixel by pixel, sets the canvas game-over flag, which
 * this loop never clears.
 */
package game;

import javax.microedition.lcdui.game.Sprite;


public final class HorizontalMover implements Runnable {

	private NinjaGameCanvas canvas;
	private Sprite sprite;
	private byte currentState = 2;
	private byte targetState = 2;

	public HorizontalMover(final NinjaGameCanvas canvas, final Sprite sprite) {
		this.canvas = canvas;
		this.sprite = sprite;
	}

	public final void run() {

		while (!canvas.stopped) {

			if (currentState != targetState) {
				sprite.setFrameSequence(null);
				sprite.setTransform(Sprite.TRANS_NONE);
				currentState = targetState;
			}

			sprite.move(-3, 0);

			// Reset to the start position while the matching collectible is still visible.
			if (canvas.isBlocked(sprite)) {
				if (sprite == canvas.cannonballSprite01 && canvas.collectible01.isVisible()) {
					sprite.setPosition(88, 597);
				}

				if (sprite == canvas.cannonballSprite02 && canvas.collectible02.isVisible()) {
					sprite.setPosition(186, 27);
				}

				if (sprite == canvas.cannonballSprite03 && canvas.collectible03.isVisible()) {
					sprite.setPosition(266, 593);
				}
			}

			if (sprite.collidesWith(canvas.player, true)) {
				canvas.showGameOver = true;
			}

			try {
				Thread.sleep(33);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
