/*
 * Shared scenarios run against a stub server that has whichever farming plug-in is on the test
 * class path. start builds the server and enables the plug-ins, savedConfig reads back the file
 * the plug-in wrote, and each scenario drives the one player and the world. The scenarios work on
 * the block at 1 0 0, the player's hand and the player's facing. They assert on world.drops, which
 * keeps every dropped item in drop order, and on player.messages. They expect a fresh server,
 * because drop counts and indexes are taken from the world's whole history since start.
 */
package me.Lanvalin.farming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** The jobs that parts 001 and 002 share, each checked on a server with the part loaded; part 003 starts its server here too. */
public final class FarmingJobs {
    private FarmingJobs() {
    }

    /** A stand-in server in folder, with the plug-ins on the class path loaded and enabled. */
    public static Server start(File folder) throws Exception {
        // Constructing the server also makes it Bukkit's current server; start then reads every
        // plugin.yml this class loader can see, so the plug-in under test is whichever part is on
        // the test class path.
        Server server = new Server(folder);
        server.start(FarmingJobs.class.getClassLoader());
        return server;
    }

    /**
     * Reads the file on disk, not the plug-in's in-memory config, so a change shows here only once
     * the plug-in has saved it; a missing file gives empty settings, where getInt returns 0 and
     * getBoolean false.
     */
    public static FileConfiguration savedConfig(File folder) throws Exception {
        FileConfiguration config = new FileConfiguration();
        config.load(new File(folder, "plugins/farming/config.yml"));
        return config;
    }

    /**
     * Type ids of all drops so far, in drop order because drops is insertion-ordered; nothing here
     * clears drops, so the list only grows.
     */
    public static List<Integer> dropIds(World world) {
        List<Integer> ids = new ArrayList<>();
        for (ItemStack item : world.drops.keySet()) {
            ids.add(item.getTypeId());
        }
        return ids;
    }

    /** Hit after hit with a stick: cancelled with nothing dropped, or the leaves go with one apple or golden apple. */
    public static void shakesLeaves(Server server) {
        // The leaves sit one block from the player, who starts at 0 0 0.
        Block leaves = server.getWorld().getBlockAt(1, 0, 0);
        server.getPlayer().setItemInHand(new ItemStack(280));
        int drops = 0;
        // Either outcome is accepted on each hit, so many hits are run and, after the loop, at
        // least one of them must have dropped something.
        for (int hit = 0; hit < 3000; hit++) {
            // Placed again on every hit because a hit that is not cancelled leaves air.
            leaves.setType(Material.LEAVES);
            if (server.hit(leaves).isCancelled()) {
                assertEquals(Material.LEAVES, leaves.getType());
            } else {
                assertEquals(Material.AIR, leaves.getType());
                drops++;
                // drops has just been incremented, so drops - 1 indexes the item this hit added,
                // and it must be one of the two ids the javadoc calls apple and golden apple.
                assertTrue(Arrays.asList(260, 322).contains(dropIds(server.getWorld()).get(drops - 1)));
            }
            // Checked on every hit, so a cancelled hit that drops anything, or a hit that drops
            // two items, fails right away.
            assertEquals(drops, server.getWorld().drops.size());
        }
        assertTrue(drops > 0);

        // With another item in hand the hit goes through but adds no drop, so the shaking needs
        // the stick.
        server.getPlayer().setItemInHand(new ItemStack(3));
        leaves.setType(Material.LEAVES);
        assertFalse(server.hit(leaves).isCancelled());
        assertEquals(drops, server.getWorld().drops.size());
    }

