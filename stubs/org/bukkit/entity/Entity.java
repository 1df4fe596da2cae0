// Stand-in der Bukkit-API: ein Wesen mit Ort; getLocation gibt eine Kopie.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private final UUID uniqueId = UUID.randomUUID();
    private final String name;
    private Location location;

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location.clone();
    }

    public UUID getUniqueId() { return uniqueId; }
    public String getName() { return name; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public void remove() { getWorld().remove(this); }

    /** Ein Schritt ohne eigene Zeile. */
    public void moveTo(Location to) { location = to.clone(); }

    /**
     * This always succeeds, while Bukkit's teleport can return false, for example for an entity
     * with passengers.
     */
    public boolean teleport(Location to) {
        if (location.distance(to) > 0) Bukkit.getServer().print(name + " teleportiert nach " + to);
        moveTo(to);
        return true;
    }

    @Override
    public String toString() { return name; }
}
