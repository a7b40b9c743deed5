/*
 * Callback that receives the id string of a canvas once it is created.
 */
package com.galdavex.twitchminecraft.canvas;

public interface CreateCanvasCallback {
  void canvasCreated(String canvasId);
}
