/*
 * A solid block of kind ERROR at the given x, y, z position.
 */
package blocks;

public class Error extends Block {

	private static final long serialVersionUID = 20740799029307L;

	public Error(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.ERROR, 1);
	}

}
