package utils;

import org.lwjgl.input.Keyboard;

/**
 * Tells a key press from a held key, for keys that act once per press: each instance remembers
 * which keys were down when it last checked them.
 */
public class KeyPresses {

	private final boolean[] keyWasDown = new boolean[Keyboard.KEYBOARD_SIZE];

	/**
	 * True only on the first call that finds the key down, until it is released.
	 */
	public boolean pressed(int key) {
		boolean keyDown = Keyboard.isKeyDown(key);
		boolean pressed = keyDown && !keyWasDown[key];
		keyWasDown[key] = keyDown;
		return pressed;
	}
}
