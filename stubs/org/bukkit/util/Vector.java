// Stand-in der Bukkit-API: ein Richtungsvektor.
package org.bukkit.util;

public record Vector(double getX, double getY, double getZ) {

    public Vector multiply(double factor) { return new Vector(getX * factor, getY * factor, getZ * factor); }
}
