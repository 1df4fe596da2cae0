// Stand-in der Bukkit-API: die Effekte, die MysticGems gibt.
package org.bukkit.potion;

public enum PotionEffectType {
    WATER_BREATHING, ABSORPTION, LEVITATION, SLOW_FALLING, SPEED, INVISIBILITY
}
