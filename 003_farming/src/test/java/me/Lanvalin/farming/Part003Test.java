/*
 * JUnit checks for part 003's plug-in, each on a fresh stub server in its own temporary folder.
 * With the Deadend Core plug-in loaded alongside, the info tool still answers crops, and /dl
 * refuses a player who lacks permission and toggles for one who has it. Writing hidden: true into
 * Deadend Core's config before starting makes /dl answer as an unknown command.
 */
package me.Lanvalin.farming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Part003Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startsAfterDeadendCoreWithPart002sListener() throws Exception {
        Server server = FarmingJobs.start(folder.getRoot());
        assertEquals(339, FarmingJobs.savedConfig(folder.getRoot()).getInt("Settings.info"));
        server.getPlayer().setItemInHand(new ItemStack(339));
        // Data 2 gives 2 × 15 = 30 %, the same step for block 59 as in FarmingJobs.showsCropInfo.
        server.getWorld().setBlock(1, 0, 0, 59, 2);
        server.click(server.getWorld().getBlockAt(1, 0, 0));
        assertEquals(Collections.singletonList(ChatColor.GREEN + "This crop is currently at : 30 %"), server.getPlayer().messages);
    }

    @Test
    public void dlTogglesMobsOrRefusesAsDeadendCoreSays() throws Exception {
        Server server = FarmingJobs.start(folder.getRoot());
        Player player = server.getPlayer();
        // Here the call without permission gets a dark red refusal, where part 002 stays silent;
        // the call with permission then flips mobs to false and saves it.
        server.command(player, "/dl mobs");
        player.permissions.add("dl.toggle");
        server.command(player, "/dl mobs");
        assertEquals(Arrays.asList(ChatColor.DARK_RED + "You don't have permissions to do this.",
                ChatColor.GOLD + "Mobs tweaking" + ChatColor.GREEN + " is now disabled."), player.messages);
        assertFalse(FarmingJobs.savedConfig(folder.getRoot()).getBoolean("Settings.mobs"));
        // The console, which holds every permission in the stub, flips the flag back to true.
        server.command(server.getConsoleSender(), "/dl mobs");
        assertTrue(FarmingJobs.savedConfig(folder.getRoot()).getBoolean("Settings.mobs"));

        // hidden: true goes into the Deadend Core plug-in's own config before a second start in
        // the same folder.
        File core = new File(folder.getRoot(), "plugins/Deadend Core/config.yml");
        core.getParentFile().mkdirs();
        Files.write(core.toPath(), "hidden: true\n".getBytes(StandardCharsets.UTF_8));
        // The second server reads the files that the first one saved, and its player is new, with
        // no permissions and no messages.
        Server hidden = FarmingJobs.start(folder.getRoot());
        hidden.command(hidden.getPlayer(), "/dl");
        // This is the text the stub server sends for a label that no loaded plug-in declares.
        assertEquals(Collections.singletonList("Unknown command. Type ''help'' for help."), hidden.getPlayer().messages);
    }
}
