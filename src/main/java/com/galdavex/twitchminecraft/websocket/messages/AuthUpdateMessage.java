/*
 * Message named "authUpdate" for Jackson subtype resolution that carries one TwitchAccount, which
 * the client stores for its player. Unknown JSON fields are ignored.
 */
package com.galdavex.twitchminecraft.websocket.messages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.galdavex.twitchminecraft.auth.TwitchAccount;

@JsonTypeName("authUpdate")
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthUpdateMessage extends CrafterMessage {
  private final TwitchAccount account;
  
  public AuthUpdateMessage(@JsonProperty("account") TwitchAccount account) {
    this.account = account;
  }

  public TwitchAccount getAccount() {
    return account;
  }
}
