// Stand-in der Bukkit-API: Typ, Dauer in Ticks, Stufe.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) { }
