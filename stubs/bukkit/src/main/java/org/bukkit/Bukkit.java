// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    /** The running server; it sets itself here when it is made. */
    static Server server;

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
