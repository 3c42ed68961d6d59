// Stand-in of the Bukkit server's start, written from this project's calls: it loads the plug-in
// jars it is given and turns each typed line into one player action.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public final class Console {
    private static final String USAGE = "usage: set X Y Z ID [DATA] | hold ID [AMOUNT] | at X Y Z | look X Y Z | perm NODE"
            + " | hit|break|click X Y Z | spawn pig|cow|chicken|sheep|zombie X Y Z | use N | show [X Y Z] | /LABEL ARGS | console /LABEL ARGS";

    private Console() {
    }

    /** java -jar bukkit.jar PLUGIN.jar...: data under ./plugins/, one tick after each line. */
    public static void main(String[] args) throws Exception {
        URL[] jars = new URL[args.length];
        for (int i = 0; i < args.length; i++) {
            jars[i] = new File(args[i]).toURI().toURL();
        }
        Server server = new Server(new File("."));
        // Plug-ins come only from the jar paths given as arguments, unlike Bukkit, which loads the
        // jars it finds in the plugins folder.
        server.start(new URLClassLoader(jars, Console.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The scheduler advances one tick only after each input line, even an empty one, so
        // delayed tasks wait for typed lines, unlike a real Bukkit server, which ticks about
        // twenty times a second on its own clock.
        for (String line; (line = in.readLine()) != null; server.getScheduler().tick()) {
            try {
                play(server, line.trim());
            } catch (RuntimeException e) {
                System.out.println(USAGE);
            }
        }
    }

    private static void play(Server server, String line) {
        World world = server.getWorld();
        Player player = server.getPlayer();
        String[] w = line.split(" +");
        Event event = null;
        if (line.startsWith("/")) {
            server.command(player, line);
            return;
        }
        if (line.startsWith("console /")) {
            server.command(server.getConsoleSender(), line.substring("console ".length()));
            return;
        }
        switch (w[0]) {
        case "set": world.setBlock(number(w[1]), number(w[2]), number(w[3]), number(w[4]), w.length > 5 ? number(w[5]) : 0); break;
        case "hold": player.setItemInHand(new ItemStack(number(w[1]), w.length > 2 ? number(w[2]) : 1)); break;
        case "at": player.teleport(location(world, w, 1)); break;
        case "look": player.face(number(w[1]), number(w[2]), number(w[3])); break;
        case "perm": player.permissions.add(w[1]); break;
        case "hit": event = server.hit(block(world, w)); break;
        case "break": event = server.breakBlock(block(world, w)); break;
        case "click": event = server.click(block(world, w)); break;
        case "spawn":
            world.spawn(EntityType.valueOf(w[1].toUpperCase()), location(world, w, 2));
            System.out.println("entity " + (world.getEntities().size() - 1));
            break;
        case "use": event = server.use(world.getEntities().get(number(w[1]))); break;
        case "show":
            if (w.length == 1) {
                Entity passenger = player.getPassenger();
                System.out.println("hand " + player.getItemInHand() + " at " + player.getLocation() + " carrying "
                        + (passenger == null ? "nothing" : passenger.getType().getName()));
            } else {
                Block block = block(world, w);
                System.out.println("block " + block.getTypeId() + " data " + block.getData());
            }
            break;
        default: throw new IllegalArgumentException(line);
        }
        if (event != null && event.isCancelled()) {
            System.out.println("cancelled");
        }
    }

    private static int number(String word) {
        return Integer.parseInt(word);
    }

    /** The location of the three numbers from w[first] on. */
    private static Location location(World world, String[] w, int first) {
        return new Location(world, Double.parseDouble(w[first]), Double.parseDouble(w[first + 1]), Double.parseDouble(w[first + 2]));
    }

    private static Block block(World world, String[] w) {
        return world.getBlockAt(number(w[1]), number(w[2]), number(w[3]));
    }
}
