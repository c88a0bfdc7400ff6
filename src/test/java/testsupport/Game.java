package testsupport;

import java.awt.Robot;

import main.EntitySpawner;
import main.NativesLoader;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import player.Player;

import settings.SettingsInfo;

import ui.UI;

import world.World;

/**
 * The game as Main builds it, opened once for the whole test run in an LWJGL window under Xvfb,
 * with a Robot that presses keys and mouse buttons the way a player does.
 */
public final class Game {
	public static UI ui;
	public static EntitySpawner spawner;
	public static World world;
	public static Player player;
	private static Robot robot;

	private Game() {
	}

	public static synchronized void start() throws Exception {
		if (player != null) {
			return;
		}
		NativesLoader.loadLWJGLNatives();
		Display.setDisplayMode(new DisplayMode(SettingsInfo.SCREEN_WIDTH, SettingsInfo.SCREEN_HEIGHT));
		Display.setTitle("IslandWorld");
		Display.create();
		ui = new UI();
		spawner = new EntitySpawner();
		world = newWorld("testworld");
		player = new Player(World.loadedPlayerX, World.loadedPlayerY, World.loadedPlayerZ, world);
		robot = new Robot();
		robot.mouseMove(Display.getX() + SettingsInfo.SCREEN_WIDTH / 2, Display.getY() + SettingsInfo.SCREEN_HEIGHT / 2);
		settle();
	}

	/**
	 * Builds a world as Main does and waits for its second generation pass.
	 */
	public static World newWorld(String name) {
		World.isWorldGenerationComplete = false;
		World created = new World((int) World.loadedPlayerX, (int) World.loadedPlayerY, (int) World.loadedPlayerZ,
				spawner, 0, (int) World.loadedPlayerY, name);
		while (!World.isWorldGenerationComplete()) {
			Display.processMessages();
			Thread.yield();
		}
		return created;
	}

	/**
	 * Lets the window take the input sent so far, then drops the mouse's motion and events so that
	 * neither the view nor a later frame reacts to them.
	 */
	public static void settle() {
		pump();
		Mouse.getDX();
		Mouse.getDY();
		while (Mouse.next()) {
			// dropped
		}
	}

	private static void pump() {
		robot.waitForIdle();
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		Display.processMessages();
	}

	/**
	 * Holds a key (a java.awt.event.KeyEvent code) while the frame step runs, then lets it go.
	 */
	public static void withKey(int keyCode, Runnable frame) {
		robot.keyPress(keyCode);
		settle();
		frame.run();
		robot.keyRelease(keyCode);
		settle();
	}

	/**
	 * Presses and releases a mouse button (an InputEvent button mask) before the frame step runs.
	 */
	public static void click(int buttonMask, Runnable frame) {
		settle();
		robot.mousePress(buttonMask);
		robot.mouseRelease(buttonMask);
		pump();
		frame.run();
	}

	/**
	 * Drags with the left button from one point of the window to another (window pixels, from
	 * the top left), running the frame step once the button is down and once it is up.
	 */
	public static void drag(int fromX, int fromY, int toX, int toY, Runnable frame) {
		robot.mouseMove(Display.getX() + fromX, Display.getY() + fromY);
		robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		settle();
		frame.run();
		robot.mouseMove(Display.getX() + toX, Display.getY() + toY);
		robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
		settle();
		frame.run();
	}

	/**
	 * Draws one frame as Main does and leaves it in the back buffer.
	 */
	public static void frame() {
		player.lookThrough();
		world.render();
		spawner.render();
		player.render();
		ui.render();
	}

	/**
	 * The colour of a window pixel of the last frame drawn, counted from the top left.
	 */
	public static int[] pixel(int x, int y) {
		java.nio.ByteBuffer rgb = org.lwjgl.BufferUtils.createByteBuffer(3);
		org.lwjgl.opengl.GL11.glReadPixels(x, Display.getHeight() - 1 - y, 1, 1, org.lwjgl.opengl.GL11.GL_RGB,
				org.lwjgl.opengl.GL11.GL_UNSIGNED_BYTE, rgb);
		return new int[] { rgb.get(0) & 0xff, rgb.get(1) & 0xff, rgb.get(2) & 0xff };
	}

	/**
	 * Turns the player's view, which only the mouse and the numpad change in play.
	 */
	public static void look(float yaw, float pitch) throws ReflectiveOperationException {
		java.lang.reflect.Field yawField = Player.class.getDeclaredField("yaw");
		java.lang.reflect.Field pitchField = Player.class.getDeclaredField("pitch");
		yawField.setAccessible(true);
		pitchField.setAccessible(true);
		yawField.setFloat(null, yaw);
		pitchField.setFloat(null, pitch);
	}

	public static Robot robot() {
		return robot;
	}
}
