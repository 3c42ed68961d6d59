// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.event;

import org.bukkit.entity.Player;

/** Something a player did, which a handler may cancel. */
public abstract class Event {
    private final Player player;
    private boolean cancelled;

    protected Event(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
