/*
 * A solid block of kind STONE at the given x, y, z position.
 */
package blocks;

public class Stone extends Block {

	private static final long serialVersionUID = 28814350992626L;

	public Stone(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.STONE, 1);
	}

}
