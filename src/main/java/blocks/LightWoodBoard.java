/*
 * A solid block of kind LIGHT_WOOD_BOARD at the given x, y, z position, one board.
 */
package blocks;

public class LightWoodBoard extends Block {

	private static final long serialVersionUID = 28195130972365L;

	public LightWoodBoard(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.LIGHT_WOOD_BOARD, 1);
	}

}
