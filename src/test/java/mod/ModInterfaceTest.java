/*
 * Writes Groovy scripts into the mods folder and loads them into the running world. The first test
 * checks spawned and constructed blocks and that update closures run on every updateMods call. The
 * second checks a block spawned right ahead of spawn.
 */
package mod;

import static org.junit.jupiter.api.Assertions.*;

import blocks.Glass;

import files.GameDirectoryManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

import testsupport.Game;

import world.World;

class ModInterfaceTest {

	@BeforeAll
	static void open() throws Exception {
		Game.start();
	}

	@Test
	void modsRunWithTheWorldAndTheirClosuresRunEveryFrame() throws Exception {
		File mods = new File(GameDirectoryManager.getGameDirectory(), "mods");
		// An empty 16 by 16 image that the script's constructBlock reads as its texture.
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", new File(mods, "ruby.png"));
		File script = new File(mods, "test.groovy");
		// The closure counts frames in a system property, so two updateMods calls must leave it at
		// 2.
		Files.writeString(script.toPath(), String.join("\n",
				"puts \"blocks: \" + world.getSolidBlocks().size()",
				"Console.WriteLine(\"spawning\")",
				"spawnBlock(\"Glass\", 3, 1, 2)",
				"constructBlock(\"Ruby\", 4, 1, 4, 99, \"ruby.png\", 0, 0, 16, 16)",
				"mod.ModInterface.addUpdateClosure { System.setProperty('frames', String.valueOf(Integer.parseInt(System.getProperty('frames', '0')) + 1)) }"));
		try {
			GL11.glGetError();
			ModInterface.loadMods(Game.world);
			// Clearing the GL error before loading lets any error from drawing the custom block
			// show here.
			assertEquals(GL11.GL_NO_ERROR, GL11.glGetError(), "the custom block drew");
			assertTrue(World.getBlockAtXYZ(3, 1, 2) instanceof Glass);

			ModInterface.updateMods();
			ModInterface.updateMods();
			assertEquals("2", System.getProperty("frames"));
		} finally {
			script.delete();
			// Removes the Glass at y 1 so that other tests see the world unchanged.
			Game.world.getSolidBlocks().removeIf(block -> block instanceof Glass && block.getY() == 1);
		}
	}

	@Test
	void aBlockSpawnedPastTheEndOfTheListLeavesTheNextFramePlayable() throws Exception {
		File script = new File(GameDirectoryManager.getGameDirectory(), "mods/far.groovy");
		// The Glass goes at 14, -8, 17, two blocks ahead of the spawn point, and a playerInput
		// call follows to check the frame runs.
		Files.writeString(script.toPath(), "spawnBlock(\"Glass\", 14, -8, 17)");
		try {
			ModInterface.loadMods(Game.world);
			Game.player.playerInput();
			assertTrue(World.getBlockAtXYZ(14, -8, 17) instanceof Glass);
		} finally {
			script.delete();
			Game.world.getSolidBlocks().removeIf(block -> block instanceof Glass && block.getY() == -8);
		}
	}
}
