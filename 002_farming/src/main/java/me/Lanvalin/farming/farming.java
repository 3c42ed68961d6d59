/*
 * Plugin entry point that registers itself and two listeners for events, writes default settings
 * to the config, and handles the dl command. Both listeners receive this instance when its fields
 * are initialized, before onEnable runs, and later read the config field that onEnable fills. The
 * mobs argument of dl flips Settings.mobs and saves it, and BlockListener's mob handler reads the
 * new value on its next event.
 */
package me.Lanvalin.farming;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class farming extends JavaPlugin implements Listener {

    /**
     * Built in field initializers, so they exist before onEnable registers them.
     */
    private BlockListener BlockListener = new BlockListener(this);
    private PlayerListener PlayerListener = new PlayerListener(this);

    /**
     * Package-visible so the listeners read it as plugin.config; it stays null until onEnable
     * assigns it.
     */
    FileConfiguration config;

    public void onEnable() {

        PluginManager pm = getServer().getPluginManager();
        // This class declares no handler methods, so registering it adds none.
        pm.registerEvents(this, this);
        pm.registerEvents(BlockListener, this);
        pm.registerEvents(PlayerListener, this);

        try {
            config = getConfig();

            // Defaults are written only when the Config File key is absent, so edited values
            // survive later startups; fresh defaults are Settings.item 294, Settings.info 339 and
            // mob pickup on.
            if (!config.contains("Config File")) {
                config.set("Config File", "");
                config.set("Settings.item", 294);
                config.set("Settings.info", 339);
                config.set("Settings.mobs", true);
            }
            saveConfig();

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        saveConfig();
    }




    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args){
        // A player or the console may run the command.

//mobs command
        if(CommandLabel.equalsIgnoreCase("dl") && (sender.hasPermission("dl.toggle"))) {
            // No arguments or help shows the help text; mobs toggles the flag; any other first
            // argument does nothing but still returns true.
            if (args.length >= 1 && !args[0].equals("help")) {
                if (args[0].equals("mobs")) {
                    // Each toggle is saved right away, so the new value persists to the config
                    // file.
                    if (config.getBoolean("Settings.mobs")) {
                        config.set("Settings.mobs", false);
                        saveConfig();
                        sender.sendMessage(ChatColor.GOLD +"Mobs tweaking"+ChatColor.GREEN+" is now disabled.");
                    } else {
                        config.set("Settings.mobs", true);
                        saveConfig();
                        sender.sendMessage(ChatColor.GOLD +"Mobs tweaking"+ChatColor.GREEN+" is now enabled.");
                    }
                }
            } else {
                sender.sendMessage(ChatColor.AQUA+"\n"+"-------Deadend Left Arm Help-------"+"\n"+"\n"
                        +ChatColor.GREEN+"/dl or /dr help => Shows this page"+"\n");
            }
            return true;
        }


        // Returns false only when the command was not handled, as without dl.toggle.
        return false;
    }



}
