/*
 * Enum of message type names, each carrying a string form that getFromValue matches ignoring case.
 */
package com.galdavex.twitchminecraft.websocket;

public enum MessageType {

  AUTH_SUCCESS("authSuccess");

  private final String typeString;

  MessageType(String value) {
    typeString = value;
  }

  public String getTypeString() {
    return typeString;
  }

  public static MessageType getFromValue(String value) {
    for (MessageType type : MessageType.values()) {
      if (type.typeString.equalsIgnoreCase(value)) {
        return type;
      }
    }
    // The fallback matches only the exact constant name, for example "AUTH_SUCCESS"; any other
    // value throws.
    return MessageType.valueOf(value);
  }
}
