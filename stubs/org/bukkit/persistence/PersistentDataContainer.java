// Stand-in der Bukkit-API: Werte unter NamespacedKeys.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

    private final Map<NamespacedKey, Object> values = new HashMap<>();

    /**
     * Ignores the type and stores any value, even null, which Bukkit rejects.
     */
    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { values.put(key, value); }
    public <T> boolean has(NamespacedKey key, PersistentDataType<T> type) { return type.type().isInstance(values.get(key)); }

    public PersistentDataContainer copy() {
        PersistentDataContainer copy = new PersistentDataContainer();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object other) { return other instanceof PersistentDataContainer container && values.equals(container.values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
