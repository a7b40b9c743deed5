/*
 * Contract for saving, looking up and removing a player's linked account by player UUID.
 */
package com.galdavex.twitchminecraft.auth;

import java.util.UUID;

public interface CredentialManager {
  void storeCredentials(UUID playerUuid, TwitchAccount account);
  TwitchAccount retrieveCredentials(UUID playerUuid);
  void deleteCredentials(UUID playerUuid);
}
