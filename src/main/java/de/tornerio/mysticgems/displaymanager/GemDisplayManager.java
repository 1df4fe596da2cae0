/*
 * Shows the gem a player holds as a small invisible armor stand floating 2.2 blocks above them. A
 * timer started in the constructor visits every online player each 10 ticks (half a second):
 * holding a gem spawns a stand once and then moves it along, and holding anything else removes it.
 * activeDisplays maps each player to their single stand, and cleanup drops it on quit.
 */
package de.tornerio.mysticgems.displaymanager;

import de.tornerio.mysticgems.MysticGems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

public class GemDisplayManager {

    private final MysticGems plugin;
    private final Map<UUID, ArmorStand> activeDisplays = new HashMap<>();

    public GemDisplayManager(MysticGems plugin) {
        this.plugin = plugin;
        // Delay 0 and a period of 10 ticks; the task is never cancelled here, so it runs while the
        // plugin is enabled.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    updateDisplay(player);
                }
            }
        }.runTaskTimer(plugin, 0L, 10L);
    }

    private void updateDisplay(Player player) {
        ItemStack held = player.getInventory().getItemInMainHand();

        if (isGem(held)) {
            // Later passes only move the stand, so its helmet keeps the gem held at spawn time
            // even if the player switches to another gem.
            if (!activeDisplays.containsKey(player.getUniqueId())) {
                ArmorStand stand = spawnFloatingGem(player, held);
                activeDisplays.put(player.getUniqueId(), stand);
            } else {
                ArmorStand stand = activeDisplays.get(player.getUniqueId());
                stand.teleport(player.getLocation().add(0, 2.2, 0)); // Pos korrigieren
            }
        } else {
            if (activeDisplays.containsKey(player.getUniqueId())) {
                activeDisplays.get(player.getUniqueId()).remove();
                activeDisplays.remove(player.getUniqueId());
            }
        }
    }

    private ArmorStand spawnFloatingGem(Player player, ItemStack gem) {
        Location loc = player.getLocation().add(0, 2.2, 0);
        ArmorStand stand = (ArmorStand) player.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);

        stand.setInvisible(true);
        // A marker stand has no hitbox, so it does not block the player's clicks; without gravity
        // it stays where it is teleported.
        stand.setMarker(true);
        stand.setGravity(false);
        stand.setSmall(true);
        // Cloned so the helmet is its own copy, unaffected by later changes to the held stack.
        stand.setHelmet(gem.clone());

        return stand;
    }

    private boolean isGem(ItemStack item) {
        if (item == null || item.getType().isAir()) return false;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return false;

        NamespacedKey key = new NamespacedKey(plugin, "gem_type");
        // Only stacks tagged with gem_type count here, so the lightning and shadow stacks from
        // GemItems, which carry only a name, get no display.
        return meta.getPersistentDataContainer().has(key, PersistentDataType.STRING);
    }

    public void cleanup(Player player) {
        // remove returns null for players without a display, and then nothing else happens.
        ArmorStand stand = activeDisplays.remove(player.getUniqueId());
        if (stand != null) {
            stand.remove();
        }
    }
}
