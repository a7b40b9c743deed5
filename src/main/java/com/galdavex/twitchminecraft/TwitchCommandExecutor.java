/*
 * Handles the cubiccreator subcommands for players: logon opens an auth websocket and sends a
 * Twitch authorize link, list fetches the player's canvases from the HTTP API and remembers them,
 * and paste downloads one canvas's cells and turns them into a Canvas of colored blocks. list has
 * to run before paste, since paste picks by the 1-based number shown in the player's last list,
 * read back from CanvasManager. list and paste need the credentials CredentialManager returns for
 * the sender's UUID, and the stored Canvas is placed later by Main.
 */
package com.galdavex.twitchminecraft;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.galdavex.twitchminecraft.auth.CredentialManager;
import com.galdavex.twitchminecraft.auth.TwitchAccount;
import com.galdavex.twitchminecraft.canvas.Canvas;
import com.galdavex.twitchminecraft.canvas.CanvasBlockEntry;
import com.galdavex.twitchminecraft.canvas.CanvasHeader;
import com.galdavex.twitchminecraft.canvas.CanvasManager;
import com.galdavex.twitchminecraft.websocket.CrafterWebsocketClient;
import com.galdavex.twitchminecraft.websocket.WebsocketClientFactory;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.List;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.inject.Named;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Configuration;
import javax.ws.rs.core.GenericType;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.glassfish.jersey.client.ClientConfig;

public class TwitchCommandExecutor implements CommandExecutor {

    private final Logger logger;
    private final File dataFile;
    private final String websocketPath;
    private final String apiPath;
    private final ObjectMapper objectMapper;
    private final CredentialManager credentialManager;
    private final WebsocketClientFactory websocketClientFactory;
    private final CanvasManager canvasManager;

    @Inject
    public TwitchCommandExecutor(@Plugin Logger logger,
                                 @Plugin File dataFile,
                                 @Plugin String websocketPath,
                                 @Named("api-path") String apiPath,
                                 CanvasManager canvasManager,
                                 ObjectMapper objectMapper,
                                 WebsocketClientFactory websocketClientFactory,
                                 CredentialManager credentialManager) {
        this.logger = logger;
        this.dataFile = dataFile;
        this.websocketPath = websocketPath;
        this.apiPath = apiPath;
        this.objectMapper = objectMapper;
        this.credentialManager = credentialManager;
        this.websocketClientFactory = websocketClientFactory;
        this.canvasManager = canvasManager;
    }

