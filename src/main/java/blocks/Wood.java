/*
 * A solid block of kind WOOD at the given x, y, z position.
 */
package blocks;

public class Wood extends Block {

	private static final long serialVersionUID = 20817159459741L;

	public Wood(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.WOOD, 1);
	}

}
