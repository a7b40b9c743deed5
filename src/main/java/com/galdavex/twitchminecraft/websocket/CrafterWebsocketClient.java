/*
 * Websocket client bound to one player that uses Jackson to turn each incoming JSON text message
 * into a CrafterMessage. An auth update stores the account it carries under the player's UUID
 * through CredentialManager, and a canvas complete message needs no local work. After that
 * handling, every registered WebsocketCallback receives the parsed message, so callbacks see
 * credentials that are already stored. Guice creates instances with the endpoint and player
 * supplied at creation time and injects the other dependencies.
 */
package com.galdavex.twitchminecraft.websocket;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdavex.twitchminecraft.Plugin;
import com.galdavex.twitchminecraft.auth.CredentialManager;
import com.galdavex.twitchminecraft.auth.TwitchAccount;
import com.galdavex.twitchminecraft.websocket.messages.AuthUpdateMessage;
import com.galdavex.twitchminecraft.websocket.messages.CanvasCompleteMessage;
import com.galdavex.twitchminecraft.websocket.messages.CrafterMessage;
import com.google.inject.assistedinject.Assisted;
import com.google.inject.assistedinject.AssistedInject;

import java.io.IOException;
import java.net.URI;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class CrafterWebsocketClient extends WebSocketClient implements WebsocketClient {

  private final Logger logger;
  private final ObjectMapper objectMapper;
  private final CredentialManager credentialManager;
  private final Player player;
  /**
   * Because this is a HashSet, a callback registered twice still gets each message only once, and
   * callbacks run in no fixed order.
   */
  private final Set<WebsocketCallback> callbacks = new HashSet<>();

  @AssistedInject
  public CrafterWebsocketClient(CredentialManager credentialManager, @Plugin Logger logger,
      ObjectMapper objectMapper, @Assisted URI endpoint, @Assisted Player player) {
    super(endpoint);
    this.logger = logger;
    this.objectMapper = objectMapper;
    this.credentialManager = credentialManager;
    this.player = player;
  }

  public void registerCallback(WebsocketCallback callback) {
    this.callbacks.add(callback);
  }

  public void unregisterCallback(WebsocketCallback callback) {
    this.callbacks.remove(callback);
  }

  @Override
  public void onOpen(ServerHandshake handshakedata) {
    logger.info("Connection opened");
  }

  @Override
  public void onMessage(String message) {
    logger.info("Message received");
    // A parse failure surfaces as an IOException, which is printed here, and no callback runs.
    try {
      CrafterMessage crafterMessage = objectMapper.readValue(message, CrafterMessage.class);
      if (crafterMessage instanceof AuthUpdateMessage) {
        TwitchAccount account = ((AuthUpdateMessage) crafterMessage).getAccount();
        // The account is keyed by the player's UUID, so a later auth update replaces the earlier
        // account.
        credentialManager.storeCredentials(player.getUniqueId(), account);
        logger.info("Player " + player.getDisplayName() + " authenticated with CubicCreator");
      } else if (crafterMessage instanceof CanvasCompleteMessage) {
        // nothing to do here; only the registered callbacks handle it
      } else {
        // This exception is not an IOException, so onMessage does not catch it and the callbacks
        // are skipped.
        throw new RuntimeException("Unknown message type: " + crafterMessage.getClass().toString());
      }

      for (WebsocketCallback callback : callbacks) {
        callback.onMessage(crafterMessage);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClose(int code, String reason, boolean remote) {

  }

  @Override
  public void onError(Exception ex) {
    logger.warning("Error: " + ex.getLocalizedMessage());
  }
}
