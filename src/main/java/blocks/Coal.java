/*
 * A solid block of kind COAL at the given x, y, z position.
 */
package blocks;

public class Coal extends Block {

	private static final long serialVersionUID = 28106286666057L;

	public Coal(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.COAL, 1);
	}

}
