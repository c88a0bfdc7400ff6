/*
 * A solid block of kind SANDSTONE at the given x, y, z position.
 */
package blocks;

public class SandStone extends Block {

	private static final long serialVersionUID = 30786093941265L;

	public SandStone(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.SANDSTONE, 1);
	}

}
