// Stand-in der Bukkit-API: die Materialien, die MysticGems braucht.
package org.bukkit;

public enum Material {
    EMERALD, AIR, WATER, BUBBLE_COLUMN, STONE;

    public boolean isAir() { return this == AIR; }
    public boolean isSolid() { return this == STONE; }
}
