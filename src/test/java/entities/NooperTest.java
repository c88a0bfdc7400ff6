/*
 * Checks a Nooper in the game that Game.start opens. It closes in on the player over spawner
 * updates and takes health while touching. It draws without a GL error, and it stays on a player
 * it has reached.
 */
package entities;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

import player.Player;

import testsupport.Game;

import ui.UI;

class NooperTest {

	@BeforeAll
	static void open() throws Exception {
		Game.start();
	}

	@Test
	void followsThePlayerCostsHealthWhenTouchingAndIsDrawn() {
		Player.setPosition(14.6f, -8f, 19.39f);
		UI.playerHealth = 100;
		Nooper nooper = new Nooper(new Vector3f(24.6f, -8f, 29.39f), Game.player);
		Game.spawner.spawnEntity(nooper);
		float before = Vector3f.sub(Player.getPosition(), nooper.getPosition(), null).length();
		for (int i = 0; i < 30; i++) {
			Game.spawner.update();
		}
		assertTrue(Vector3f.sub(Player.getPosition(), nooper.getPosition(), null).length() < before);

		// Half a unit along x counts as touching, and forty updates must take exactly 2 health,
		// from 100 to 98.
		Player.setPosition(nooper.getPosition().x + 0.5f, nooper.getPosition().y, nooper.getPosition().z);
		for (int i = 0; i < 40; i++) {
			Game.spawner.update();
		}
		assertEquals(98f, UI.playerHealth);

		GL11.glGetError();
		Game.spawner.render();
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());

		Player.setPosition(nooper.getPosition().x, nooper.getPosition().y, nooper.getPosition().z);
		Game.spawner.update();
		assertEquals(Player.getPosition(), nooper.getPosition(), "stays on a player it has reached");
		// The Nooper is taken out and position and health reset, so later tests start at spawn
		// with full health.
		Game.spawner.entities.remove(nooper);
		Player.setPosition(14.6f, -8f, 19.39f);
		UI.playerHealth = 100;
	}
}
