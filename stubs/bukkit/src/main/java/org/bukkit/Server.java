// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** One world with one player; each plug-in keeps its data under folder/plugins/NAME/. */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final Player player = new Player(new Location(world, 0, 0, 0));
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    /** The server's console: it prints what it is sent and holds every permission. */
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };
    private final File folder;

    public Server(File folder) {
        this.folder = folder;
        // Each new server silently replaces the last, where Bukkit throws once a server is set;
        // Part003Test starts two in one test.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public World getWorld() {
        return world;
    }

    public Player getPlayer() {
        return player;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /**
     * Loads each plug-in whose plugin.yml the loader holds: constructs its main class once the
     * plug-ins it depends on are constructed, then enables them all in that order.
     */
    public void start(ClassLoader loader) throws Exception {
        List<Map<String, Object>> waiting = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
            try (InputStream in = url.openStream()) {
                waiting.add(new Yaml().<Map<String, Object>>load(in));
            }
        }
        List<JavaPlugin> loaded = new ArrayList<>();
        for (boolean progress = true; progress;) {
            progress = false;
            for (Iterator<Map<String, Object>> it = waiting.iterator(); it.hasNext();) {
                Map<String, Object> description = it.next();
                if (dependenciesLoaded(description)) {
                    loaded.add(load(loader, description));
                    it.remove();
                    progress = true;
                }
            }
        }
        for (Map<String, Object> description : waiting) {
            System.out.println("Could not load " + description.get("name") + ": it needs " + description.get("depend"));
        }
        for (JavaPlugin plugin : loaded) {
            plugin.onEnable();
        }
    }

    private boolean dependenciesLoaded(Map<String, Object> description) {
        Object depend = description.get("depend");
        if (depend != null) {
            for (Object name : (List<?>) depend) {
                if (pluginManager.getPlugin((String) name) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    private JavaPlugin load(ClassLoader loader, Map<String, Object> description) throws Exception {
        String name = (String) description.get("name");
        // Only the no-argument constructor runs; onLoad is never called, unlike Bukkit, which
        // calls it for each plug-in before enabling.
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name));
        pluginManager.addPlugin(name, plugin);
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        if (declared != null) {
            for (Object label : declared.keySet()) {
                commands.put(label.toString().toLowerCase(), plugin);
            }
        }
        return plugin;
    }

    /** A typed "/LABEL ARGS": to the plug-in that declares LABEL. */
    public void command(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" +");
        JavaPlugin plugin = commands.get(words[0].toLowerCase());
        if (plugin == null) {
            sender.sendMessage("Unknown command. Type ''help'' for help.");
        } else {
            // The boolean result is dropped and plugin.yml permission and aliases go unread;
            // Bukkit checks that permission, routes aliases, and sends the declared usage on
            // false.
            plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public BlockDamageEvent hit(Block block) {
        return call(new BlockDamageEvent(player, block));
    }

    /** The player breaks the block: left uncancelled, it turns to air. */
    public BlockBreakEvent breakBlock(Block block) {
        BlockBreakEvent event = call(new BlockBreakEvent(player, block));
        if (!event.isCancelled()) {
            block.setType(Material.AIR);
        }
        return event;
    }

    public PlayerInteractEvent click(Block block) {
        return call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
    }

    public PlayerInteractEntityEvent use(Entity entity) {
        return call(new PlayerInteractEntityEvent(player, entity));
    }

    private <E extends Event> E call(E event) {
        pluginManager.callEvent(event);
        return event;
    }
}
