/*
 * Runs the plug-in end to end inside ConsoleServer, talking to a CanvasService that is started
 * once for the whole class on two free loopback ports. Before each test, a fresh server gets a
 * config.yml that points at those ports. The server then loads the plug-in from the test class
 * path and makes its player join. Tests drive everything through console lines via run, which
 * returns only what that one line printed. logOn performs the sign-in through the service's auth
 * endpoint and then polls list until the channel's canvases appear.
 */
package com.galdavex.twitchminecraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.canvas.CanvasService;
import standin.server.ConsoleServer;

/**
 * The plug-in as the console stand-in server loads it, from the test class path, pointed by its
 * config.yml at the stand-in canvas service.
 */
class CubicCreatorTest {

    /**
     * The exact text list prints for channel pixelfan once its account has arrived, one line per
     * canvas with its number, name and size.
     */
    private static final String PIXELFAN_CANVASES = "1 Sunrise: 3 x 2\n2 Heart: 5 x 4\n";
    private static int apiPort;
    private static int websocketPort;
    private static CanvasService service;

    @TempDir
    File folder;
    /**
     * Collects everything the server and its player print; the PrintStream flushes on each
     * println, so run sees the output at once.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Filled by the overridden registerEvents below, so a test can check which listeners the
     * plug-in registered.
     */
    private final List<Listener> listeners = new ArrayList<>();
    private ConsoleServer server;
    private JavaPlugin plugin;

    @BeforeAll
    static void startService() throws Exception {
        // Port 0 lets the system pick free ports; both sockets close at the end of the try, so the
        // service can bind the same numbers.
        try (ServerSocket api = new ServerSocket(0); ServerSocket websocket = new ServerSocket(0)) {
            apiPort = api.getLocalPort();
            websocketPort = websocket.getLocalPort();
        }
        service = new CanvasService(apiPort, websocketPort);
        service.start();
    }

    @BeforeEach
    void enable() throws Exception {
        File pluginFolder = new File(folder, "plugins/CubicCreator");
        pluginFolder.mkdirs();
        Files.writeString(new File(pluginFolder, "config.yml").toPath(), "websocket-path: ws://127.0.0.1:"
                + websocketPort + "/v1\napi-path: http://127.0.0.1:" + apiPort + "/v1\n");
        // Records each listener and still passes it on, so events fired by the server reach it as
        // usual.
        server = new ConsoleServer(folder, new PrintStream(printed, true)) {
            @Override
            public void registerEvents(Listener listener, Plugin owner) {
                listeners.add(listener);
                super.registerEvents(listener, owner);
            }
        };
        plugin = server.load(getClass().getClassLoader());
        // Fires the join event after onEnable, as a player would join a running server.
        server.join();
    }

    private String run(String line) {
        // Cleared first so the result holds only this line's output.
        printed.reset();
        server.handle(line);
        return printed.toString();
    }

