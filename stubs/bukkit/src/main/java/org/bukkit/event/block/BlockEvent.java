// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** A player's event on one block. */
public abstract class BlockEvent extends Event {
    private final Block block;

    protected BlockEvent(Player player, Block block) {
        super(player);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
