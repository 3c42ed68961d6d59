// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), AQUA('b'), RED('c'), GOLD('6'), DARK_RED('4');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
