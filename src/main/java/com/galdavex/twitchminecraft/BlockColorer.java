/*
 * Turns white wool, white stained glass or white concrete into the same block in a given dye
 * color, building the Material name from the color's constant name.
 */
package com.galdavex.twitchminecraft;

import org.bukkit.Material;

public class BlockColorer {

    public static Material getColoredMaterial(Material whiteMaterial, BlockColor color) {
        Material coloredMaterial;
        switch (whiteMaterial) {
            case WHITE_WOOL:
                // E.g. RED_DYE becomes RED_WOOL; a built name with no matching material makes
                // getMaterial return null.
                coloredMaterial = Material.getMaterial(color.name().replace("_DYE", "") + "_WOOL");
                break;
            case WHITE_STAINED_GLASS:
                coloredMaterial = Material.getMaterial(color.name().replace("_DYE", "") + "_STAINED_GLASS");
                break;
            case WHITE_CONCRETE:
                coloredMaterial = Material.getMaterial(color.name().replace("_DYE", "") + "_CONCRETE");
                break;
            // Any other material comes back unchanged and the color is ignored.
            default:
                coloredMaterial = whiteMaterial;
                break;
        }
        return coloredMaterial;
    }

}
