package player;

/**
 * The amount held in one inventory slot.
 */
public class InventoryItem {
	private final int slot;
	private int amount;

	public InventoryItem(int slot, int amount) {
		this.slot = slot;
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void incrementAmount(int amountToAdd) {
		amount += amountToAdd;
	}
}
