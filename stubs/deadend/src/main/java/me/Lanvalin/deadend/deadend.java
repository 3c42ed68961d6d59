// Stand-in for the Deadend Core plug-in, which part 003 needs: a plug-in with nothing more, whose
// settings (such as "hidden") come from its own plugins/Deadend Core/config.yml.
package me.Lanvalin.deadend;

import org.bukkit.plugin.java.JavaPlugin;

public class deadend extends JavaPlugin {
}
