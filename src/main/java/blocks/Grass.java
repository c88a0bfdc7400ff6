/*
 * A solid block of kind GRASS at the given x, y, z position.
 */
package blocks;

public class Grass extends Block {

	private static final long serialVersionUID = 14056401807513L;

	public Grass(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.GRASS, 1);
	}

}
