/*
 * Builds the air gem stack: an emerald with an aqua name, one lore line and a gem_type tag of
 * "air" under the "mysticgems" namespace, as a new stack on each call.
 */
package de.tornerio.mysticgems.items;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class AirGem {

    public static ItemStack create() {
        ItemStack gem = new ItemStack(Material.EMERALD);
        ItemMeta meta = gem.getItemMeta();

        // Name:
        meta.setDisplayName(ChatColor.AQUA + "Air Gem");

        // Lore:
        meta.setLore(List.of(ChatColor.GRAY + "Levitation, Speed & Slow Falling"));

        // Merkmal speichern für die Erkennung per PersistentDataContainer
        NamespacedKey key = new NamespacedKey("mysticgems", "gem_type");
        // GemItems.getAirGem builds a white-named emerald without this tag, so its stack is not
        // similar to this one.
        meta.getPersistentDataContainer().set(key, PersistentDataType.STRING, "air");

        // Item zuweisen
        gem.setItemMeta(meta);
        return gem;
    }

}
