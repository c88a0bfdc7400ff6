package player;

/**
 * An axis-aligned box from (minX, minY, minZ) to (maxX, maxY, maxZ).
 */
public class AABB {
	private final float minX;
	private final float minY;
	private final float minZ;
	private final float maxX;
	private final float maxY;
	private final float maxZ;

	public AABB(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/**
	 * Boxes that only touch on a face do not intersect.
	 */
	public boolean intersects(AABB other) {
		return minX < other.maxX && maxX > other.minX
				&& minY < other.maxY && maxY > other.minY
				&& minZ < other.maxZ && maxZ > other.minZ;
	}
}
