/*
 * Turns a block-kind name into a new block of the matching class at the given cell.
 */
package blocks;

import ui.UI;

public class BlockFactory {

	public static Block createBlock(String selectedBlockKind, int blockX, int blockY, int blockZ, int textureIndex) {
		// Matching is exact and case-sensitive, so "dirt" or "GRASS" falls to the default branch;
		// a null name throws NullPointerException in the string switch.
		switch (selectedBlockKind) {
		case "DIRT":
			return new Dirt(blockX, blockY, blockZ, textureIndex);
		case "STONE":
			return new Stone(blockX, blockY, blockZ, textureIndex);
		case "LEAF":
			return new Leaf(blockX, blockY, blockZ, textureIndex);
		case "LIGHT_WOOD_BOARD":
			return new LightWoodBoard(blockX, blockY, blockZ, textureIndex);
		case "GLASS":
			return new Glass(blockX, blockY, blockZ, textureIndex);
		case "SAND":
			return new Sand(blockX, blockY, blockZ, textureIndex);
		case "SNOW_GRASS":
			return new SnowGrass(blockX, blockY, blockZ, textureIndex);
		case "NEXUS_GRASS":
			return new Nexus_Grass(blockX, blockY, blockZ, textureIndex);
		default:
			// Unknown names show a UI message and still return a Dirt block, so callers never
			// receive null.
			UI.showTextMessage("Error: Item Not In Index Please Report To Dev Forms or blocks@support.example!");
			//Fail safteys
			return new Dirt(blockX, blockY, blockZ, textureIndex);

		}
	}
}
