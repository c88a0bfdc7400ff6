/*
 * Mutable pair of a target block and its break progress, starting as null and 0; setters store
 * values as given, with no range check.
 */
package blocks;

public class BlockBreakState {
    private Block block = null;
    private float breakProgress = 0.0f;

    public Block getBlock() {
        return block;
    }

    public void setBlock(Block block) {
        this.block = block;
    }

    public float getBreakProgress() {
        return breakProgress;
    }

    public void setBreakProgress(float breakProgress) {
        this.breakProgress = breakProgress;
    }
}
