/*
 * A solid block of kind NEXUS_GRASS at the given x, y, z position.
 */
package blocks;

public class Nexus_Grass extends Block {

	private static final long serialVersionUID = 32954436185386L;

	public Nexus_Grass(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.NEXUS_GRASS, 1);
	}

}
