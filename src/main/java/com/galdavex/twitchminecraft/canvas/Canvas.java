package com.galdavex.twitchminecraft.canvas;

import java.util.Arrays;

import org.bukkit.Material;

/**
 * A grid of materials indexed as (row, column): the row below the height, the column below the
 * width.
 */
public class Canvas {

  private final int width;
  private final int height;
  private final Material[][] blocks;

  /**
   * Every cell starts as the given material.
   */
  public Canvas(int width, int height, Material material) {
    this.width = width;
    this.height = height;
    this.blocks = new Material[height][width];
    for (Material[] row : blocks) {
      Arrays.fill(row, material);
    }
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public Material getBlock(int row, int column) {
    return blocks[row][column];
  }

  public void setBlock(int row, int column, Material material) {
    blocks[row][column] = material;
  }
}
