// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.event;

public interface Listener {
}
