// Stand-in for the Bukkit API: only the members that CubicCreator and the console server call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    int getX();

    int getZ();

    Location getLocation();

    Material getType();

    void setType(Material type);
}
