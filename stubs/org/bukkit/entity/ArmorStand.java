// Stand-in der Bukkit-API: ein Rüstungsständer, hier nur mit den Eigenschaften, die MysticGems setzt.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ArmorStand extends LivingEntity {

    private static int count;

    /**
     * These flags are only stored: they change nothing here, and gravity never pulls the stand
     * down.
     */
    private boolean invisible, marker, gravity = true, small;
    private ItemStack helmet;

    public ArmorStand(Location location) { super("ArmorStand#" + ++count, location); }

    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public void setMarker(boolean marker) { this.marker = marker; }
    public void setGravity(boolean gravity) { this.gravity = gravity; }
    public void setSmall(boolean small) { this.small = small; }
    public ItemStack getHelmet() { return helmet; }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
        Bukkit.getServer().print(this + " trägt " + helmet);
    }
}
