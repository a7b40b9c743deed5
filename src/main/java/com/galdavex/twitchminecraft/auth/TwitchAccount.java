/*
 * Immutable channel and username pair that Jackson builds through the annotated constructor,
 * skipping unknown JSON fields; it arrives inside an auth update message.
 */
package com.galdavex.twitchminecraft.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TwitchAccount {
  private final String channel;
  private final String username;

  public TwitchAccount(@JsonProperty("channel") String channel, @JsonProperty("username") String username) {
    this.channel = channel;
    this.username = username;
  }

  public String getChannel() {
    return channel;
  }

  public String getUsername() {
    return username;
  }
}
