/*
 * Counts blaze kills per killer in progress.yml and gives the fire gem on the hundredth. Creating
 * an instance registers it as a listener, so a second instance would count each kill twice. The
 * file is loaded and saved on each counted kill, so the count lasts across restarts and sits
 * beside the swim progress under the same UUID keys.
 */
package de.tornerio.mysticgems.tracker;

import de.tornerio.mysticgems.MysticGems;
import de.tornerio.mysticgems.items.GemFactory;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class KillTracker implements Listener {

    private final MysticGems plugin;

    public KillTracker(MysticGems plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        LivingEntity entity = event.getEntity();
        Player killer = entity.getKiller();
        // Only deaths credited to a player count.
        if (killer == null) return;

        if (entity instanceof Blaze) {

            UUID uuid = killer.getUniqueId();

            File file = new File(plugin.getDataFolder(), "progress.yml");
            YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

            // Keys nest under the player's UUID, as "<uuid>.fire_kills"; a missing key reads as 0.
            int current = config.getInt(uuid + ".fire_kills", 0);
            current++;
            config.set(uuid + ".fire_kills", current);

            // Exact equality gives the gem only as the count reaches 100; kills 101 and later give
            // nothing more, without a separate flag.
            if (current == 100) {
                killer.getInventory().addItem(GemFactory.createFireGem());
                killer.sendMessage("§6Du hast den Fire-Gem erhalten!");
            }

            try {
                // A failed save only prints the stack trace and the event continues.
                config.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
