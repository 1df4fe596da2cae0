// Stand-in der Bukkit-API: die Partikel, die MysticGems zeigt.
package org.bukkit;

public enum Particle {
    FLAME, BUBBLE, ANGRY_VILLAGER, CLOUD, ELECTRIC_SPARK, PORTAL, BUBBLE_COLUMN_UP, CAMPFIRE_COSY_SMOKE, DRAGON_BREATH
}
