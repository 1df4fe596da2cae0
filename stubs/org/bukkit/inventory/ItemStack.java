// Stand-in der Bukkit-API: gleich nach Typ und Meta (Name, Lore, markierte Daten); getItemMeta gibt eine Kopie.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }
    public boolean hasItemMeta() { return meta != null; }

    public ItemMeta getItemMeta() {
        if (type.isAir()) return null;
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    public boolean isSimilar(ItemStack other) { return other != null && type == other.type && Objects.equals(meta, other.meta); }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.setItemMeta(meta);
        return copy;
    }

    /**
     * Gives the uncoloured display name or type name instead of Bukkit's full description.
     */
    @Override
    public String toString() { return meta != null && meta.hasDisplayName() ? ChatColor.stripColor(meta.getDisplayName()) : type.name(); }
}
