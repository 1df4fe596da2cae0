// Stand-in der Bukkit-API: ein Ort in einer Welt, mit Blickrichtung (yaw, pitch in Grad).
package org.bukkit;

import java.util.Locale;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {

    private final World world;
    private double x, y, z;
    /**
     * Yaw is fixed at construction; there is no setYaw as in Bukkit.
     */
    private final float yaw;
    private float pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location add(Vector vector) { return add(vector.getX(), vector.getY(), vector.getZ()); }
    public Location subtract(Vector vector) { return add(-vector.getX(), -vector.getY(), -vector.getZ()); }
    public void setPitch(float pitch) { this.pitch = pitch; }

    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /**
     * The worlds are ignored here; Bukkit throws when the two locations lie in different worlds.
     */
    public double distance(Location other) { return Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2)); }

    @Override
    public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

    @Override
    public String toString() { return String.format(Locale.ROOT, "(%.1f, %.1f, %.1f)", x, y, z); }
}
