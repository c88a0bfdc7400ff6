package world;

import blocks.Block;
import blocks.Grass;
import blocks.Leaf;
import blocks.Stone;
import blocks.Wood;

import java.util.List;

public class WorldStructures {

    // Method to generate a massive pyramid structure
    public static void generateMassivePyramid(int x, int y, int z, int size, List<Block> blocks) {
        // Levels run from size down to 1, each one block higher. The half-width is level / 2, so
        // side = 2 * (level / 2) + 1. For size 5: 5x5 at y, 5x5 at y+1, 3x3 at y+2, 3x3 at y+3,
        // 1x1 at y+4.
        for (int level = size; level >= 1; level--) {
            int halfSize = level / 2;
            for (int dx = -halfSize; dx <= halfSize; dx++) {
                for (int dz = -halfSize; dz <= halfSize; dz++) {
                    if (level == size) {
                        blocks.add(new Stone(x + dx, y + (size - level), z + dz, dz));
                    } else {
                        // Above the base only the outer ring is kept. At level 1 halfSize is 0, so
                        // the single top block is still placed.
                        if (Math.abs(dx) < halfSize && Math.abs(dz) < halfSize) {
                            // Create hollow space in the middle for the interior
                            continue;
                        }
                        blocks.add(new Stone(x + dx, y + (size - level), z + dz, dz));
                    }
                }
            }
        }
    }

    // Method to generate a massive starting zone
    public static void generateMassiveStartingZone(int x, int y, int z, int size, List<Block> blocks) {
        // Grass covers x..x+size-1 and z..z+size-1, with stone one layer below.
        for (int dz = 0; dz < size; dz++) {
            for (int dx = 0; dx < size; dx++) {
                blocks.add(new Grass(x + dx, y, z + dz, dz));
                blocks.add(new Stone(x + dx, y - 1, z + dz, dz)); // Base layer
            }
        }

        // Spawn trees at the quarter points of the starting zone
        spawnTree(x + size / 4, y, z + size / 4, blocks);
        spawnTree(x + 3 * size / 4, y, z + size / 4, blocks);
        spawnTree(x + size / 4, y, z + 3 * size / 4, blocks);
        spawnTree(x + 3 * size / 4, y, z + 3 * size / 4, blocks);

        // Spawn trees in the middle of each side of the starting zone
        spawnTree(x + size / 2, y, z, blocks); // Middle of the top side
        spawnTree(x, y, z + size / 2, blocks); // Middle of the left side
        // x + size and z + size are one past the last grass row, so these two trees start just
        // outside the square.
        spawnTree(x + size / 2, y, z + size, blocks); // Middle of the bottom side
        spawnTree(x + size, y, z + size / 2, blocks); // Middle of the right side
    }

    /**
     * Builds a 3x3x3 cube from the (x, y, z) corner. Only the centre column at dy 1..2 is wood;
     * the other 25 cells, including the one under the trunk, are leaves. The bottom layer shares y
     * with the grass, and the list keeps both blocks at those cells.
     */
    private static void spawnTree(int x, int y, int z, List<Block> blocks) {
        for (int dx = 0; dx < 3; dx++) {
            for (int dy = 0; dy < 3; dy++) {
                for (int dz = 0; dz < 3; dz++) {
                    if (dx == 1 && dz == 1 && (dy >= 1 && dy <= 2)) {                    	
                    	blocks.add(new Wood(x + dx, y + dy, z + dz, dz)); // Main trunk
                    } else {
                        blocks.add(new Leaf(x + dx, y + dy, z + dz, dz)); // Leaves
                    }
                }
            }
        }
    }
}
