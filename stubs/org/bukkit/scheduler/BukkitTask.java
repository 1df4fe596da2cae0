// Stand-in der Bukkit-API: eine geplante Aufgabe, die sich abbrechen lässt.
package org.bukkit.scheduler;

public interface BukkitTask {

    void cancel();
}
