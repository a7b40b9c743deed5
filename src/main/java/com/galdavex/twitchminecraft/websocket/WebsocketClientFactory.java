/*
 * Factory whose create arguments fill the client's @Assisted endpoint and player.
 */
package com.galdavex.twitchminecraft.websocket;

import java.net.URI;

import org.bukkit.entity.Player;

public interface WebsocketClientFactory {
  CrafterWebsocketClient create(URI endpoint, Player player);
}
