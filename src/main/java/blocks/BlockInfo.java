package blocks;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What a world file keeps of a block: its position and kind. WorldSaver writes a list of these
 * and World.loadWorld reads it back.
 */
public class BlockInfo {
	private final int x;
	private final int y;
	private final int z;
	private final BlockKind blockKind;

	@JsonCreator
	public BlockInfo(@JsonProperty("x") int x,
	                 @JsonProperty("y") int y,
	                 @JsonProperty("z") int z,
	                 @JsonProperty("blockKind") BlockKind blockKind) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.blockKind = blockKind;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public BlockKind getBlockKind() {
		return blockKind;
	}
}
