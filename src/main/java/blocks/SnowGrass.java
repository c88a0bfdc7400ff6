/*
 * A solid block of kind SNOW_GRASS at the given x, y, z position.
 */
package blocks;

public class SnowGrass extends Block {

	private static final long serialVersionUID = 22918456796997L;

	public SnowGrass(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.SNOW_GRASS, 1);
	}

}
