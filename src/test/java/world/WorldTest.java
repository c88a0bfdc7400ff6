/*
 * Exercises World against the live game from Game.start. It covers new-world generation and its
 * loading window, saving with F9 and reloading, chunk generation away from spawn, placing and
 * breaking rules, snowy biome layout, fog drawing, dropped items and collisions, and
 * BlockCreator's choice of class per kind. Block lists and the player position are static and
 * shared by every test, so several tests remove what they add or move the player back to spawn
 * before returning.
 */
package world;

import static org.junit.jupiter.api.Assertions.*;

import blocks.Block;
import blocks.BlockInfo;
import blocks.BlockKind;
import blocks.Fog;
import blocks.Glass;
import blocks.Grass;
import blocks.Sand;
import blocks.Stone;
import blocks.Wood;

import dropped.DroppedItem;

import environment.FogHandler;

import files.GameDirectoryManager;

import java.awt.event.KeyEvent;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;

import player.Player;

import testsupport.Game;
import testsupport.Swing;

class WorldTest {

	@BeforeAll
	static void open() throws Exception {
		Game.start();
	}

	@Test
	void newWorldHasTheGrassAndStoneStartingZoneWithTreesAndALoadingWindow() throws Exception {
		Game.newWorld("created");
		// Window.getWindows also lists windows already disposed, so earlier loading frames can
		// match too; reduce keeps the last match.
		JFrame loading = (JFrame) Arrays.stream(Window.getWindows())
				.filter(window -> window instanceof JFrame && Swing.parts((JFrame) window, JLabel.class).stream()
						.anyMatch(label -> label.getText().equals("Generating world...")))
				.reduce((first, last) -> last).orElseThrow();
		// The generation task sets the completion flag just before it closes the window.
		for (int tries = 0; tries < 50 && loading.isDisplayable(); tries++) {
			// Polls for up to 50 × 100 ms = 5 s.
			Thread.sleep(100);
		}
		assertFalse(loading.isDisplayable(), "closed once the world is generated");
		assertTrue(World.getBlockAtXYZ(0, -10, 0) instanceof Grass);
		assertTrue(World.getBlockAtXYZ(39, -11, 39) instanceof Stone);
		assertTrue(World.getBlockAtXYZ(11, -9, 11) instanceof Wood, "a tree trunk");
		// Exactly one solid block at this cell shows the starting zone was not laid down twice.
		assertEquals(1, blocksAt(0, -10, 0), "the starting zone is generated once");
		// A freshly generated world must not be written to disk until it is saved.
		assertFalse(new File(GameDirectoryManager.getGameDirectory(), "worlds/created.json.gz").exists());
	}

	@Test
	void f9SavesTheWorldAndLoadingItBringsBackBlocksAndPlayer() {
		// Placed before saving so they can be looked for after the reload.
		World.placeBlockAt(5, -9, 5, new Glass(5, -9, 5, 0));
		World.placeBlockAt(6, -9, 6, new Sand(6, -9, 6, 0));
		Player.setPosition(20.5f, -8f, 21.5f);
		Game.withKey(KeyEvent.VK_F9, Game.world::inputHandler);
		File worlds = new File(GameDirectoryManager.getGameDirectory(), "worlds");
		assertTrue(new File(worlds, "testworld.json.gz").isFile());
		assertTrue(new File(worlds, "testworld_player.json.gz").isFile());

		// Zeroing X means 20.5 after the reload can only come from the saved player file.
		World.loadedPlayerX = 0;
		Game.newWorld("testworld");
		assertEquals(20.5f, World.loadedPlayerX);
		assertEquals(21.5f, World.loadedPlayerZ);
		assertTrue(World.getBlockAtXYZ(5, -9, 5) instanceof Glass);
		assertTrue(World.getBlockAtXYZ(6, -9, 6) instanceof Sand, "sand loads as sand, not as an error block");
		// The reload must not generate the starting zone over the loaded blocks.
		assertEquals(1, blocksAt(0, -10, 0), "nothing is generated over the loaded blocks");
		Player.setPosition(14.6f, -8f, 19.39f);
	}

	@Test
	void walkingIntoNewChunksGeneratesBiomeIslandsOnce() {
		// Far from the starting zone, so every chunk around the player is new.
		Player.setPosition(1000f, 0f, 1000f);
		int before = Game.world.getSolidBlocks().size();
		Game.world.update();
		int loaded = Game.world.getSolidBlocks().size();
		assertTrue(loaded > before + 1000, "islands in the chunks around the player");
		Set<BlockKind> kinds = EnumSet.noneOf(BlockKind.class);
		// Relies on new blocks being appended after the existing ones, so this range holds only
		// freshly generated blocks.
		for (Block block : Game.world.getSolidBlocks().subList(before, loaded)) {
			kinds.add(block.getKind());
		}
		assertTrue(kinds.size() >= 4, "islands of several biomes: " + kinds);

		// A second update at the same spot must add nothing.
		Game.world.update();
		assertEquals(loaded, Game.world.getSolidBlocks().size(), "chunks already loaded are not generated again");

		// One chunk further along x brings a new row of chunks into range.
		Player.setPosition(1000f + World.CHUNK_SIZE, 0f, 1000f);
		Game.world.update();
		assertTrue(Game.world.getSolidBlocks().size() > loaded, "a new row of chunks");
		// Drops everything generated past x 1000 so later tests see the block list as before.
		Game.world.getSolidBlocks().removeIf(block -> block.getX() > 1000);
		Player.setPosition(14.6f, -8f, 19.39f);
	}

