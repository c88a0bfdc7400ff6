/*
 * Drives the player in the game that Game.start opens, with keys, mouse and clicks from Game's
 * robot. It checks blocked movement, gravity, jumping, flying once per press, the grappling hook,
 * placing and breaking blocks, the health debug keys, crouching and saving settings.
 */
package player;

import static org.junit.jupiter.api.Assertions.*;

import blocks.Stone;

import files.GameDirectoryManager;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.Display;
import org.lwjgl.util.vector.Vector3f;

import testsupport.Game;

import ui.UI;

import utils.BooleanUtil;

import world.World;

class PlayerTest {

	@BeforeAll
	static void open() throws Exception {
		Game.start();
	}

	@BeforeEach
	void standAtSpawnLookingAhead() throws Exception {
		// Each test starts at spawn facing -z, with full health and not flying.
		Player.setPosition(14.6f, -8f, 19.39f);
		Game.look(0, 0);
		UI.playerHealth = 100;
		BooleanUtil.isFlying = false;
	}

	@AfterEach
	void clearPlacedBlocks() {
		// Removes blocks placed in columns x 14 to 15 above y -10, the area in front of spawn that
		// the tests build in.
		Game.world.getSolidBlocks().removeIf(block -> block.getY() > -10 && block.getX() >= 14 && block.getX() <= 15);
	}

	@Test
	void movingIsStoppedByABlockInTheWay() {
		Game.withKey(KeyEvent.VK_W, Game.player::playerInput);
		assertTrue(Player.z < 19.39f, "W moves toward the view");

		float z = Player.z;
		// A stone one unit ahead along z must stop the next W press, so z does not change.
		World.placeBlockAt(14, -8, (int) z - 1, new Stone(14, -8, (int) z - 1, 0));
		Game.withKey(KeyEvent.VK_W, Game.player::playerInput);
		assertEquals(z, Player.z, 0.0001f);
	}

	@Test
	void mouseTurnsTheView() throws Exception {
		Vector3f before = Player.getLookDirection();
		int centreX = Display.getX() + Display.getWidth() / 2;
		int centreY = Display.getY() + Display.getHeight() / 2;
		// Moves the mouse 60 pixels right of the window's centre and pumps messages before
		// playerInput. The mouse then goes back and Game.settle runs so the next test starts
		// centred.
		Game.robot().mouseMove(centreX + 60, centreY);
		Thread.sleep(200);
		Display.processMessages();
		Game.player.playerInput();
		Game.robot().mouseMove(centreX, centreY);
		Game.settle();
		assertNotEquals(before.x, Player.getLookDirection().x, 0.0001f);
	}

	@Test
	void gravityPullsThePlayerDownOntoTheGround() throws Exception {
		Player.setPosition(14.6f, -5f, 19.39f);
		for (int i = 0; i < 200; i++) {
			Game.player.playerloop();
		}
		// Two hundred playerloop calls from y -5 end at -8 on the grass at y -10.
		assertEquals(-8f, Player.y, 0.1f, "lands on the grass at y -10");
	}

	@Test
	void spaceJumpsShiftGoesDownAndFFliesOncePerPress() {
		Game.withKey(KeyEvent.VK_SPACE, Game.player::playerInput);
		float jumped = Player.y;
		assertTrue(jumped > -8f);

		Game.withKey(KeyEvent.VK_SHIFT, Game.player::playerInput);
		// Shift must drop the player at least one unit below the jump height.
		assertTrue(Player.y <= jumped - 1f, "left shift drops a falling player");

		Game.withKey(KeyEvent.VK_F, () -> {
			for (int frame = 0; frame < 4; frame++) {
				Game.player.playerInput();
			}
		});
		// F is held through four playerInput calls, and flying must end on, so it flipped only
		// once.
		assertTrue(BooleanUtil.isFlying, "flipped once however many frames F is held");
	}

	@Test
	void grapplingHookJumpsAheadUnlessABlockIsInTheWay() {
		Player.setPosition(14.6f, 40f, 19.39f);
		Game.withKey(KeyEvent.VK_G, Game.player::playerInput);
		// From y 40 nothing is in the way, so the hook carries z from 19.39 to below 0.
		assertTrue(Player.z < 0f, "jumps about 20 units along the view");

		Player.setPosition(14.6f, -8f, 19.39f);
		World.placeBlockAt(15, -8, 19, new Stone(15, -8, 19, 0));
		Game.withKey(KeyEvent.VK_G, Game.player::playerInput);
		// A stone at 15, -8, 19 is in the way, so the hook leaves z within 0.3 of where it was.
		assertEquals(19.39f, Player.z, 0.3f);
	}

	@Test
	void rightClickPlacesTheSelectedBlockAndNBreaksIt() throws Exception {
		new InventoryMain();
		// Presses the right arrow up to ten times, each through a UI render, until STONE is
		// selected.
		for (int presses = 0; presses < 10 && !"STONE".equals(UI.getSelectedBlockKind()); presses++) {
			Game.withKey(KeyEvent.VK_RIGHT, Game.ui::render);
		}
		assertEquals("STONE", UI.getSelectedBlockKind());

		Game.click(InputEvent.BUTTON3_DOWN_MASK, Game.player::playerInput);
		// A right click from z 19.39 places the stone at z 17.
		assertTrue(World.getBlockAtXYZ(14, -8, 17) instanceof Stone, "placed two blocks ahead");
		assertTrue(BooleanUtil.blockPlacedMessageShown);

		Game.withKey(KeyEvent.VK_N, Game.player::playerInput);
		// The test waits 300 ms after N before checking that the block is gone.
		Thread.sleep(300);
		assertNull(World.getBlockAtXYZ(14, -8, 17));
	}

	@Test
	void debugKeysTakeAndHealFiveAndGameOverMovesToTheOrigin() throws Exception {
		Game.withKey(KeyEvent.VK_MINUS, Game.player::playerInput);
		assertEquals(95f, UI.playerHealth);
		Game.withKey(KeyEvent.VK_EQUALS, Game.player::playerInput);
		assertEquals(100f, UI.playerHealth);

		// With health at 90, one playerloop moves the player to x 0, z 0 and sets health back to
		// 100. A second call after moving back leaves x at 14.6.
		UI.playerHealth = 90;
		Game.player.playerloop();
		assertEquals(0f, Player.x);
		assertEquals(0f, Player.z);
		assertEquals(100f, UI.playerHealth, "a fresh start");
		Player.setPosition(14.6f, -8f, 19.39f);
		Game.player.playerloop();
		assertEquals(14.6f, Player.x, "the game over is over");
	}

	@Test
	void aCrouchingPlayerWalksOnFlatGround() throws Exception {
		// The robot has no right shift key, so the move is made as playerInput makes it while crouching.
		java.lang.reflect.Method tryMove = Player.class.getDeclaredMethod("tryMove", float.class, float.class);
		tryMove.setAccessible(true);
		Game.player.isCrouching = true;
		tryMove.invoke(Game.player, 14.6f, 19.14f);
		Game.player.isCrouching = false;
		assertEquals(19.14f, Player.z);
	}

	@Test
	void f8SavesTheSettings() throws Exception {
		File config = new File(GameDirectoryManager.getGameDirectory(), "config.txt");
		config.delete();
		Game.withKey(KeyEvent.VK_F8, Game.player::playerInput);
		// F8 writes config.txt, which must contain the FPS_LIMIT line.
		assertTrue(Files.readString(config.toPath()).contains("FPS_LIMIT="));
	}
}