    /** Each crop's growth, growing and ready, answers to the tool alone. */
    public static void showsCropInfo(Server server, int tool, int otherItem) {
        // Each case reads "BLOCK-ID DATA MESSAGE"; the expected percentage is the data times a
        // fixed step per block, for example 59 at data 3 gives 3 × 15 = 45, 81 at 14 gives 14 × 7
        // = 98, and 115 at 2 gives 2 × 35 = 70.
        String[] cases = {"59 3 This crop is currently at : 45 %", "59 7 This crop is ready to be harvested.",
            "81 14 This cactus is currently at : 98 %", "81 15 A cactus will grow any minute now.",
            "83 2 This sugar cane is currently at : 14 %", "83 15 A sugar cane will grow any minute now.",
            "104 6 This crop is currently at : 90 %", "104 7 A pumpkin will grow any minute now.",
            "105 1 This crop is currently at : 15 %", "105 7 A melon will grow any minute now.",
            "115 2 This nether wart is currently at : 70 %", "115 3 This nether wart is ready to harvest.",
            "127 7 This cocoa fruit is currently at : 49 %", "127 8 This cocoa fruit is ready to harvest."};
        Player player = server.getPlayer();
        Block crop = server.getWorld().getBlockAt(1, 0, 0);
        player.setItemInHand(new ItemStack(tool));
        for (String c : cases) {
            // A limit of 3 keeps the spaces inside the message as part of words[2].
            String[] words = c.split(" ", 3);
            // setBlock is used because it sets the data too; Block.setTypeId would reset the data
            // to 0.
            server.getWorld().setBlock(1, 0, 0, Integer.parseInt(words[0]), Integer.parseInt(words[1]));
            // Cleared before each click so the assertion sees only this click's reply, which must
            // be exactly one green line.
            player.messages.clear();
            server.click(crop);
            assertEquals(Collections.singletonList(ChatColor.GREEN + words[2]), player.messages);
        }
        // The block from the last case is clicked again with the other item and must get no reply
        // at all.
        player.setItemInHand(new ItemStack(otherItem));
        player.messages.clear();
        server.click(crop);
        assertEquals(Collections.emptyList(), player.messages);
    }

    /** Raw food held while facing fire under 3 blocks away turns to cooked food a tick later. */
    public static void cooks(Server server) {
        World world = server.getWorld();
        Player player = server.getPlayer();
        // Block 51 stands two blocks along x from the player's start at 0 0 0, inside the range of
        // under 3 that the javadoc gives.
        world.setBlock(2, 0, 0, 51, 0);
        Block fire = world.getBlockAt(2, 0, 0);
        player.face(2, 0, 0);
        // Two raw items are held; the click alone changes nothing, and only after a scheduler tick
        // does the count fall to 1 and the cooked id 320 drop.
        player.setItemInHand(new ItemStack(319, 2));
        server.click(fire);
        assertEquals(2, player.getItemInHand().getAmount());
        server.getScheduler().tick();
        assertEquals(1, player.getItemInHand().getAmount());
        assertEquals(Arrays.asList(320), dropIds(world));

        // Pairs of raw and cooked ids; a single raw item must leave the hand empty (type 0) and
        // make the newest drop the cooked id.
        int[][] rawToCooked = {{319, 320}, {349, 350}, {363, 364}, {365, 366}};
        for (int[] food : rawToCooked) {
            player.setItemInHand(new ItemStack(food[0]));
            server.click(fire);
            server.getScheduler().tick();
            List<Integer> ids = dropIds(world);
            assertEquals(food[1], (int) ids.get(ids.size() - 1));
            assertEquals(0, player.getItemInHand().getTypeId());
        }

        // The drop count before two misses; neither miss may add a drop or use up the raw 319.
        int cooked = world.drops.size();
        player.setItemInHand(new ItemStack(319));
        // From -1 0 0 the fire is 3 blocks away, which is not under 3, even though the player
        // faces it.
        player.teleport(new Location(world, -1, 0, 0));
        player.face(2, 0, 0);
        server.click(fire);
        server.getScheduler().tick();
        // Back within 2 blocks but facing 2 1 0, one block above the fire, so looking away from
        // the fire must not cook either.
        player.teleport(new Location(world, 0, 0, 0));
        player.face(2, 1, 0);
        server.click(fire);
        server.getScheduler().tick();
        assertEquals(cooked, world.drops.size());
        assertEquals(319, player.getItemInHand().getTypeId());
    }
}
