// Stand-in for Bukkit's ItemStack: an amount of one item id.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

    private final int type;
    private final int amount;

    public ItemStack(int type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        for(Material material : Material.values())
            if(material.id == type)
                return material;
        return null;
    }

    public int getAmount() {
        return amount;
    }
}
