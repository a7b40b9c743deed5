/*
 * Receiver to which the websocket client passes each parsed message.
 */
package com.galdavex.twitchminecraft.websocket;

import com.galdavex.twitchminecraft.websocket.messages.CrafterMessage;

public interface WebsocketCallback {
  void onMessage(CrafterMessage message);
}
