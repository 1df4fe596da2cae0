// Stand-in der Bukkit-API: 36 Plätze; zu Beginn liegt Platz 0 der Leiste in der Hand.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory {

    private final Player owner;
    private final ItemStack[] contents = new ItemStack[36];
    private int heldItemSlot;

    public PlayerInventory(Player owner) { this.owner = owner; }

    public ItemStack getItem(int slot) { return contents[slot]; }
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }

    public ItemStack getItemInMainHand() {
        ItemStack held = contents[heldItemSlot];
        return held == null ? new ItemStack(Material.AIR) : held;
    }

    /** Legt jedes Item in den ersten freien Platz. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot < 0) return;
            contents[slot] = item.clone();
            Bukkit.getServer().print(owner.getName() + " bekommt " + item + " in Platz " + slot);
        }
    }

    /** Leert das Inventar und gibt zurück, was darin lag. */
    public List<ItemStack> clear() {
        List<ItemStack> items = Arrays.stream(contents).filter(Objects::nonNull).toList();
        Arrays.fill(contents, null);
        return items;
    }
}
