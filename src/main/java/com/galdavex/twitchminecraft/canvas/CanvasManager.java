/*
 * Per-player store for a list of canvas headers to choose from and for the single canvas the
 * player currently has.
 */
package com.galdavex.twitchminecraft.canvas;

import java.util.List;

import org.bukkit.entity.Player;

public interface CanvasManager {
  void storePlayerOptions(Player player, List<CanvasHeader> options);
  List<CanvasHeader> getPlayerOptions(Player player);

  void storePlayerCanvas(Player player, Canvas canvas);
  void clearPlayerCanvas(Player player);
  Canvas getPlayerCanvas(Player player);
}
