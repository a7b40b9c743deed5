/*
 * Two independent HashMaps, both keyed by the player's UUID, hold a player's canvas options and
 * current canvas. Each store replaces the earlier value, and the getters return null when nothing
 * is stored.
 */
package com.galdavex.twitchminecraft.canvas;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class DefaultCanvasManager implements CanvasManager {

  private final Map<UUID, Canvas> canvasMap = new HashMap<>();
  private final Map<UUID, List<CanvasHeader>> optionMap = new HashMap<>();

  public void storePlayerCanvas(Player player, Canvas canvas) {
    canvasMap.put(player.getUniqueId(), canvas);
  }

  /**
   * Only the canvas is removed; the player's stored options stay.
   */
  public void clearPlayerCanvas(Player player) {
    canvasMap.remove(player.getUniqueId());
  }

  public Canvas getPlayerCanvas(Player player) {
    return canvasMap.get(player.getUniqueId());
  }

  public void storePlayerOptions(Player player, List<CanvasHeader> options) {
    optionMap.put(player.getUniqueId(), options);
  }

  public List<CanvasHeader> getPlayerOptions(Player player) {
    return optionMap.get(player.getUniqueId());
  }
}
