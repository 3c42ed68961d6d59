/*
 * Plugin entry point that registers itself and a BlockListener for events, then makes sure the
 * config holds the Settings.item key that the listener reads.
 */
package me.Lanvalin.farming;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class farming extends JavaPlugin implements Listener {

	/**
	 * Built during field initialization with this instance, before onEnable runs.
	 */
	private BlockListener BlockListener = new BlockListener(this);
	FileConfiguration config;

	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();

		pm.registerEvents(this, this);
		pm.registerEvents(BlockListener, this);

		try {
			config = getConfig();

			// Defaults are written only when the Config File marker key is missing, so existing
			// settings, including a changed Settings.item, are kept.
			if (!config.contains("Config File")) {
				config.set("Config File","");
				config.set("Settings.item",339);
			}
			saveConfig();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Saves again whether or not the try block completed.
		saveConfig();
	}
}
