/*
 * Immutable record of one block, made of a position string and a numeric block id, that Jackson
 * reads through the constructor while ignoring unknown JSON properties.
 */
package com.galdavex.twitchminecraft.canvas;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CanvasBlockEntry {

  private final String blockPosition;
  private final int blockId;

  public CanvasBlockEntry(@JsonProperty("blockPosition") String blockPosition, @JsonProperty("blockId") int blockId) {
    this.blockPosition = blockPosition;
    this.blockId = blockId;
  }

  public String getBlockPosition() {
    return blockPosition;
  }

  public int getBlockId() {
    return blockId;
  }
}
