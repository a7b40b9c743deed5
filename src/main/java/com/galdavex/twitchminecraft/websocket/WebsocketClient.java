/*
 * Empty marker type implemented by the websocket client.
 */
package com.galdavex.twitchminecraft.websocket;

public interface WebsocketClient {

}
