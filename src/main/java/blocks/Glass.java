/*
 * A solid block of kind GLASS at the given x, y, z position.
 */
package blocks;

public class Glass extends Block {

	private static final long serialVersionUID = 28835836292853L;

	public Glass(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.GLASS, 1);
	}

}
