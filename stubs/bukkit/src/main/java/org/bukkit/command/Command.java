// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.command;

/** A command that a plug-in's plugin.yml declares. */
public class Command {
}
