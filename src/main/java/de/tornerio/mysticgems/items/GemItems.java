/*
 * Maps six gem type names to stack builders spread over GemFactory, AirGem and this class, and
 * recognises gems by comparing a stack with each built one. The get methods here make emeralds
 * with only a colored display name and no data tag. Of these, getGem calls only getLightningGem
 * and getShadowGem. isValidGem and isGem both route through getGem, so a new type needs a switch
 * case there and, for isGem, its name in the stream.
 */
package de.tornerio.mysticgems.items;

import java.util.stream.Stream;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GemItems {

    // Erstelle ein Feuer-Gem (Smaragd mit Name)
    public static ItemStack getFireGem() {
        // Only the display name is set, so such stacks match each other by material and name
        // alone.
        ItemStack item = new ItemStack(Material.EMERALD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.RED + "Fire Gem");
        item.setItemMeta(meta);
        return item;
    }

    // Erstelle ein Wasser-Gem (Smaragd mit Name)
    public static ItemStack getWaterGem() {
        ItemStack item = new ItemStack(Material.EMERALD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.AQUA + "Water Gem");
        item.setItemMeta(meta);
        return item;
    }
    public static ItemStack getEarthGem() {
        ItemStack item = new ItemStack(Material.EMERALD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.DARK_GREEN + "Earth Gem");
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack getAirGem() {
        ItemStack item = new ItemStack(Material.EMERALD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.WHITE + "Air Gem");
        item.setItemMeta(meta);
        return item;
    }
    public static ItemStack getLightningGem() {
        ItemStack item = new ItemStack(Material.EMERALD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.YELLOW + "Lightning Gem");
        item.setItemMeta(meta);
        return item;
    }

    public static ItemStack getShadowGem() {
        ItemStack item = new ItemStack(Material.EMERALD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.DARK_PURPLE + "Shadow Gem");
        item.setItemMeta(meta);
        return item;
    }

    // Nur ein echter Gem zählt, kein Item, das bloß so heißt
    public boolean isGem(ItemStack item) {
        // anyMatch stops at the first hit; each check builds a new stack, isSimilar ignores the
        // amount so a stack of 5 fire gems matches, and a null item never matches.
        return Stream.of("fire", "water", "earth", "air", "lightning", "shadow").anyMatch(type -> getGem(type).isSimilar(item));
    }

    public boolean isValidGem(String name) {
        // Builds a whole stack just to test the name; unknown names give null.
        return getGem(name) != null;
    }

    public ItemStack getGem(String name) {
        // Lowercases again so callers may pass any case, while a null name throws here; "Shadow"
        // becomes "shadow" and returns getShadowGem().
        return switch (name.toLowerCase()) {
            case "fire" -> GemFactory.createFireGem();
            case "water" -> GemFactory.createWaterGem();
            case "earth" -> GemFactory.createEarthGem();
            case "air" -> AirGem.create();
            case "lightning" -> getLightningGem();
            case "shadow" -> getShadowGem();
            default -> null;
        };
    }

}
