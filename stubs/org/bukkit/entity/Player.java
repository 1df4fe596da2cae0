// Stand-in der Bukkit-API: ein Spieler hält Inventar, Ort und Trankeffekte; seine Nachrichten werden ohne
// Farbcodes gedruckt.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends LivingEntity implements CommandSender {

    private final PlayerInventory inventory = new PlayerInventory(this);
    /**
     * Effects never run out here: each stays until removePotionEffect, whereas in the game it ends
     * after its duration.
     */
    private final Map<PotionEffectType, PotionEffect> potionEffects = new EnumMap<>(PotionEffectType.class);

    public Player(String name, Location location) { super(name, location); }

    public PlayerInventory getInventory() { return inventory; }
    public boolean hasPotionEffect(PotionEffectType type) { return potionEffects.containsKey(type); }

    @Override
    public void sendMessage(String message) { print("[" + getName() + "] " + ChatColor.stripColor(message)); }

    /**
     * This always creates a Fireball that is never added to the world; any other class throws
     * ClassCastException, while Bukkit launches the requested type.
     */
    public <T extends Entity> T launchProjectile(Class<T> projectile) {
        print(getName() + " schießt " + projectile.getSimpleName() + " ab");
        return projectile.cast(new Fireball(getLocation()));
    }

    public boolean addPotionEffect(PotionEffect effect) {
        potionEffects.put(effect.type(), effect);
        print(getName() + " bekommt " + effect.type() + " " + (effect.amplifier() + 1) + " für " + effect.duration() + " Ticks");
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        if (potionEffects.remove(type) != null) print(getName() + " verliert " + type);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) { print(getName() + " hört " + sound); }

    private static void print(String line) { Bukkit.getServer().print(line); }
}
