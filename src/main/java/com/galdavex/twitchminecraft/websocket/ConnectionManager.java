/*
 * Looks up or closes a player's websocket client, keyed by a UUID string.
 */
package com.galdavex.twitchminecraft.websocket;

public interface ConnectionManager {
  CrafterWebsocketClient getPlayerConnection(String playerUuid);
  void closePlayerConnection(String playerUuid);
}
