// Stand-in der Bukkit-API: YAML über snakeyaml; Pfade mit Punkten sind verschachtelte Maps.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Map<String, Object> root = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.isFile()) return config;
        // A failed read throws UncheckedIOException here; Bukkit logs the error and returns an
        // empty configuration.
        try (Reader reader = new FileReader(file)) {
            Map<String, Object> loaded = new Yaml().load(reader);
            if (loaded != null) config.root = loaded;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }

    private Object get(String path) {
        Object value = root;
        for (String part : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(part) : null;
        return value;
    }

    public int getInt(String path, int def) { return get(path) instanceof Number number ? number.intValue() : def; }
    public double getDouble(String path, double def) { return get(path) instanceof Number number ? number.doubleValue() : def; }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> map = root;
        for (int i = 0; i < parts.length - 1; i++) {
            map = (Map<String, Object>) map.computeIfAbsent(parts[i], part -> new LinkedHashMap<String, Object>());
        }
        // A null value is stored, where Bukkit's set removes the key.
        map.put(parts[parts.length - 1], value);
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            new Yaml().dump(root, writer);
        }
    }
}
