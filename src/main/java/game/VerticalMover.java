/*
 * Runs a cannonball sprite downward on its own thread until the canvas is stopped, moving it 3
 * pixels every 33 ms, roughly 90 pixels a second. Each of the four cannonball fields has its own
 * start point; a blocked sprite matching none of them, or whose collectible is hidden, is not
 * repositioned. Touching the player, tested pixel by pixel, sets the canvas game-over flag, which
 * this loop never clears.
 */
package game;

import javax.microedition.lcdui.game.Sprite;


public final class VerticalMover implements Runnable {

	private NinjaGameCanvas canvas;
	private Sprite sprite;
	private byte currentState = 6;
	private byte targetState = 6;

	public VerticalMover(final NinjaGameCanvas canvas, final Sprite sprite) {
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

			sprite.move(0, 3);

			// Reset to the start position while the matching collectible is still visible.
			if (canvas.isBlocked(sprite)) {
				if (sprite == canvas.cannonballSprite04 && canvas.collectible04.isVisible()) {
					sprite.setPosition(261, 308);
				}

				if (sprite == canvas.cannonballSprite05 && canvas.collectible05.isVisible()) {
					sprite.setPosition(294, 164);
				}

				if (sprite == canvas.cannonballSprite06 && canvas.collectible06.isVisible()) {
					sprite.setPosition(261, 35);
				}

				if (sprite == canvas.cannonballSprite07 && canvas.collectible07.isVisible()) {
					sprite.setPosition(293, 451);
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
