/*
 * Turns an item name into a fresh block whose four constructor arguments are all zero.
 */
package ui;

import blocks.Block;
import blocks.Dirt;
import blocks.Grass;
import blocks.SandStone;

public class BlockValidator {
    public static Block convertToBlock(String itemName) {
        // Matching ignores case, so "GRASS" gives a Grass; unknown names log a message and yield
        // an Error block.
        switch (itemName.toLowerCase()) {
            case "dirt":
                return new Dirt(0, 0, 0, 0);
            case "grass":
                return new Grass(0, 0, 0, 0);
            case "sandstone":
                return new SandStone(0, 0, 0, 0);
            default:
            	System.out.println("ITEM NOT FOUND - PLEASE CHECK JSON");
                return new blocks.Error(0, 0, 0, 0);
        }
    }
}
