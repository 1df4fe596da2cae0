// Stand-in der Bukkit-API: führt Aufgaben aus, wenn die Ticks vergehen.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Time passes only through tick.
 */
public class BukkitScheduler {

    record Task(Runnable runnable, long due, long period) { }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
        Task task = schedule(runnable, delay, 0);
        return () -> tasks.remove(task);
    }

    /** Frühestens im nächsten Tick; mit period > 0 immer wieder. */
    public Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : List.copyOf(tasks)) {
                if (task.due() != currentTick) continue;
                tasks.remove(task);
                // Each rerun is a new entry, so periodic tasks cannot be cancelled.
                if (task.period() > 0) schedule(task.runnable(), task.period(), task.period());
                task.runnable().run();
            }
        }
    }
}