    /**
     * Every path returns true, so Bukkit never prints the command's usage text; an unknown
     * subcommand falls through the switch and does nothing.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no subcommand nothing happens.
        if (args.length == 0) {
            return true;
        }

        if (!(sender instanceof Player)) {
            sender.sendMessage("Only a player can use this command.");
            return true;
        }

        String action = args[0];
        // Looked up before the switch; null means no Twitch login, which list and paste refuse
        // while logon ignores it.
        TwitchAccount twitchAccount = this.credentialManager.retrieveCredentials(((Player) sender).getUniqueId());

        switch (action) {
            case "logon":
                // A random value from 0 to 99999; the same number goes into the websocket query
                // and the authorize link's state, tying the two together.
                final int state = new SecureRandom().nextInt(100000);
                try {
                    final CrafterWebsocketClient client = this.websocketClientFactory.create(new URI(this.websocketPath + "?canvasUuid=auth&broadcasterState=" + state), (Player) sender);
                    client.connectBlocking();
                } catch (URISyntaxException | InterruptedException e) {
                    e.printStackTrace();
                    this.logger.warning("Could not connect to websocket");
                }

                sender.sendMessage("To authenticate with Twitch, please click the following link:");
                // Twitch redirects to apiPath plus /auth with a token and id_token, carrying back
                // the same state value.
                sender.sendMessage("https://id.twitch.tv/oauth2/authorize?client_id=YOUR_TWITCH_CLIENT_ID&redirect_uri=" + this.apiPath + "/auth&response_type=token%20id_token&state=" + state + "&scope=openid");

                return true;
            case "list":
                if (twitchAccount == null) {
                    sender.sendMessage("You must log in using your Twitch account first");
                    return true;
                }
                // Registering the Jackson provider lets the JAX-RS client read the JSON array into
                // a List of CanvasHeader.
                final Configuration clientConfig = new ClientConfig().register(JacksonJsonProvider.class);
                final Client jaxClient = ClientBuilder.newClient(clientConfig);
                final WebTarget webTarget = jaxClient.target(this.apiPath + "/canvas/" + twitchAccount.getChannel() + "/all");
                // The anonymous GenericType subclass keeps the List element type at runtime, which
                // a plain List.class could not.
                final List<CanvasHeader> canvasHeaders = webTarget.request("application/json").get(new GenericType<List<CanvasHeader>>() {});
                jaxClient.close();

                // Stored so paste can pick a canvas by the number printed below.
                this.canvasManager.storePlayerOptions((Player) sender, canvasHeaders);

                // Numbering starts at 1 to match paste's canvasNum - 1 index; e.g. the line "2
                // Sunset: 32 x 16" (width then height) is chosen with paste 2.
                int count = 1;
                for (CanvasHeader header : canvasHeaders) {
                    final String msg = String.format("%d %s: %d x %d", count++, header.getName(), header.getWidth(), header.getHeight());

                    sender.sendMessage(msg);
                }
                return true;
            case "paste":
                if (twitchAccount == null) {
                    sender.sendMessage("You must log in using your Twitch account first");
                    return true;
                }
                if (args.length < 2) {
                    sender.sendMessage("Missing a canvas number.");
                    return true;
                }

                int canvasNum;
                try {
                    canvasNum = Integer.parseInt(args[1]);
                } catch (NumberFormatException e) {
                    sender.sendMessage("Parameter not a number.");
                    return true;
                }

                final List<CanvasHeader> playerOptions = this.canvasManager.getPlayerOptions((Player) sender);
                // Checked against the stored list, so 0, negatives and numbers past the end are
                // refused before get.
                if (canvasNum < 1 || canvasNum > playerOptions.size()) {
                    sender.sendMessage("Invalid canvas number.");
                    return true;
                }
                final CanvasHeader selectedHeader = playerOptions.get(canvasNum - 1);

                final Configuration pasteClientConfig = new ClientConfig().register(JacksonJsonProvider.class);
                final Client pasteClient = ClientBuilder.newClient(pasteClientConfig);
                final WebTarget pasteTarget = pasteClient.target(this.apiPath + "/canvas-state/" + selectedHeader.getCanvasUuid());
                final List<CanvasBlockEntry> blockEntries = pasteTarget.request("application/json").get(new GenericType<List<CanvasBlockEntry>>() {});
                pasteClient.close();

                // The optional third argument picks the block type: glass or concrete, in any
                // case; anything else, or nothing, gives wool.
                String materialString = "wool";
                if (args.length > 2) {
                    materialString = args[2];
                }

                Material baseMaterial;
                if (materialString.equalsIgnoreCase("glass")) {
                    baseMaterial = Material.WHITE_STAINED_GLASS;
                } else if (materialString.equalsIgnoreCase("concrete")) {
                    baseMaterial = Material.WHITE_CONCRETE;
                } else {
                    baseMaterial = Material.WHITE_WOOL;
                }

                // Width and height come from the selected header, not from the downloaded entries.
                final Canvas canvas = new Canvas(selectedHeader.getWidth(), selectedHeader.getHeight(), baseMaterial);
                for (CanvasBlockEntry entry : blockEntries) {
                    // A position such as "3:7" gives x 3 and y 7; a part that is not a number
                    // throws NumberFormatException out of onCommand.
                    final String[] coords = entry.getBlockPosition().split(":");
                    int x = Integer.parseInt(coords[0]);
                    int y = Integer.parseInt(coords[1]);

                    final BlockColor color = BlockColor.getBlockById(entry.getBlockId());

                    // E.g. id 1 with concrete gives RED_CONCRETE; with a height of 16, x 0 is
                    // stored in row 15 by the flip below.
                    final Material coloredMaterial = BlockColorer.getColoredMaterial(baseMaterial, color);
                    // Rows are flipped so the canvas top ends up at the top of the pasted wall
                    canvas.setBlock(selectedHeader.getHeight() - x - 1, y, coloredMaterial);
                }
                // Replaces any canvas already stored for this player; Main pastes it on the next
                // off-hand interaction and then clears it.
                this.canvasManager.storePlayerCanvas((Player) sender, canvas);
                this.logger.info("Successfully stored canvas");
                sender.sendMessage("Next right click will paste the canvas!");
                // Leaves the switch for the shared return true below.
                break;
        }

        return true;
    }
}
