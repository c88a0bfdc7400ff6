/*
 * Holds one inventory stack, a block and its count. The constructor, setter and increment cap the
 * count at 999, and decrement stops at 0.
 */
package player;

import blocks.Block;

public class Inventory {
    private Block block;
    private int quantity;
    private static final int MAX_QUANTITY = 999;

    public Inventory(Block block, int quantity) {
        this.block = block;
        this.quantity = Math.min(quantity, MAX_QUANTITY);
    }

    public Block getBlock() {
        return block;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = Math.min(quantity, MAX_QUANTITY);
    }

    public void incrementQuantity() {
        if (this.quantity < MAX_QUANTITY) {
            this.quantity++;
        }
    }

    public void decrementQuantity() {
        if (this.quantity > 0) {
            this.quantity--;
        }
    }

    public boolean isEmpty() {
        // The setter does not stop negative counts, so this treats any count of 0 or less as
        // empty, as well as a null block.
        return block == null || quantity <= 0;
    }

}
