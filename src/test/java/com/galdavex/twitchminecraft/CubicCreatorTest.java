package com.galdavex.twitchminecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.server.ConsoleServer;

/** The plug-in as the console stand-in server loads it, from the test class path. */
class CubicCreatorTest {

    @TempDir
    File folder;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final List<Listener> listeners = new ArrayList<>();
    private ConsoleServer server;
    private JavaPlugin plugin;

    @BeforeEach
    void enable() throws Exception {
        server = new ConsoleServer(folder, new PrintStream(printed, true)) {
            @Override
            public void registerEvents(Listener listener, Plugin owner) {
                listeners.add(listener);
                super.registerEvents(listener, owner);
            }
        };
        plugin = server.load(getClass().getClassLoader());
        server.join();
    }

    private String run(String line) {
        printed.reset();
        server.handle(line);
        return printed.toString();
    }

    @Test
    void enablesWithItsExecutorTabCompleterAndListener() {
        PluginCommand command = plugin.getCommand("cubiccreator");
        assertInstanceOf(TwitchCommandExecutor.class, command.getExecutor());
        assertInstanceOf(TwitchCommandTabCompleter.class, command.getTabCompleter());
        assertEquals(List.of(plugin), listeners);
        assertEquals("", run("/cubiccreator"));
        assertEquals("", run("/cubiccreator dance"));
    }
}
