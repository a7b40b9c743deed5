package com.galdavex.twitchminecraft.websocket.messages;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A message from the canvas service. Its type property names the subclass by its JsonTypeName.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({@JsonSubTypes.Type(AuthUpdateMessage.class), @JsonSubTypes.Type(CanvasCompleteMessage.class)})
public abstract class CrafterMessage {

}
