/*
 * Maps the numeric block ids sent by the canvas service to dye colors; getBlockById scans every
 * constant for a matching id, and BlockColorer builds Material names from the constant names.
 */
package com.galdavex.twitchminecraft;

public enum BlockColor {

    RED_DYE(1),
    GREEN_DYE(2),
    PURPLE_DYE(5),
    CYAN_DYE(6),
    LIGHT_GRAY_DYE(7),
    GRAY_DYE(8),
    PINK_DYE(9),
    LIME_DYE(10),
    YELLOW_DYE(11),
    LIGHT_BLUE_DYE(12),
    MAGENTA_DYE(13),
    ORANGE_DYE(14),
    BLACK_DYE(15),
    BROWN_DYE(16),
    BLUE_DYE(17),
    WHITE_DYE(18);

    private final int blockId;

    BlockColor(int blockId) {
        this.blockId = blockId;
    }

    public static BlockColor getBlockById(int blockId) {
        for (BlockColor color : BlockColor.values()) {
            if (color.blockId == blockId) {
                return color;
            }
        }
        return BlockColor.valueOf(blockId + "");
    }

}
