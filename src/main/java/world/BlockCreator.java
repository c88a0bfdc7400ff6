/*
 * Rebuilds a live Block from a loaded BlockInfo by copying its integer position and switching on
 * its BlockKind to pick the matching Block subclass. Every block made here gets texture index 0,
 * and each call prints a line to standard output. ERROR and any kind without a case both become an
 * Error block.
 */
package world;

import blocks.Air;
import blocks.Azurite;
import blocks.Block;
import blocks.BlockInfo;
import blocks.BlockKind;
import blocks.Coal;
import blocks.DarkStone;
import blocks.Dirt;
import blocks.FoolsGold;
import blocks.Glass;
import blocks.Grass;
import blocks.Leaf;
import blocks.LightWoodBoard;
import blocks.Nexus_Grass;
import blocks.Sand;
import blocks.SandStone;
import blocks.SnowGrass;
import blocks.Stone;
import blocks.Wood;

public class BlockCreator {

	public static Block createBlock(BlockInfo loadedBlock) {
		int x = loadedBlock.getX();
		int y = loadedBlock.getY();
		int z = loadedBlock.getZ();
		BlockKind blockKind = loadedBlock.getBlockKind();
		// Fixed at 0 for every kind, so the loaded info's texture choice, if any, is not carried
		// over.
		int textureIndex = 0;

		System.out.println("Creating block at: " + x + ", " + y + ", " + z + " with BlockKind: " + blockKind);

		// A null BlockKind makes this switch throw NullPointerException rather than reaching the
		// default.
		switch (blockKind) {
		case AIR:
			return new Air(x, y, z, textureIndex);
		case AZURITE:
			return new Azurite(x, y, z, textureIndex);
		case COAL:
			return new Coal(x, y, z, textureIndex);
		case DARK_STONE:
			return new DarkStone(x, y, z, textureIndex);
		case DIRT:
			return new Dirt(x, y, z, textureIndex);
		case ERROR:
			return new blocks.Error(x, y, z, textureIndex);
		case FOOLS_GOLD:
			return new FoolsGold(x, y, z, textureIndex);
		case GLASS:
			return new Glass(x, y, z, textureIndex);
		case GRASS:
			return new Grass(x, y, z, textureIndex);
		case LEAF:
			return new Leaf(x, y, z, textureIndex);
		case NEXUS_GRASS:
			return new Nexus_Grass(x, y, z, textureIndex);
		case SNOW_GRASS:
			return new SnowGrass(x, y, z, textureIndex);
		case STONE:
			return new Stone(x, y, z, textureIndex);
		case WOOD:
			return new Wood(x, y, z, textureIndex);
		case LIGHT_WOOD_BOARD:
			return new LightWoodBoard(x, y, z, textureIndex);
		case SAND:
			return new Sand(x, y, z, textureIndex);
		case SANDSTONE:
			return new SandStone(x, y, z, textureIndex);
		// Catches any BlockKind constant without its own case, yielding an Error block at the same
		// position.
		default:
			return new blocks.Error(x, y, z, textureIndex);
		}
	}

}
