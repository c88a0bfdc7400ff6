/*
 * Keeps the player's inventory in two static structures shared by every instance: a 20-slot block
 * array and a list of InventoryItem amounts where list index equals slot. Constructing an
 * InventoryMain rebuilds both with the starting stock and discards any previous contents.
 * addItemToInventory adds to the existing slot holding the same block class, or else fills the
 * first empty slot.
 */
package player;

import annotations.todo;
import annotations.tofinish;

import blocks.Block;
import blocks.DarkStone;
import blocks.Grass;
import blocks.LightWoodBoard;
import blocks.Nexus_Grass;
import blocks.Sand;
import blocks.SandStone;
import blocks.SnowGrass;
import blocks.Stone;

import java.util.ArrayList;

public class InventoryMain {
	
	/**
	 * The array length and the list size are both 20; resizing one without the other breaks the
	 * index pairing.
	 */
	public static Block[] inventoryItems;
	public static ArrayList<InventoryItem> inventoryAmounts;
	
	public InventoryMain (){
		initInventoryItems();
	}
	
	@tofinish
	public void initInventoryItems(){
		// The inventory has 20 slots, and slot 0 starts empty. List index i holds the amount for
		// slot i.
		inventoryItems = new Block[20]; 
		inventoryAmounts = new ArrayList<InventoryItem>();
		// An entry for empty slot 0 keeps list indices aligned with slot numbers.
		inventoryAmounts.add(new InventoryItem(0, 0));
		inventoryItems[1] = new Stone(0,0,0,0);
		inventoryAmounts.add(new InventoryItem(1, 5));
		
		inventoryItems[2] = new Sand(0,0,0,0);
		inventoryAmounts.add(new InventoryItem(2, 20));

		inventoryItems[3] = new Nexus_Grass(0,0,0,0);
		inventoryAmounts.add(new InventoryItem(3, 15));
		
		inventoryItems[4] = new SnowGrass(0,0,0,0);
		inventoryAmounts.add(new InventoryItem(4, 8));
		
		inventoryItems[5] = new DarkStone(0,0,0,0);
		inventoryAmounts.add(new InventoryItem(5, 8));
		
		inventoryItems[6] = new SandStone(0,0,0,0);
		inventoryAmounts.add(new InventoryItem(6, 8));
		
		inventoryItems[7] = new LightWoodBoard(0,0,0,0);
		inventoryAmounts.add(new InventoryItem(7, 8));
		
		inventoryItems[8] = new Grass(0,0,0,0);
		inventoryAmounts.add(new InventoryItem(8, 8));
		
		// Slots 9–19 start empty, which brings the list to 20 entries, so set(i, …) in
		// addItemToInventory stays in range.
		for(int g = 9; g<inventoryItems.length; g++){
			inventoryItems[g] = null;
			inventoryAmounts.add(new InventoryItem(g, 0));
		}
	}
	
	public void addItemToInventory(Block item, int amountToAdd) {
	    int existingSlotIndex = -1;

	    for (int i = 0; i < InventoryMain.inventoryItems.length; i++) {
	        // Only an exact class match counts, so a subclass is a different item. The first
	        // matching slot wins.
	        if (InventoryMain.inventoryItems[i] != null && InventoryMain.inventoryItems[i].getClass().equals(item.getClass())) {
	            existingSlotIndex = i;
	            break;
	        }
	    }

	    // A new kind goes into the first null slot, which is slot 0 at the start. If all 20 slots
	    // are full, the item is dropped without any error.
	    if (existingSlotIndex == -1) {
	        for (int i = 0; i < InventoryMain.inventoryItems.length; i++) {
	            if (InventoryMain.inventoryItems[i] == null) {
	                InventoryMain.inventoryItems[i] = item;
	                // The slot's entry is replaced rather than added to: adding 4 to an empty slot
	                // gives an amount of 4.
	                InventoryMain.inventoryAmounts.set(i, new InventoryItem(i, amountToAdd));
	                return;
	            }
	        }
	    } else {
	        InventoryMain.inventoryAmounts.get(existingSlotIndex).incrementAmount(amountToAdd);
	    }
	}
	
	@todo
	public boolean hasItemInInventory(Block item){
		return true;
	}

	@todo
	public void removeItemFromInventory(Block item){
		
	}
	
}
