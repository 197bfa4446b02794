// Stand-in for Bukkit's Event, with the event types and priorities the plug-in registers.
package org.bukkit.event;

public abstract class Event {

    public enum Type {
        PLAYER_JOIN
    }

    public enum Priority {
        Normal
    }
}
