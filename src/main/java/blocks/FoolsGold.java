/*
 * A solid block of kind FOOLS_GOLD at the given x, y, z position.
 */
package blocks;

public class FoolsGold extends Block {

	private static final long serialVersionUID = 7464922172219L;

	public FoolsGold(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.SOLID, BlockKind.FOOLS_GOLD, 1);
	}

}
