// Stand-in der Bukkit-API.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A class here, while Bukkit's Blaze is an interface extending Monster.
 */
public class Blaze extends LivingEntity {

    public Blaze(Location location) { super("Blaze", location); }
}