    /**
     * Logs on, hands the websocket the given messages, signs in with the state of the link and waits
     * until the account has arrived, which leaves the channel's canvases listed.
     */
    private void logOn(String... messagesBeforeSignIn) throws Exception {
        // The state number printed with the logon link is what the service's auth endpoint uses to
        // find the websocket to notify.
        Matcher state = Pattern.compile("state=(\\d+)").matcher(run("/cubiccreator logon"));
        assertTrue(state.find());
        for (String message : messagesBeforeSignIn) {
            // broadcast sends to every open websocket, so these messages reach the plug-in before
            // its account does.
            service.broadcast(message);
        }
        URL signIn = new URL("http://127.0.0.1:" + apiPort + "/v1/auth?state=" + state.group(1) + "&channel=pixelfan&username=fan");
        // The service answers 200 only when a websocket is kept under that state, otherwise 404.
        assertEquals(200, ((HttpURLConnection) signIn.openConnection()).getResponseCode());
        // The account arrives asynchronously over the websocket, so list is polled up to 50 times
        // with 100 ms pauses, about five seconds; if it never matches, the loop just ends and the
        // caller's own checks fail.
        for (int i = 0; i < 50 && !run("/cubiccreator list").equals(PIXELFAN_CANVASES); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    void enablesWithItsExecutorTabCompleterAndListener() {
        PluginCommand command = plugin.getCommand("cubiccreator");
        // getCommand returns the PluginCommand the server built from plugin.yml, so these check
        // what onEnable set on it.
        assertInstanceOf(TwitchCommandExecutor.class, command.getExecutor());
        assertInstanceOf(TwitchCommandTabCompleter.class, command.getTabCompleter());
        assertEquals(List.of(plugin), listeners);
        // Neither a bare command nor an unknown action prints anything.
        assertEquals("", run("/cubiccreator"));
        assertEquals("", run("/cubiccreator dance"));
    }

    @Test
    void logonAndSignInLetListShowTheChannelsCanvases() throws Exception {
        assertEquals("You must log in using your Twitch account first\n", run("/cubiccreator list"));
        logOn();
        assertEquals(PIXELFAN_CANVASES, run("/cubiccreator list"));
    }

    @Test
    void aWebsocketMessageThatIsNotJsonChangesNothing() throws Exception {
        // A text that is not JSON and a JSON object of an unregistered type must not stop the
        // account from arriving afterwards.
        logOn("not json", "{\"type\":\"other\"}");
        assertEquals(PIXELFAN_CANVASES, run("/cubiccreator list"));
    }

    @Test
    void pasteAnswersEachMistakeThenStoresTheCanvas() throws Exception {
        assertEquals("You must log in using your Twitch account first\n", run("/cubiccreator paste 1"));
        logOn();
        assertEquals("Missing a canvas number.\n", run("/cubiccreator paste"));
        assertEquals("Parameter not a number.\n", run("/cubiccreator paste one"));
        // With two canvases listed, only 1 and 2 are valid, so both 0 and 3 are refused.
        assertEquals("Invalid canvas number.\n", run("/cubiccreator paste 0"));
        assertEquals("Invalid canvas number.\n", run("/cubiccreator paste 3"));
        // The optional third argument picks the material.
        assertEquals("Next right click will paste the canvas!\n", run("/cubiccreator paste 2 glass"));
    }

    @Test
    void theNextClickBuildsTheCanvasAboveTheBlockFacingThePlayerAndTheOneAfterDoesNothing() throws Exception {
        logOn();
        run("/cubiccreator paste 1");
        // The player stands at its starting spot (0.5, 1, 0.5), so the clicked block at z = 5 lies
        // toward +z.
        run("click 0 0 5");
        // Six blocks for the 3 by 2 canvas: x from 0 to -2 and y 1 and 2, all at z = 5. The top
        // row sits at y = 2, and blocks lists them in the order they were placed.
        String wall = "0 1 5 WHITE_WOOL\n-1 1 5 BLUE_WOOL\n-2 1 5 WHITE_WOOL\n"
                + "0 2 5 RED_WOOL\n-1 2 5 WHITE_WOOL\n-2 2 5 YELLOW_WOOL\n";
        assertEquals(wall, run("blocks"));
        // The first click used up the paste, so clicking elsewhere leaves the world as it was.
        run("click 0 0 -5");
        assertEquals(wall, run("blocks"));
    }

    /** Sunrise's top row is red at its first column and yellow at its third. */
    private void assertTopRowRuns(int x, int z, int stepX, int stepZ) {
        // The wall rises from one above the clicked y = 0, so the top of the two rows is y = 2;
        // the third column is two steps along the wall.
        run("/cubiccreator paste 1");
        run("click " + x + " 0 " + z);
        assertEquals(Material.RED_WOOL, server.getBlockAt(x, 2, z).getType());
        assertEquals(Material.YELLOW_WOOL, server.getBlockAt(x + 2 * stepX, 2, z + 2 * stepZ).getType());
    }

    @Test
    void aWallEastOfThePlayerRunsToThePlayersRight() throws Exception {
        logOn();
        // From (0.5, 1, 0.5) the block at (1, 0, 5) lies mostly toward +z, and the wall runs
        // toward -x, as in the test above.
        assertTopRowRuns(1, 5, -1, 0);
        // The block at (6, 0, 5) lies farther toward +x (5.5) than toward +z (4.5), and here the
        // wall runs toward +z instead.
        assertTopRowRuns(6, 5, 0, 1);
    }
}
