// Stand-in for the Bukkit API: only the members that CubicCreator and the console server call.
package org.bukkit.event.player;

public class PlayerJoinEvent {
}
