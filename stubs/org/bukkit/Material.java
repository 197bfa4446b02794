// Stand-in for Bukkit's Material: a handful of Minecraft 1.0 item ids.
package org.bukkit;

public enum Material {
    STONE(1), COBBLESTONE(4), DIAMOND(264), IRON_INGOT(265);

    public final int id;

    private Material(int id) {
        this.id = id;
    }
}
