// Stand-in der Bukkit-API: sein Flug wird nicht nachgebildet.
package org.bukkit.entity;

import org.bukkit.Location;

public class Fireball extends Entity {

    private boolean incendiary = true;

    public Fireball(Location location) { super("Fireball", location); }

    public void setIsIncendiary(boolean incendiary) { this.incendiary = incendiary; }
}
