// Stand-in der Bukkit-API: das Plug-in, das der Stand-in-Server lädt.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private final Server server = Bukkit.getServer();
    private YamlConfiguration config;

    public void onEnable() { }
    public void onDisable() { }

    public Server getServer() { return server; }
    public String getName() { return server.getPluginName(); }
    public File getDataFolder() { return server.getPluginFolder(); }
    public Command getCommand(String name) { return server.getCommand(name); }

    /** Der Stand-in-Server lädt genau ein Plug-in. */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) { return Bukkit.getServer().getPlugin(); }

    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) return;
        // A missing bundled config.yml throws NullPointerException here, not Bukkit's
        // IllegalArgumentException.
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            getDataFolder().mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Loads only the data-folder file, without Bukkit's defaults from the bundled config.yml.
     */
    public YamlConfiguration getConfig() {
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
        return config;
    }
}
