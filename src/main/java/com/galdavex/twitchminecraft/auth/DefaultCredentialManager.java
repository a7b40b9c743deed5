/*
 * Keeps each player's linked account in an in-memory HashMap keyed by player UUID.
 */
package com.galdavex.twitchminecraft.auth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class DefaultCredentialManager implements CredentialManager {

  /**
   * Storing again for the same UUID replaces the old entry, and looking up an unknown UUID returns
   * null.
   */
  Map<UUID, TwitchAccount> accountMap = new HashMap<>();

  @Inject
  public DefaultCredentialManager() {

  }

  public void storeCredentials(UUID playerUuid, TwitchAccount account) {
    accountMap.put(playerUuid, account);
  }
  public TwitchAccount retrieveCredentials(UUID playerUuid) {
    return accountMap.get(playerUuid);
  }
  public void deleteCredentials(UUID playerUuid) {
    accountMap.remove(playerUuid);
  }
}
