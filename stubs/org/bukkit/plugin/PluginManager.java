// Stand-in for Bukkit's PluginManager: hands each join to the registered listeners.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class PluginManager {

    private final List<PlayerListener> listeners = new ArrayList<PlayerListener>();

    /**
     * Type, priority and plugin are ignored; Bukkit routes by type and calls listeners in priority
     * order.
     */
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        listeners.add((PlayerListener) listener);
    }

    public void callEvent(Event event) {
        for(PlayerListener listener : listeners)
            listener.onPlayerJoin((PlayerJoinEvent) event);
    }
}
