// Stand-in for Bukkit's PlayerInventory: 36 slots.
package org.bukkit.inventory;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];

    public int firstEmpty() {
        for(int i = 0; i < slots.length; i++)
            if(slots[i] == null)
                return i;
        return -1;
    }

    /**
     * Stacks never merge and a full inventory throws here, while Bukkit's addItem merges stacks
     * and returns the leftovers.
     */
    public void addItem(ItemStack item) {
        slots[firstEmpty()] = item;
    }
}
