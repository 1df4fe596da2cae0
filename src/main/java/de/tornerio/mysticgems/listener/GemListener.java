/*
 * On player death, moves every gem out of the normal drops. One second (20 ticks) later it drops
 * them at the spawn point of the first world Bukkit lists, not where the player died. Gem
 * detection repeats the ability listener's guards and then asks a new GemItems instance.
 */
package de.tornerio.mysticgems.listener;

import de.tornerio.mysticgems.MysticGems;
import de.tornerio.mysticgems.items.GemItems;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class GemListener implements Listener {

    private final MysticGems plugin;

    public GemListener(MysticGems plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        List<ItemStack> drops = event.getDrops();
        List<ItemStack> gemDrops = new ArrayList<>();

        // Alle Items prüfen, ob es ein Gem ist
        for (ItemStack item : new ArrayList<>(drops)) { // Kopie, weil wir modifizieren
            if (isGem(item)) {
                gemDrops.add(item);
                drops.remove(item); // aus den normalen Drops entfernen
            }
        }

        // Gems automatisch 20Ticks(1sec) später droppen
        if (!gemDrops.isEmpty()) {

            // Resolved at death time and captured by the delayed task.
            Location spawn = Bukkit.getWorlds().get(0).getSpawnLocation();

            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                for (ItemStack gem : gemDrops) {
                    spawn.getWorld().dropItemNaturally(spawn, gem);
                }
            }, 20L);
        }
    }

    private boolean isGem(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) return false;
        if (!item.hasItemMeta()) return false;

        return item.getItemMeta().hasDisplayName() && new GemItems().isGem(item);
    }
}
