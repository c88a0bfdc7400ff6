/*
 * A solid block of kind DARK_STONE at the given x, y, z position.
 */
package blocks;

public class DarkStone extends Block {

	private static final long serialVersionUID = 16765645914200L;

	public DarkStone(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.DARK_STONE, 1);
	}

}
