/*
 * A solid block of kind DIRT at the given x, y, z position.
 */
package blocks;

public class Dirt extends Block {

	private static final long serialVersionUID = 7484363784440L;

	public Dirt(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.DIRT, 1);
	}

}
