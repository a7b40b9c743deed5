// Stand-in for the Bukkit API: only the members that CubicCreator and the console server call.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
