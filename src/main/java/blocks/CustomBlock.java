package blocks;

/**
 * A block that a mod builds from its own image; the region (u, v, width, height) of that image is
 * its texture. It has no kind of its own, so it counts as ERROR.
 */
public class CustomBlock extends Block {

	private static final long serialVersionUID = 4204183127095815093L;

	private String name;
	private transient String imagePath;
	private transient int u;
	private transient int v;
	private transient int width;
	private transient int height;

	public CustomBlock(String name, int x, int y, int z, int blockId, String imagePath, int u, int v, int width,
			int height) {
		super(x, y, z, BlockType.SOLID, BlockKind.ERROR, 1);
		this.name = name;
		this.imagePath = imagePath;
		this.u = u;
		this.v = v;
		this.width = width;
		this.height = height;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Loads the mod's image on first use, in place of the base block's texture for its kind.
	 */
	@Override
	protected void bindTexture() {
		if (texture == null) {
			loadTexture(imagePath, u, v, width, height);
		}
		super.bindTexture();
	}
}
