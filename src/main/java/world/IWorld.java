/*
 * Contract for a world that draws itself and exposes its solid blocks.
 */
package world;

import blocks.Block;

import java.util.List;

public interface IWorld {

	public void render();

	public List<Block> getSolidBlocks();

}
