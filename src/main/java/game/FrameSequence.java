/*
 * Pairs forward and reverse frame orders with an x/y position.
 */
package game;


public final class FrameSequence {
	int[] forwardFrames;
	int[] reverseFrames;
	int posX;
	int posY;
}
