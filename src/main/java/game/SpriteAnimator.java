/*
 * Drives the patrolling sprites from one thread. Each 100 ms pass applies any frame-sequence
 * change, checks player contact, moves every sprite, reverses the blocked ones, then drops queued
 * removals. The sprite list, the frames vector and both state arrays are parallel and share
 * indexes. setFrames must therefore supply one FrameSequence per sprite before run starts, and
 * removals go through queueRemoval so all four shrink together.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;


/**
 * Moves a group of sprites up and down every 100 ms, reversing each one when blocked and setting
 * the canvas game-over flag on player contact.
 */
public final class SpriteAnimator implements Runnable {

	/**
	 * Pixels moved per 100 ms pass, shared by every instance; 1 gives 10 pixels a second.
	 */
	private static int speed = 1;
	private NinjaGameCanvas canvas;
	private SpriteList sprites;
	private Vector frames;
	/**
	 * Per-sprite direction: 1 moves down (positive y) with the reverse frames, 0 moves up with the
	 * forward frames; every entry starts at 0.
	 */
	private byte[] states;
	private byte[] lastStates;

	private SpriteList pendingRemovals = new SpriteList();

	public SpriteAnimator(final NinjaGameCanvas cvs, final SpriteList lst) {
		sprites = lst;
		canvas = cvs;
		states = new byte[lst.getCount()];
		lastStates = new byte[lst.getCount()];
	}

	public final void setFrames(final Vector frames) {
		this.frames = frames;
	}

	public final void queueRemoval(final Sprite sprite) {
		pendingRemovals.addSprite(sprite);
	}

	public final void run() {

		while (!canvas.stopped) {
			for (int i = 0; i<sprites.getCount(); i++) {
				// Frames are swapped only when the direction has changed since the last pass. Both
				// arrays start at zero, so a sprite keeps whatever sequence it had until its first
				// reversal.
				if (lastStates[i] != states[i]) {
					if (states[i] == 1) {
						final FrameSequence fs = ((FrameSequence) frames.elementAt(i));
						sprites.getSprite(i).setFrameSequence(fs.reverseFrames);
						sprites.getSprite(i).setTransform(Sprite.TRANS_NONE);
						lastStates[i] = 1;
					} else {
						final FrameSequence fs = ((FrameSequence) frames.elementAt(i));
						sprites.getSprite(i).setFrameSequence(fs.forwardFrames);
						sprites.getSprite(i).setTransform(Sprite.TRANS_NONE);
						lastStates[i] = 0;
					}
				}
			}

			for (int i = 0; i<sprites.getCount(); i++) {
				// Pixel-level collision; any contact sets showGameOver, and the flag is never cleared
				// here.
				if (sprites.getSprite(i).collidesWith(canvas.player, true)) {
					canvas.showGameOver = true;
				}
			}

			for (int i = 0; i<sprites.getCount(); i++) {
				if (states[i] == 1) {
					sprites.getSprite(i).move(0, speed);
				} else {
					sprites.getSprite(i).move(0, -speed);
				}
			}

			// A blocked sprite steps back and reverses its direction.
			for (int i = 0; i<sprites.getCount(); i++) {
				if (canvas.isBlocked(sprites.getSprite(i))) {
					if (states[i] == 1) {
						sprites.getSprite(i).move(0, -speed);
						states[i] = 0;
					} else {
						sprites.getSprite(i).move(0, speed);
						states[i] = 1;
					}
				}
			}

			if (pendingRemovals.getCount()>0) {
				for (int i = 0; i<pendingRemovals.getCount(); i++) {

					int positionToRemove = -1;

					if (sprites.containsSprite(pendingRemovals.getSprite(i))) {
						positionToRemove = sprites.indexOfSprite(pendingRemovals.getSprite(i));
					}

					if (positionToRemove != -1) {
						sprites.removeSprite(positionToRemove);

						// Removing from frames at the same index keeps each FrameSequence paired
						// with its sprite.
						frames.removeElementAt(positionToRemove);
						frames.trimToSize();

						// Rebuild the state arrays without the removed entry.
						byte[] newStates = new byte[states.length - 1];
						// Example: with four entries and positionToRemove 1, old entries 0, 2 and
						// 3 land at new indexes 0, 1 and 2.
						int k = 0;
						for (int j = 0; j<states.length; j++) {
							if (j != positionToRemove) {
								newStates[k] = states[j];
								k++;
							}
						}
						states = newStates;

						byte[] newLastStates = new byte[lastStates.length - 1];
						int m = 0;
						for (int j = 0; j<lastStates.length; j++) {
							if (j != positionToRemove) {
								newLastStates[m] = lastStates[j];
								m++;
							}
						}
						lastStates = newLastStates;
					}
				}
				pendingRemovals.clear();
			}

			final long freeMemInKBytes = Runtime.getRuntime().freeMemory() / 1024;
			System.out.println("FREE MEM: " + freeMemInKBytes);

			try {
				Thread.sleep(100);
			} catch (final InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
