/*
 * Immutable summary of one canvas: its UUID string, creation and end times, width, height and
 * name. Jackson creates it through the @JsonCreator constructor, matching each JSON property by
 * name and ignoring extra ones. The class offers only getters, so the values are fixed once it is
 * built. CanvasManager keeps lists of these as a player's choices.
 */
package com.galdavex.twitchminecraft.canvas;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CanvasHeader {

  private final String canvasUuid;
  private final long creationTime;
  private final long endTime;
  private final int width;
  private final int height;
  private final String name;

  @JsonCreator
  public CanvasHeader(@JsonProperty("canvasUuid") String canvasUuid,
      @JsonProperty("creationTime") long creationTime,
      @JsonProperty("endTime") long endTime,
      @JsonProperty("width") int width,
      @JsonProperty("height") int height,
      @JsonProperty("name") String name) {
    this.canvasUuid = canvasUuid;
    this.creationTime = creationTime;
    this.endTime = endTime;
    this.width = width;
    this.height = height;
    this.name = name;
  }

  public String getCanvasUuid() {
    return canvasUuid;
  }

  public long getCreationTime() {
    return creationTime;
  }

  public long getEndTime() {
    return endTime;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public String getName() {
    return name;
  }
}
