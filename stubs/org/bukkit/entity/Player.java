// Stand-in for Bukkit's Player: an online player, its permissions and inventory.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final String name;
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the words after the name on the join line count; Bukkit also applies op status and
     * permission defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return new World();
    }

    public Location getLocation() {
        return new Location();
    }
}
