// Stand-in for the Bukkit API: only what the MaxSlots plugin and the stand-in server call (see README).
// Reading and writing YAML hands on to SnakeYAML; a path's dots separate nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    /** A missing, unreadable or invalid file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Object loaded = new Yaml().load(reader);
                // A top level that is not a map is dropped silently here, where Bukkit logs it as
                // an invalid configuration.
                if (loaded instanceof Map) {
                    config.values.putAll(withStringKeys((Map<?, ?>) loaded));
                }
            } catch (IOException | YAMLException e) {
                // Errors go to standard error here, while Bukkit logs them at SEVERE through the
                // server's logger.
                System.err.println("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    private static Map<String, Object> withStringKeys(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            result.put(String.valueOf(entry.getKey()), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value);
        }
        return result;
    }

    /** The value at the path, else the default added under it, else null. */
    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    public void set(String path, Object value) {
        put(values, path, value);
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    /** Writes the values, and with copyDefaults(true) the defaults of every path they lack; creates missing folders. */
    public void save(File file) throws IOException {
        Map<String, Object> out = options.copyDefaults() ? merge(values, defaults) : values;
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(out.isEmpty() ? "" : new Yaml(dumper).dump(out));
        }
    }

    private static Object find(Map<String, Object> map, String path) {
        Object node = map;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> map, String path, Object value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = map.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                map.put(keys[i], child);
            }
            map = (Map<String, Object>) child;
        }
        if (value == null) {
            map.remove(keys[keys.length - 1]);
        } else {
            map.put(keys[keys.length - 1], value);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> kept, Map<String, Object> added) {
        Map<String, Object> result = new LinkedHashMap<>(kept);
        for (Map.Entry<String, Object> entry : added.entrySet()) {
            Object have = result.get(entry.getKey());
            if (have == null) {
                result.put(entry.getKey(), entry.getValue());
            } else if (have instanceof Map && entry.getValue() instanceof Map) {
                result.put(entry.getKey(), merge((Map<String, Object>) have, (Map<String, Object>) entry.getValue()));
            }
        }
        return result;
    }
}
