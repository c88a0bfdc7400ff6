package main;

import entities.Nooper;

import environment.FogHandler;
import environment.TimeManager;

import mod.ModInterface;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.util.vector.Vector3f;
import org.newdawn.slick.SlickException;

import player.Player;

import settings.SettingsInfo;

import sound.SoundManager;

import ui.UI;

import world.World;

/**
 * The game: opens the window, builds the world, the player and the HUD, and runs the frame loop
 * until the window closes.
 */
public class Main {

	/**
	 * Read by MainMenu before any GL context exists, so it starts true; the game window sets it
	 * from its context.
	 */
	public static boolean OpenGL2Support = true;

	private final String worldName;

	private UI ui;
	private TimeManager timeManager;
	private FogHandler fogHandler;
	private EntitySpawner entitySpawner;
	private World world;
	private Player player;

	/**
	 * The menu calls this on Swing's event thread, so the game runs on a thread of its own and
	 * Swing can still paint World's loading window.
	 */
	public Main(String worldName) throws SlickException {
		this.worldName = worldName;
		new Thread(() -> {
			try {
				start();
				gameLoop();
			} catch (Exception e) {
				// Printed here, as cleanup ends the program before an uncaught exception would be.
				e.printStackTrace();
			} finally {
				cleanup();
			}
		}, "IslandWorld").start();
	}

	private void start() throws LWJGLException {
		NativesLoader.loadLWJGLNatives();
		Display.setDisplayMode(new DisplayMode(SettingsInfo.SCREEN_WIDTH, SettingsInfo.SCREEN_HEIGHT));
		Display.setFullscreen(SettingsInfo.isFullscreen);
		Display.setTitle("IslandWorld");
		Display.create();
		OpenGL2Support = GLContext.getCapabilities().OpenGL30;

		ui = new UI();
		timeManager = new TimeManager();
		fogHandler = new FogHandler(new float[] { 0.8f, 0.8f, 0.8f, 1.0f }, 0.02f, GL11.GL_LINEAR, 40f, 100f);
		fogHandler.enableFog();
		fogHandler.setFogParameters();
		entitySpawner = new EntitySpawner();
		world = new World((int) World.loadedPlayerX, (int) World.loadedPlayerY, (int) World.loadedPlayerZ,
				entitySpawner, 0, (int) World.loadedPlayerY, worldName);
		// The second generation pass runs on World's pool; the window stays alive meanwhile.
		while (!World.isWorldGenerationComplete()) {
			Display.update();
			Display.sync(SettingsInfo.FPS_LIMIT);
		}
		// loadWorld may have changed the spawn position.
		player = new Player(World.loadedPlayerX, World.loadedPlayerY, World.loadedPlayerZ, world);
		ModInterface.loadMods(world);
		entitySpawner.spawnEntity(new Nooper(new Vector3f(Player.x + 10, Player.y, Player.z + 10), player));
		SoundManager.playSerenity3();
	}

	private void gameLoop() throws SlickException {
		while (!Display.isCloseRequested()) {
			player.playerInput();
			player.playerloop();
			world.inputHandler();
			world.update();
			entitySpawner.update();
			ModInterface.updateMods();
			ui.update();
			timeManager.update();

			player.lookThrough();
			world.render();
			entitySpawner.render();
			player.render();
			ui.render();

			Display.update();
			Display.sync(SettingsInfo.FPS_LIMIT);
		}
	}

	/**
	 * World's scheduler thread would keep the JVM alive, so the game exits here.
	 */
	private void cleanup() {
		if (world != null) {
			world.cleanup();
		}
		Display.destroy();
		System.exit(0);
	}
}
