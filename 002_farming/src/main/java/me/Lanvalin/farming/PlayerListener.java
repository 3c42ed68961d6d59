/*
 * Keeps the plugin instance but declares no event handler methods.
 */
package me.Lanvalin.farming;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {

    public farming plugin;

    public PlayerListener(farming instance) {
        plugin = instance;
    }


}
