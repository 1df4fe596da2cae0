// Stand-in der Bukkit-API: gleich, wenn Namensraum und Schlüssel gleich sind.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {

    public NamespacedKey(JavaPlugin plugin, String key) { this(plugin.getName().toLowerCase(Locale.ROOT), key); }
}
