// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
