/*
 * Runs the whole game in a separate Java process. A robot clicks Create New World, types a name
 * and checks the game's printed output. It also counts grass-coloured pixels on screen and checks
 * that Esc ends the process with exit code 0.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import files.GameDirectoryManager;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Plays the way a player does, in a game of its own: start the menu, create a world, see it, quit
 * with Esc.
 */
class PlayThroughTest {

	@Test
	void createNewWorldOpensTheGameOnAGeneratedWorldAndEscQuits() throws Exception {
		// Deleting config.txt starts the game from its default settings.
		new File(GameDirectoryManager.getGameDirectory(), "config.txt").delete();
		String javaBin = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// The same classpath and user.home are passed on, so the child finds the same game
		// directory. Its System.exit on quit ends only that process.
		Process game = new ProcessBuilder(javaBin, "-Duser.home=" + System.getProperty("user.home"), "-cp",
				System.getProperty("java.class.path"), "main.MainMenu").redirectErrorStream(true).start();
		StringBuffer output = new StringBuffer();
		Thread reader = new Thread(() -> {
			try (BufferedReader lines = new BufferedReader(new InputStreamReader(game.getInputStream()))) {
				for (String line = lines.readLine(); line != null; line = lines.readLine()) {
					// Lines are cut to 200 characters and gathered on a separate thread so the
					// child never blocks on a full output pipe.
					output.append(line.length() > 200 ? line.substring(0, 200) : line).append('\n');
				}
			} catch (Exception e) {
				// the game has ended
			}
		});
		reader.start();
		try {
			Robot robot = new Robot();
			Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
			int centreX = screen.width / 2;
			int centreY = screen.height / 2;
			// The 600 x 400 menu opens in the middle of the screen, with its buttons along the bottom.
			for (int tries = 0; tries < 100 && !robot.getPixelColor(centreX, centreY).equals(Color.WHITE); tries++) {
				Thread.sleep(200);
			}
			// The menu's top-left corner is the centre minus 300 and 200. Adding 192 and 382 lands
			// on the Create New World button.
			robot.mouseMove(centreX - 300 + 192, centreY - 200 + 382);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			Thread.sleep(1500);
			// Types the world name play and confirms it, which should print Creating new world:
			// play.
			for (int key : new int[] { KeyEvent.VK_P, KeyEvent.VK_L, KeyEvent.VK_A, KeyEvent.VK_Y, KeyEvent.VK_ENTER }) {
				robot.keyPress(key);
				robot.keyRelease(key);
			}
			// Waits up to 600 tries of 100 ms, about a minute, for the game loop's Player Position
			// output.
			for (int tries = 0; tries < 600 && !output.toString().contains("Player Position"); tries++) {
				Thread.sleep(100);
			}
			assertTrue(output.toString().contains("Creating new world: play"), output.toString());
			assertTrue(output.toString().contains("Player Position"), "the game loop runs: " + output);
			Thread.sleep(1000);

			BufferedImage shot = robot.createScreenCapture(new Rectangle(centreX - 400, centreY - 300, 800, 600));
			int grass = 0;
			for (int y = 0; y < shot.getHeight(); y++) {
				for (int x = 0; x < shot.getWidth(); x++) {
					// Counts the pixels of exactly this colour in an 800 by 600 capture centred on
					// the screen. More than 10000 of the 480000 must match.
					if ((shot.getRGB(x, y) & 0xffffff) == 0x4caf50) {
						grass++;
					}
				}
			}
			assertTrue(grass > 10000, "the starting zone's grass fills the view: " + grass + " pixels");

			robot.mouseMove(centreX, centreY);
			// The game reads the keys held once a frame, so a key is held for a few frames.
			robot.keyPress(KeyEvent.VK_ESCAPE);
			Thread.sleep(1000);
			robot.keyRelease(KeyEvent.VK_ESCAPE);
			assertTrue(game.waitFor(30, TimeUnit.SECONDS), "Esc ends the game");
			// Main's cleanup ends the game with System.exit(0), so the exit code must be 0.
			assertEquals(0, game.exitValue());
		} finally {
			// Kills the child even when an assertion fails, so no game keeps running after the
			// test.
			game.destroyForcibly();
		}
	}
}
