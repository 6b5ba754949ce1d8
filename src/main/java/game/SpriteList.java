/*
 * Wraps a Vector of sprites with typed access by index; after removeSprite the later indexes shift
 * down by one and the vector's capacity is trimmed. indexOfSprite and containsSprite match by
 * equals, and addAll appends another list's sprites in order without skipping duplicates.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.game.Sprite;


public final class SpriteList {

	private Vector sprites = new Vector();

	public final void addSprite(final Sprite sprite) {
		sprites.addElement(sprite);
	}

	public final Sprite getSprite(final int i) {
		return (Sprite) sprites.elementAt(i);
	}

	public final void removeSprite(final int i) {
		sprites.removeElementAt(i);
		sprites.trimToSize();
	}

	public final void clear() {
		sprites.removeAllElements();
	}

	public final int indexOfSprite(final Sprite sprite) {
		return sprites.indexOf(sprite);
	}

	public final int getCount() {
		return sprites.size();
	}

	public final boolean containsSprite(final Sprite sprite) {
		if (sprites.contains(sprite)) {
			return true;
		}

		return false;
	}

	public final void addAll(final SpriteList list) {

		for (int i = 0; i<list.sprites.size(); i++) {
			this.addSprite(list.getSprite(i));
		}
	}
}
