/*
 * Builds named emerald stacks tagged with a gem_type id, taking the tag's namespace from the
 * plugin that loaded this class; each create call returns a new stack.
 */
package de.tornerio.mysticgems.items;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class GemFactory {

    /**
     * Resolved once when the class initializes; getProvidingPlugin throws if this class was not
     * loaded by a plugin class loader.
     */
    private static final JavaPlugin plugin = JavaPlugin.getProvidingPlugin(GemFactory.class);

    public static ItemStack createFireGem() {
        return createGem(Material.EMERALD, "§cFire Gem", "fire");
    }

    public static ItemStack createWaterGem() {
        return createGem(Material.EMERALD, "§bWater Gem", "water");
    }

    public static ItemStack createEarthGem() {
        return createGem(Material.EMERALD, "§aEarth Gem", "earth");
    }

    public static ItemStack createWindGem() {
        return createGem(Material.EMERALD, "§fWind Gem", "wind");
    }

    private static ItemStack createGem(Material material, String name, String id) {
        ItemStack gem = new ItemStack(material);
        ItemMeta meta = gem.getItemMeta();
        // Without meta the plain emerald comes back with neither name nor tag.
        if (meta != null) {
            meta.setDisplayName(name);
            meta.getPersistentDataContainer().set(
                    new NamespacedKey(plugin, "gem_type"),
                    PersistentDataType.STRING,
                    id
            );
            gem.setItemMeta(meta);
        }
        return gem;
    }
}
