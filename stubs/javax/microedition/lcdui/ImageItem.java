/*
 * Stand-in for MicroEmulator 2.0.4's ImageItem, found first on the classpath so that it is loaded
 * instead. MicroEmulator's never takes focus, so its Form can't select the menu's image buttons.
 * This one is focusable when it has commands and frames its image while focused; Form's select
 * fires the default command through Item. Only the members that the game and Form call are here.
 */
package javax.microedition.lcdui;

public class ImageItem extends Item {

	/** Space kept round the image for the focus frame. */
	private static final int MARGIN = 2;

	private final Image img;

	public ImageItem(final String label, final Image img, final int layout, final String altText) {
		this(label, img, layout, altText, PLAIN);
	}

	public ImageItem(final String label, final Image img, final int layout, final String altText, final int appearanceMode) {
		super(label);
		this.img = img;
	}

	/**
	 * Only a button, an item with commands, takes the focus.
	 */
	boolean isFocusable() {
		return !commands.isEmpty();
	}

	/**
	 * The label's height, then the image with its margin.
	 */
	int getHeight() {
		return super.getHeight() + img.getHeight() + 2 * MARGIN;
	}

	/**
	 * Paints the label, then the image centred, as every item of the menu asks, framed while
	 * focused; returns the height used.
	 */
	int paint(final Graphics g) {
		paintContent(g);
		int x = (owner.getWidth() - img.getWidth()) / 2;
		int y = super.getHeight() + MARGIN;
		g.drawImage(img, x, y, Graphics.LEFT | Graphics.TOP);
		if (hasFocus()) {
			g.drawRect(x - MARGIN, y - MARGIN, img.getWidth() + 2 * MARGIN - 1, img.getHeight() + 2 * MARGIN - 1);
		}
		return getHeight();
	}

	/**
	 * Up and down leave a focused item at once, so Form moves the focus to the next one. Otherwise
	 * the view scrolls by what is hidden of the item on that side (top and bottom are the view's
	 * edges, measured from the item's top).
	 */
	int traverse(final int gameKeyCode, final int top, final int bottom, final boolean action) {
		if (gameKeyCode == Canvas.UP && !action && top > 0) {
			return -top;
		}
		if (gameKeyCode == Canvas.DOWN && !action && bottom < getHeight()) {
			return getHeight() - bottom;
		}
		return Item.OUTOFITEM;
	}
}
