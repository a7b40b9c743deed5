/*
 * Message named "canvasComplete" that carries no fields; only the registered callbacks act on it.
 */
package com.galdavex.twitchminecraft.websocket.messages;

import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("canvasComplete")
public class CanvasCompleteMessage extends CrafterMessage {

}
