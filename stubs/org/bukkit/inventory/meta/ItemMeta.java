// Stand-in der Bukkit-API: Name, Lore und markierte Daten eines Items.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * A class, whereas Bukkit's ItemMeta is an interface.
 */
public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private PersistentDataContainer container = new PersistentDataContainer();

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public List<String> getLore() { return lore; }
    /**
     * A null list throws here, while Bukkit takes null to remove the lore.
     */
    public void setLore(List<String> lore) { this.lore = List.copyOf(lore); }
    public PersistentDataContainer getPersistentDataContainer() { return container; }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.container = container.copy();
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName)
                && Objects.equals(lore, meta.lore) && container.equals(meta.container);
    }

    @Override
    public int hashCode() { return Objects.hash(displayName, lore, container); }
}
