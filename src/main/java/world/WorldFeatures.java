/*
 * Appends the blocks of one tree to a caller's list; it never checks for blocks already at those
 * spots.
 */
package world;

import blocks.Block;
import blocks.Leaf;
import blocks.Wood;

import java.util.List;

public class WorldFeatures {
	
	/**
	 * Math.random() * 1 is below 1, so trunkHeight is always 3, plus one wood block on top. The
	 * canopy half-width is 2 to 4, in two leaf layers; width 2 gives 5×5×2 = 50 leaves.
	 */
	public static void generateTree(int x, int y, int z, List<Block> blocks, int textureIndex) {
	    int trunkHeight = 3 + (int) (Math.random() * 1);
	    for (int i = 0; i < trunkHeight; i++) {
	        blocks.add(new Wood(x, y + i, z, textureIndex));
	    }

	    blocks.add(new Wood(x, y + trunkHeight, z, textureIndex));

	    int canopySize = 2 + (int) (Math.random() * 3);
	    for (int i = -canopySize; i <= canopySize; i++) {
	        for (int j = -canopySize; j <= canopySize; j++) {
	            for (int k = 1; k <= 2; k++) {
	                blocks.add(new Leaf(x + i, y + trunkHeight + k, z + j, textureIndex));
	            }
	        }
	    }
	}
}
