// Stand-in der Bukkit-API: ein lebendes Wesen, das ein Spieler töten kann.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    private Player killer;

    public LivingEntity(String name, Location location) { super(name, location); }

    public Player getKiller() { return killer; }
    public void setKiller(Player killer) { this.killer = killer; }
}
