// Stand-in der Bukkit-API: reicht an den Stand-in-Server weiter, der gerade läuft.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    /**
     * Set directly by each new Server, replacing the last; Bukkit.setServer refuses a second
     * server.
     */
    static Server server;

    private Bukkit() { }

    public static Server getServer() { return server; }
    public static Logger getLogger() { return server.getLogger(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static List<World> getWorlds() { return server.getWorlds(); }
}
