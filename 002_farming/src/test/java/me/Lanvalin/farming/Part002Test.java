/*
 * JUnit checks for part 002's plug-in, each on a fresh stub server in its own temporary folder.
 * They cover the saved defaults for the harvest tool, the info tool and the mobs flag, and
 * harvesting with the tool. They also cover the shared leaf, info and cooking scenarios, carrying
 * mobs, and the /dl command. Reads of the saved file show what the plug-in has written to disk,
 * while getConfig().set changes only the live settings.
 */
package me.Lanvalin.farming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Part002Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void enableWritesTheDefaults() throws Exception {
        FarmingJobs.start(folder.getRoot());
        FileConfiguration config = FarmingJobs.savedConfig(folder.getRoot());
        assertEquals(294, config.getInt("Settings.item"));
        assertEquals(339, config.getInt("Settings.info"));
        assertTrue(config.getBoolean("Settings.mobs"));
    }

    @Test
    public void theToolHarvestsRipeCropsAndReplantsThem() throws Exception {
        Server server = FarmingJobs.start(folder.getRoot());
        World world = server.getWorld();
        Block crop = world.getBlockAt(1, 0, 0);
        server.getPlayer().setItemInHand(new ItemStack(294));
        // Data 7 is the stage that the info messages call ready to be harvested.
        world.setBlock(1, 0, 0, 59, 7);
        // The break is cancelled, so the stub server keeps the block; the harvest shows as two 295
        // and two 296 drops and the same block 59 reset to data 0.
        assertTrue(server.breakBlock(crop).isCancelled());
        assertEquals(Arrays.asList(295, 295, 296, 296), FarmingJobs.dropIds(world));
        assertEquals(59, crop.getTypeId());
        assertEquals(0, crop.getData());

        // An unripe crop (data 6) is cancelled too, but only warns: the data stays 6 and the drop
        // count stays at the 4 from the harvest.
        world.setBlock(1, 0, 0, 59, 6);
        assertTrue(server.breakBlock(crop).isCancelled());
        assertEquals(Collections.singletonList("This crop is not ready! Change to another item if you really want to destroy it."),
                server.getPlayer().messages);
        assertEquals(6, crop.getData());
        assertEquals(4, world.drops.size());

        // 81 at data 15, the stage that crop info says is about to grow, adds two drops of 81
        // itself.
        world.setBlock(1, 0, 0, 81, 15);
        assertTrue(server.breakBlock(crop).isCancelled());
        assertEquals(Arrays.asList(295, 295, 296, 296, 81, 81), FarmingJobs.dropIds(world));

        // Any other item lets the break through, and the stub server turns the block to air (id
        // 0).
        server.getPlayer().setItemInHand(new ItemStack(3));
        world.setBlock(1, 0, 0, 59, 7);
        assertFalse(server.breakBlock(crop).isCancelled());
        assertEquals(0, crop.getTypeId());
    }

    @Test
    public void sticksShakeLeaves() throws Exception {
        FarmingJobs.shakesLeaves(FarmingJobs.start(folder.getRoot()));
    }

    @Test
    public void theInfoToolShowsCropGrowth() throws Exception {
        FarmingJobs.showsCropInfo(FarmingJobs.start(folder.getRoot()), 339, 294);
    }

    @Test
    public void fireCooksRawFood() throws Exception {
        FarmingJobs.cooks(FarmingJobs.start(folder.getRoot()));
    }

    @Test
    public void aSaddleCarriesFarmAnimalsWhileMobsAreOn() throws Exception {
        Server server = FarmingJobs.start(folder.getRoot());
        World world = server.getWorld();
        Player player = server.getPlayer();
        // The pig is 3 blocks from the player at 0 0 0, and the zombie is sqrt(10) ≈ 3.16 blocks
        // away.
        Entity pig = world.spawn(EntityType.PIG, new Location(world, 3, 0, 0));
        Entity zombie = world.spawn(EntityType.ZOMBIE, new Location(world, 3, 0, 1));
        player.setItemInHand(new ItemStack(287));
        // Using the zombie carries nothing and sends no message, since the only message afterwards
        // is the one for the pig.
        server.use(zombie);
        assertNull(player.getPassenger());
        server.use(pig);
        // The pig becomes the passenger and is moved onto the player, so the distance is 0 with no
        // tolerance.
        assertSame(pig, player.getPassenger());
        assertEquals(0, pig.getLocation().distance(player.getLocation()), 0);
        assertEquals(Collections.singletonList(ChatColor.AQUA + "You are carrying a Pig"), player.messages);

        // Set on the plug-in's live config without a save; the next use already refuses, and the
        // refusal is message 1 after the carrying message.
        server.getPluginManager().getPlugin("farming").getConfig().set("Settings.mobs", false);
        server.use(zombie);
        assertEquals(ChatColor.RED + "Mob pickup is disabled on this server! :( Sorry", player.messages.get(1));
    }

    @Test
    public void dlShowsHelpAndTogglesMobsForToggleHoldersOnly() throws Exception {
        Server server = FarmingJobs.start(folder.getRoot());
        Player player = server.getPlayer();
        // Without dl.toggle, /dl mobs sends nothing and the saved flag stays true.
        server.command(player, "/dl mobs");
        assertEquals(Collections.emptyList(), player.messages);
        assertTrue(FarmingJobs.savedConfig(folder.getRoot()).getBoolean("Settings.mobs"));

        player.permissions.add("dl.toggle");
        // Three calls but only two help pages are expected, so one of the three sends nothing.
        server.command(player, "/dl");
        server.command(player, "/dl help");
        server.command(player, "/dl foo");
        // The help page is a single message with newlines and colour codes inside it.
        String help = ChatColor.AQUA + "\n-------Deadend Left Arm Help-------\n\n" + ChatColor.GREEN + "/dl or /dr help => Shows this page\n";
        assertEquals(Arrays.asList(help, help), player.messages);
        // Message 2 follows the two help pages; each permitted toggle flips the flag and is on
        // disk right away.
        server.command(player, "/dl mobs");
        assertEquals(ChatColor.GOLD + "Mobs tweaking" + ChatColor.GREEN + " is now disabled.", player.messages.get(2));
        assertFalse(FarmingJobs.savedConfig(folder.getRoot()).getBoolean("Settings.mobs"));
        server.command(player, "/dl mobs");
        assertTrue(FarmingJobs.savedConfig(folder.getRoot()).getBoolean("Settings.mobs"));
        // The stub console holds every permission, so it can toggle too.
        server.command(server.getConsoleSender(), "/dl mobs");
        assertFalse(FarmingJobs.savedConfig(folder.getRoot()).getBoolean("Settings.mobs"));
    }
}
