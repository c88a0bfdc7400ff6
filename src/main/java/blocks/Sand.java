/*
 * A solid block of kind SAND at the given x, y, z position.
 */
package blocks;

public class Sand extends Block {

	private static final long serialVersionUID = 37490565345L;

	public Sand(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.SAND, 1);
	}

}
