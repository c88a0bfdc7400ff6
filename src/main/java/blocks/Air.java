/*
 * An invisible, non-solid AIR block at light level 1; its textureIndex argument is ignored.
 */
package blocks;

public class Air extends Block {

	private static final long serialVersionUID = -5005995550246006268L;

	public Air(int x, int y, int z, int textureIndex) {
		super(x, y, z, BlockType.NON_SOLID, BlockKind.AIR, 1);
		
	}
	


	@Override
	public void render(int lightLevel) {
		// Returning here skips bindTexture, so no texture is loaded or drawn.
		return; // Override and do nothing
	}
	
	
}
