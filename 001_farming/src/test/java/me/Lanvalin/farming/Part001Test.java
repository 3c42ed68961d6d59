/*
 * JUnit checks for part 001's plug-in, each on a fresh stub server in its own temporary folder:
 * the defaults it saves on enable, keeping a config that was written before start, and the shared
 * leaf and cooking scenarios.
 */
package me.Lanvalin.farming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Part001Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void enableWritesTheMarkerAndTheDefaultTool() throws Exception {
        FarmingJobs.start(folder.getRoot());
        FileConfiguration config = FarmingJobs.savedConfig(folder.getRoot());
        // Only the presence of the marker key is checked, not its value.
        assertTrue(config.contains("Config File"));
        assertEquals(339, config.getInt("Settings.item"));
    }

    @Test
    public void aWrittenConfigKeepsItsToolAndCropInfoAnswersToIt() throws Exception {
        File config = new File(folder.getRoot(), "plugins/farming/config.yml");
        config.getParentFile().mkdirs();
        // The marker and tool 290 are on disk before start; afterwards the file must still say
        // 290, and crop info must answer to 290 and ignore the default 339.
        Files.write(config.toPath(), "Config File: ''\nSettings:\n  item: 290\n".getBytes(StandardCharsets.UTF_8));
        Server server = FarmingJobs.start(folder.getRoot());
        assertEquals(290, FarmingJobs.savedConfig(folder.getRoot()).getInt("Settings.item"));
        FarmingJobs.showsCropInfo(server, 290, 339);
    }

    @Test
    public void sticksShakeLeaves() throws Exception {
        FarmingJobs.shakesLeaves(FarmingJobs.start(folder.getRoot()));
    }

    @Test
    public void fireCooksRawFood() throws Exception {
        FarmingJobs.cooks(FarmingJobs.start(folder.getRoot()));
    }
}
