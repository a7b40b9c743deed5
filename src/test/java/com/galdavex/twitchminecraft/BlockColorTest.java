/*
 * Checks that BlockColor maps id 5 to purple dye and rejects id 3 with an exception, and that
 * BlockColorer turns white wool, stained glass and concrete into the dye's colour.
 */
package com.galdavex.twitchminecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class BlockColorTest {

    @Test
    void idsSkipThreeAndFourAndAnUnknownIdThrows() {
        assertEquals(BlockColor.PURPLE_DYE, BlockColor.getBlockById(5));
        assertThrows(IllegalArgumentException.class, () -> BlockColor.getBlockById(3));
    }

    @Test
    void colorsEachWhiteBaseAndLeavesOthersAlone() {
        assertEquals(Material.LIGHT_BLUE_WOOL, BlockColorer.getColoredMaterial(Material.WHITE_WOOL, BlockColor.LIGHT_BLUE_DYE));
        assertEquals(Material.RED_STAINED_GLASS, BlockColorer.getColoredMaterial(Material.WHITE_STAINED_GLASS, BlockColor.RED_DYE));
        assertEquals(Material.BLACK_CONCRETE, BlockColorer.getColoredMaterial(Material.WHITE_CONCRETE, BlockColor.BLACK_DYE));
        // A base that is not white comes back unchanged instead of taking the dye.
        assertEquals(Material.RED_WOOL, BlockColorer.getColoredMaterial(Material.RED_WOOL, BlockColor.BLUE_DYE));
    }
}
