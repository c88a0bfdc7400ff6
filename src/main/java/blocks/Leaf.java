/*
 * A solid block of kind LEAF at the given x, y, z position.
 */
package blocks;

public class Leaf extends Block {

	private static final long serialVersionUID = 13641734855063L;

	public Leaf(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.LEAF, 1);
	}

}