	@Test
	void placingOnAnOccupiedSpotOrBreakingANonSolidBlockDoesNothing() throws Exception {
		int count = Game.world.getSolidBlocks().size();
		// (0, -10, 0) already holds grass from the starting zone, so this placement must be
		// ignored.
		World.placeBlockAt(0, -10, 0, new Stone(0, -10, 0, 0));
		assertEquals(count, Game.world.getSolidBlocks().size());

		Fog fog = new Fog(3, 5, 3, 0);
		Game.world.getSolidBlocks().add(fog);
		// The 200 ms pause means a removal that happened after the call returned would still be
		// caught by the check.
		Game.world.destroyBlock(3, 5, 3, 0L);
		Thread.sleep(200);
		assertSame(fog, World.getBlockAtXYZ(3, 5, 3));
		Game.world.getSolidBlocks().remove(fog);
	}

	@Test
	void aSnowyIslandHoldsOneBlockACell() {
		List<Block> island = new ArrayList<>();
		// Ten regions go into one list; comparing the distinct position strings with the size
		// shows no two blocks share a cell.
		for (int region = 0; region < 10; region++) {
			Biomes.generateSnowyBiome(region, 0, 0, island, 0);
		}
		assertEquals(island.size(), island.stream().map(block -> block.getPosition().toString()).distinct().count());
	}

	@Test
	void aFogBlockDrawsItsTenUnitCube() throws Exception {
		// Sets linear fog from 40 to 100 before drawing, since the expected face colour depends on
		// it.
		new FogHandler(new float[] { 0.8f, 0.8f, 0.8f, 1.0f }, 0.02f, GL11.GL_LINEAR, 40f, 100f).setFogParameters();
		Player.setPosition(14.6f, -8f, 19.39f);
		Game.look(0, 0);
		Fog fog = new Fog(10, -9, -20, 0);
		Game.world.getSolidBlocks().add(fog);
		try {
			Game.frame();
			assertArrayEquals(new int[] { 221, 221, 221 }, Game.pixel(400, 280), "the fog's face ahead");
			assertFalse(Arrays.equals(new int[] { 221, 221, 221 }, Game.pixel(400, 150)), "sky above its top");
		} finally {
			Game.world.getSolidBlocks().remove(fog);
		}
	}

	@Test
	void aDroppedItemNearThePlayerIsPickedUpAndASolidBlockCollidesBelowZero() {
		// A one-element array lets the anonymous class count its update calls.
		int[] updates = { 0 };
		Game.world.spawnDroppedItem(new DroppedItem() {
			public void update() {
				updates[0]++;
			}

			public void render() {
			}

			public Vector3f getPosition() {
				// One unit from the player, so the collision check picks it up before
				// updateDroppedItems runs, leaving the count at 0.
				return new Vector3f(Player.x + 1, Player.y, Player.z);
			}
		});
		Game.world.checkItemCollision();
		Game.world.updateDroppedItems();
		assertEquals(0, updates[0]);

		// A stone at (-1, -9, -1) with a point half a unit inside it on each axis; the collision
		// must be found even though every coordinate is negative.
		World.collidableBlocks.add(new Stone(-1, -9, -1, 0));
		assertTrue(Game.world.checkCollisions(new Vector3f(-0.5f, -8.5f, -0.5f)));
		World.collidableBlocks.removeIf(block -> block.getX() == -1);
	}

	@Test
	void blockKindsWithoutTheirOwnClassLoadAsErrorBlocks() {
		// TELEPORT is expected to fall back to an Error block, while SAND gets its own kind and
		// keeps its coordinates.
		assertTrue(BlockCreator.createBlock(new BlockInfo(1, 2, 3, BlockKind.TELEPORT)) instanceof blocks.Error);
		Block sand = BlockCreator.createBlock(new BlockInfo(1, 2, 3, BlockKind.SAND));
		assertEquals(BlockKind.SAND, sand.getKind());
		assertEquals(3, sand.getZ());
		assertFalse(BlockCreator.createBlock(new BlockInfo(1, 2, 3, BlockKind.AIR)).isSolid(), "air is no obstacle");
	}

	/**
	 * Counts solid blocks at one exact cell, so a result above 1 reveals a duplicate.
	 */
	private static long blocksAt(int x, int y, int z) {
		return Game.world.getSolidBlocks().stream().filter(block -> block.getX() == x && block.getY() == y && block.getZ() == z).count();
	}
}
