// Stand-in for the Bukkit API: only the members that CubicCreator and the console server call.
package org.bukkit.configuration.file;

import java.util.Map;

/** The values of a YAML file. */
public abstract class FileConfiguration {
    private final Map<String, Object> values;

    protected FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    /** The value at that key as text, or null. */
    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }
}
