// Stand-in for the Bukkit API: only the members that CubicCreator and the console server call.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();
}
