/*
 * Checks the sky colour that TimeManager sets over a day. It also checks how a stone block is
 * drawn through FogHandler's fog, reading pixels back from the window that Game.start opens.
 */
package environment;

import static org.junit.jupiter.api.Assertions.*;

import blocks.Stone;

import java.nio.FloatBuffer;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import testsupport.Game;

class EnvironmentTest {

	@BeforeAll
	static void open() throws Exception {
		Game.start();
	}

	private static float clearRed() {
		FloatBuffer colour = BufferUtils.createFloatBuffer(16);
		GL11.glGetFloat(GL11.GL_COLOR_CLEAR_VALUE, colour);
		return colour.get(0);
	}

	@Test
	void skyTurnsFromDayToNightAndBackAtTheEndOfTheDay() {
		// The time is a static field, so it is reset to the start of the day before a fresh
		// manager reads it.
		TimeManager.currentTime = 0;
		TimeManager timeManager = new TimeManager();
		timeManager.update();
		assertEquals(1.0f, clearRed(), 0.01f);
		for (int i = 0; i < 10000; i++) {
			timeManager.update();
		}
		// Ten thousand updates take the clear colour's red from 1.0 down to 0.6, and ten thousand
		// more bring it back.
		assertEquals(0.6f, clearRed(), 0.01f);
		for (int i = 0; i < 10000; i++) {
			timeManager.update();
		}
		assertEquals(1.0f, clearRed(), 0.01f, "a new day");
	}

	/**
	 * Draws one stone block straight ahead at the given distance and returns the centre pixel.
	 */
	private static int[] stoneAhead(int distance, boolean flash) {
		// The clear is black and the perspective is 90 degrees at the window's 800 by 600. The
		// half-unit shift puts the block's face under the centre pixel 400, 300.
		GL11.glClearColor(0, 0, 0, 1);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GLU.gluPerspective(90, 800f / 600f, 0.25f, 101f);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glTranslatef(-0.5f, -0.5f, 0);
		Stone stone = new Stone(0, 0, -distance, 0);
		if (flash) {
			stone.flashRed(1);
		}
		stone.renderWithFlash(1);
		return Game.pixel(400, 300);
	}

	@Test
	void blocksDrawTexturedFadeIntoFogWithDistanceAndFlashRed() {
		new FogHandler(new float[] { 0.8f, 0.8f, 0.8f, 1.0f }, 0.02f, GL11.GL_LINEAR, 40f, 100f).setFogParameters();
		int[] near = stoneAhead(5, false);
		// Fog runs linearly from 40 to 100. A block 5 away shows its texture's grey, while one 95
		// away is nearly the fog's 0.8 grey, which is about 204.
		assertEquals(0x80, near[0], 4, "stone.png's grey: " + Arrays.toString(near));
		int[] far = stoneAhead(95, false);
		assertTrue(far[0] > 190 && far[0] < 210, "nearly the fog's grey: " + Arrays.toString(far));
		int[] flashing = stoneAhead(5, true);
		assertTrue(flashing[0] > 100 && flashing[1] < 10, "red tint: " + Arrays.toString(flashing));
	}
}
