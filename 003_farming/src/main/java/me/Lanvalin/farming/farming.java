/*
 * Runs as a Bukkit plugin: on enable it registers itself and a BlockListener for events, and
 * writes default settings to its config if they are missing. It handles the dl command, which
 * flips the Settings.mobs flag and saves it at once. Senders without permission get a denial, or a
 * fake unknown-command reply when the other plugin's "hidden" setting is true. onCommand relies on
 * onEnable having set config first.
 */
package me.Lanvalin.farming;

import me.Lanvalin.deadend.deadend;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class farming extends JavaPlugin implements Listener
{
    private BlockListener BlockListener = new BlockListener(this);

	FileConfiguration config;

	public deadend deadplug;

    public void onEnable() {
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(this, this);
        pm.registerEvents(this.BlockListener, this);
        try{
            config = this.getConfig();
            // Defaults are written only when the "Config File" key is absent, so values already in
            // the file are never overwritten.
            if(!config.contains("Config File")){
                config.set("Config File", "");
                config.set("Settings.item", 294);
                config.set("Settings.info", 339);
                config.set("Settings.mobs", true);
            }
            this.saveConfig();
        }catch(Exception e1) {
            e1.printStackTrace();
        }

        this.saveConfig();
    }

    /**
     * Evaluated when this plugin object is constructed, before onEnable runs.
     */
    FileConfiguration corecon = Bukkit.getPluginManager().getPlugin("Deadend Core").getConfig();

    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
        // A player or the console may run the command.
        if (CommandLabel.equalsIgnoreCase("dl")) {
            if (sender.hasPermission("dl.toggle")) {
                // No arguments, or "help", shows the help page; any first argument other than
                // "mobs" does nothing and sends no reply.
                if (args.length >= 1 && !"help".equals(args[0])) {
                    if ("mobs".equals(args[0])) {
                        // Each call inverts the stored flag, so true becomes false and the next
                        // call makes it true again.
                        if (config.getBoolean("Settings.mobs")) {
                            config.set("Settings.mobs", false);
                            this.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Mobs tweaking" + ChatColor.GREEN + " is now disabled.");
                        } else {
                            config.set("Settings.mobs", true);
                            this.saveConfig();
                            sender.sendMessage(ChatColor.GOLD + "Mobs tweaking" + ChatColor.GREEN + " is now enabled.");
                        }
                    }
                } else {
                    sender.sendMessage(ChatColor.AQUA + "\n-------Deadend Left Arm Help-------\n\n" + ChatColor.GREEN
                            + "/dl or /dr help => Shows this page\n");
                }
            } else if (corecon.getBoolean("hidden")){
                sender.sendMessage("Unknown command. Type ''help'' for help.");
            } else {
                sender.sendMessage(ChatColor.DARK_RED + "You don't have permissions to do this.");
            }
            return true;
        }
        // False only for a command other than dl, so Bukkit then sends its usage text, if one is set.
        return false;
    }

}
