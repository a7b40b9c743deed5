/*
 * Calls the tab completer directly with no sender or command, which it never reads.
 */
package com.galdavex.twitchminecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class TwitchCommandTabCompleterTest {

    private List<String> offers(String... args) {
        return new TwitchCommandTabCompleter().onTabComplete(null, null, "cubiccreator", args);
    }

    @Test
    void offersActionsThenPasteMaterialsThatStartWithWhatWasTyped() {
        // Results keep the order of ACTIONS, and paste is dropped because it does not start with
        // l.
        assertEquals(List.of("logon", "list"), offers("l"));
        assertEquals(List.of("glass"), offers("paste", "1", "g"));
    }

    @Test
    void offersNothingElsewhere() {
        // Two arguments match neither case, even after paste.
        assertEquals(List.of(), offers("paste", ""));
        assertEquals(List.of(), offers("list", "1", ""));
    }
}
