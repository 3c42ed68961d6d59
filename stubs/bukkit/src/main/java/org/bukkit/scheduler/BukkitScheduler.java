// Stand-in of the Bukkit server API, written from this project's calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    /** Each waiting task with the tick it is due at. */
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long now;

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) {
        tasks.put(task, now + ticks);
    }

    /** Advances the server one tick and runs the tasks then due. */
    public void tick() {
        now++;
        List<Runnable> due = new ArrayList<>();
        for (Iterator<Map.Entry<Runnable, Long>> it = tasks.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Runnable, Long> task = it.next();
            if (task.getValue() <= now) {
                due.add(task.getKey());
                it.remove();
            }
        }
        for (Runnable task : due) {
            task.run();
        }
    }
}
