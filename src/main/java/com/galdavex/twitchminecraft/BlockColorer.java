package com.galdavex.twitchminecraft;

import org.bukkit.Material;

public class BlockColorer {

    /**
     * The dye name minus "_DYE" becomes the color prefix, so RED_DYE with WHITE_WOOL gives
     * "RED_WOOL". Base materials not listed come back unchanged.
     */
    public static Material getColoredMaterial(Material whiteMaterial, BlockColor color) {
        Material retn;
        switch (whiteMaterial) {
            case WHITE_WOOL:
                retn = Material.getMaterial(color.name().replace("_DYE", "") + "_WOOL");
                break;
            case WHITE_STAINED_GLASS:
                retn = Material.getMaterial(color.name().replace("_DYE", "") + "_STAINED_GLASS");
                break;
            case WHITE_CONCRETE:
                retn = Material.getMaterial(color.name().replace("_DYE", "") + "_CONCRETE");
                break;
            default:
                retn = whiteMaterial;
                break;
        }
        return retn;
    }

}
