// Stand-in for Bukkit's Location: a place in the world.
package org.bukkit;

public class Location {
}
