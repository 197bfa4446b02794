/*
 * Forwards every player join event to the plugin's onPlayerJoin, which decides whether the joining
 * player receives a daily gift.
 */
package belneren.giftoftheday;

import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class GOTDPlayerListener extends PlayerListener{

    private final GiftOfTheDay plugin;

    public GOTDPlayerListener(GiftOfTheDay instance) {
        plugin = instance;
    }
    
    @Override
    public void onPlayerJoin(PlayerJoinEvent event)
    {
        super.onPlayerJoin(event);
        
        plugin.onPlayerJoin(event.getPlayer());
    }
    
}
