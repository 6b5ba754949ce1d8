/*
 * Steps a sprite one frame forward or back on each timer tick, but only after restart or
 * setRunning(true) has switched it on; the direction is fixed when the task is built.
 */
package game;

import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;


final class FrameTimerTask extends TimerTask {

	/**
	 * Starts false, so ticks do nothing until restart is called.
	 */
	private boolean running = false;

	private boolean forward = true;

	private Sprite sprite;

	public FrameTimerTask(final NinjaGameCanvas canvas, final Sprite sprite,
			final boolean forward) {
		this.sprite = sprite;
		this.forward = forward;
	}

	@Override
	public final void run() {

		if (!running) {
			return;
		}

		if (forward) {
			sprite.nextFrame();
		} else {
			sprite.prevFrame();
		}
	}

	public final void restart() {
		running = true;
	}

	public final void setRunning(final boolean running) {
		this.running = running;
	}
}
