// Stand-in der Bukkit-API: ein Item, das in der Welt liegt.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

    private final ItemStack itemStack;

    public Item(Location location, ItemStack itemStack) {
        super("Item " + itemStack, location);
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() { return itemStack; }
}
