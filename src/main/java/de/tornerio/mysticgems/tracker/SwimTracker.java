/*
 * Adds up how far each player moves while their feet are in water or a bubble column, and gives
 * the water gem once at 1000 blocks. Each such move loads progress.yml, adds the move's distance,
 * sets a received flag on the first crossing and saves. The file is shared with KillTracker under
 * per-UUID keys. Creating an instance registers it as a listener.
 */
package de.tornerio.mysticgems.tracker;

import de.tornerio.mysticgems.MysticGems;
import de.tornerio.mysticgems.items.GemFactory;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class SwimTracker implements Listener {

    private final MysticGems plugin;

    public SwimTracker(MysticGems plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        // The block at the player's location is the one the feet occupy; moves with the feet in
        // any other block are not counted.
        Block feetBlock = player.getLocation().getBlock();
        if (feetBlock.getType() != Material.WATER &&
                feetBlock.getType() != Material.BUBBLE_COLUMN) return;

        UUID uuid = player.getUniqueId();

        File file = new File(plugin.getDataFolder(), "progress.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);


        double current = config.getDouble(uuid + ".water_distance", 0);
        double delta = event.getFrom().distance(event.getTo());

        current += delta;

        config.set(uuid + ".water_distance", current);

        if (current >= 1000) {

            // The distance keeps growing past 1000, so this flag is what stops the gem from being
            // given again on every later move.
            if (!config.getBoolean(uuid + ".water_gem_received", false)) {

                player.getInventory().addItem(GemFactory.createWaterGem());
                player.sendMessage("§bDu hast den Water-Gem erhalten!");

                config.set(uuid + ".water_gem_received", true);
            }
        }

        try {
            // Runs on every counted move, whether or not a gem was given.
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
