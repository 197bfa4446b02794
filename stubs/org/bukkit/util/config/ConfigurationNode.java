// Stand-in for Bukkit's ConfigurationNode: YAML maps read and written by dotted paths.
package org.bukkit.util.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigurationNode {

    protected Map<String, Object> root;

    protected ConfigurationNode(Map<String, Object> root) {
        this.root = root;
    }

    public Object getProperty(String path) {
        Object value = root;
        for(String key : path.split("\\.")) {
            if(!(value instanceof Map))
                return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public void setProperty(String path, Object value) {
        Map<String, Object> node = root;
        String[] keys = path.split("\\.");
        for(int i = 0; i < keys.length - 1; i++) {
            if(!(node.get(keys[i]) instanceof Map))
                node.put(keys[i], new LinkedHashMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        node.put(keys[keys.length - 1], value);
    }

    @SuppressWarnings("unchecked")
    public ConfigurationNode getNode(String path) {
        // Bukkit returns null where the path holds no map; here a missing path gives a node with a
        // null root.
        return new ConfigurationNode((Map<String, Object>) getProperty(path));
    }

    public List<String> getKeys() {
        return new ArrayList<String>(root.keySet());
    }
}
