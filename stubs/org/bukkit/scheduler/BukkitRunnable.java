// Stand-in der Bukkit-API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Returns no BukkitTask, unlike Bukkit.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { Bukkit.getScheduler().schedule(this, delay, period); }
}
