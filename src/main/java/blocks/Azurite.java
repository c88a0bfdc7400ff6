/*
 * A solid block of kind AZURITE at the given x, y, z position.
 */
package blocks;

public class Azurite extends Block {

	private static final long serialVersionUID = 2673947452778L;

	public Azurite(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.AZURITE, 1);
	}

}
