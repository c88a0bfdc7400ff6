package ui;

import java.util.Random;

import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

// Rendering of the "fist"
public class Fist {

	private static float leftSideX = 0; // DONT CHANGE IN C
	private static float leftSideY = 48; // DONT CHANGE IN C
	private static boolean isMining = false;
	private static long miningStartTime;
	private static float fistX;
	private static float fistOffsetY = 128;
	private static Random random = new Random();
	static float scaleFactor = (1.4f);
	static float scaleFactorY = (11f);
	private static float yOffset = 0;
	private static float pitch = 0;
	private static float yaw = 0;
	private static Texture texture;
	private static boolean isAnimatingUpDown = false;
	private static long startTime;

	public static void init() { // try catch need to be within a method
		try {
			texture = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream("res/objects/skin.png")); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each frame the animation runs first, then input, then updateFistX. That last step
	 * recomputes fistX from display width, so horizontal moves from the numpad or moveFist
	 * are overwritten on the next frame.
	 */
	public static void renderFist() {
		float size = 48; // Fist size

		if (isMining) {
			animateMining();
		}

		handleNumberPadInput();
		updateFistX();


		// The PNG is loaded on the first frame only.
		if (texture == null) {
			init();
		}
		texture.bind();

		GL11.glPushMatrix();
		// Taking 720 px height, fistOffsetY 128 and no mining, the fist origin is at y = 360 + 128
		// = 488.
		GL11.glTranslatef(fistX, Display.getHeight() / 2.0f + fistOffsetY + yOffset, 0);
		GL11.glRotatef(pitch, 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(yaw, 0.0f, 1.0f, 0.0f);
		// Y is stretched far more than X: 11 against 1.4 by default, changed by the minus and
		// equals keys.
		GL11.glScalef(scaleFactor, scaleFactorY, 0.65f);

		GL11.glBegin(GL11.GL_QUADS);

		GL11.glColor3f(0.96862745098f, 0.75686274509f, 0.60784313725f);
		GL11.glVertex2f(0, 0);
		GL11.glVertex2f(size, 0);
		GL11.glVertex2f(size + size / 2, size / 2);
		GL11.glVertex2f(size / 2, size / 2);

		GL11.glColor3f(0.96862745098f, 0.75686274509f, 0.60784313725f);
		GL11.glVertex2f(size / 2, size / 2);
		GL11.glVertex2f(size + size / 2, size / 2);
		GL11.glVertex2f(size + size / 2, size + size / 2);
		GL11.glVertex2f(size / 2, size + size / 2);

		GL11.glColor3f(0.96862745098f, 0.75686274509f, 0.60784313725f);
		GL11.glVertex2f(leftSideX, leftSideY);
		GL11.glVertex2f(leftSideX, leftSideY - size);
		GL11.glVertex2f(leftSideX + size / 2, leftSideY - size / 2);
		GL11.glVertex2f(leftSideX + size / 2, leftSideY + size / 2);

		GL11.glEnd();

		GL11.glPopMatrix();

	}

	public static void moveFist(float dx, float dy) {
		fistX += dx;
		fistOffsetY += dy;
	}

	public static void handleNumberPadInput() {
		if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD4)) {
			// 01 is an octal literal equal to 1, so each frame the key is held moves one unit.
			fistX -= 01; // Move left
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD6)) {
			fistX += 01; // Move right
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD8)) {
			fistOffsetY += 01; // Move down
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_NUMPAD2)) {
			fistOffsetY -= 01; // Move up
		}
		System.out.println(scaleFactorY + " LS");
		System.out.println(fistX + " RS");
		System.out.println(scaleFactor + " SF");

		if (Keyboard.isKeyDown(Keyboard.KEY_MINUS)) {
			scaleFactorY -= 0.25; // Scale down
		}
		if (Keyboard.isKeyDown(Keyboard.KEY_EQUALS)) {
			scaleFactorY += 0.25; // Scale up
		}

		if (Keyboard.isKeyDown(Keyboard.KEY_O)) {
			startMiningAnimation();
		}
	}

	private static long getCurrentTime() {
		// Converts timer ticks to milliseconds. For example, 5000 ticks at a 1000 ticks/s
		// resolution gives 5000 ms.
		return Sys.getTime() * 1000 / Sys.getTimerResolution();
	}

	public static void startMiningAnimation() {
		// A running animation plays on, so a key held over several frames, such as O, mines in
		// whole strokes.
		if (!isMining) {
			isMining = true;
			miningStartTime = getCurrentTime();
		}
	}

	private static void animateMining() {
		float minYOffset = -50; // Minimum Y offset
		float maxYOffset = 50; // Maximum Y offset

		// Calculate the new Y offset based on the mining animation
		long currentTime = getCurrentTime();
		long elapsedTime = currentTime - miningStartTime;
		float miningDuration = 250; // Duration of the mining animation in milliseconds

		if (elapsedTime < miningDuration) {
			// Calculate the new Y offset based on random up and down movements
			float progress = elapsedTime / miningDuration;
			float randomFactor = random.nextFloat() * 2 - 1; // Random value between -1 and 1
			// Over 250 ms the offset ramps from -50 to 50, plus jitter within ±20. At 125 ms,
			// progress is 0.5, so the offset is 0 ± 20.
			yOffset = minYOffset + progress * (maxYOffset - minYOffset) + randomFactor * 20;
		} else {
			// Mining animation finished
			isMining = false;
			yOffset = 0; // Reset Y offset to 0 (original position)
		}
	}

	private static void updateFistX() {
		float percentageFromRight = 0.7f; // Adjust this value as needed

		if (Display.isFullscreen()) {
			// Adjust fistX when in fullscreen mode
			scaleFactor = 1.45f;
			// Both branches put the fist at 70% of the width, e.g. 896 at 1280 px. Windowed mode
			// takes the default 1.4 scale back.
			fistX = Display.getWidth() * percentageFromRight;
		} else {
			// Use default calculation for windowed mode
			scaleFactor = 1.4f;
			fistX = Display.getWidth() * percentageFromRight;
		}
	}
	
	
	

}
