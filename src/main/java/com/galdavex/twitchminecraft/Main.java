/*
 * Plugin entry point: on enable it writes the default config, builds the Guice injector, registers
 * itself for events and hands the cubiccreator command to TwitchCommandExecutor. That command
 * stores a built Canvas per player in the shared CanvasManager; the player's next off-hand
 * interaction with a block pastes it as an upright wall starting one block above that block,
 * running in a direction picked from where the player stands, and then clears it.
 */
package com.galdavex.twitchminecraft;

import com.galdavex.twitchminecraft.canvas.Canvas;
import com.galdavex.twitchminecraft.canvas.CanvasManager;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Stage;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Main extends JavaPlugin implements Listener {

    private Injector injector;
    private CanvasManager canvasManager;

    @Override
    public void onEnable() {
        // Writes config.yml if it is absent, so the providers reading websocket-path and api-path
        // find values.
        saveDefaultConfig();
        // In the DEVELOPMENT stage Guice creates singletons lazily, on first request.
        this.injector = Guice.createInjector(Stage.DEVELOPMENT, new CrafterGuiceModule(this));
        this.canvasManager = this.injector.getInstance(CanvasManager.class);
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("cubiccreator").setExecutor(this.injector.getInstance(TwitchCommandExecutor.class));
        getCommand("cubiccreator").setTabCompleter(new TwitchCommandTabCompleter());
    }

    @Override
    public void onDisable() {
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Main-hand events are skipped so each interaction is handled once.
        if (event.getHand() != EquipmentSlot.OFF_HAND) {
            return;
        }
        Canvas pasteCanvas = this.canvasManager.getPlayerCanvas(event.getPlayer());
        Block clickedBlock = event.getClickedBlock();
        if (clickedBlock == null) {
            return;
        }
        Location playerLocation = event.getPlayer().getLocation();

        // Pick the horizontal paste direction from the player's position relative to the clicked block
        Vector clickedVector = new Vector(clickedBlock.getX() - playerLocation.getX(), 0, clickedBlock.getZ() - playerLocation.getZ());
        // Vector.angle gives 0 to 180 degrees from south with no side. Taking it from 360 when the
        // block is not west of the player turns it into a full circle.
        float angleAdd = clickedBlock.getX() < playerLocation.getX() ? 0 : 360;
        float angleRad = clickedVector.angle(new Vector(0, 0, 1));
        // E.g. player at x 0, z 0: block at x 5 gives 90 degrees, becomes 270 and columns run +z;
        // block at x -5 gives 90 and columns run -z; block at z -5 gives 180 and columns run +x;
        // block at z 5 gives 0, becomes 360 and falls to the last branch.
        double angle = Math.abs(angleAdd - angleRad * 180 / Math.PI);
        Vector colVector;
        // Rows always climb straight up, so the canvas stands as a vertical wall.
        Vector rowVector = new Vector(0, 1, 0);
        if (angle > 45 && angle <= 135) {
            colVector = new Vector(0, 0, -1);
        } else if (angle > 135 && angle <= 225) {
            colVector = new Vector(1, 0, 0);
        } else if (angle > 225 && angle <= 315) {
            colVector = new Vector(0, 0, 1);
        } else {
            colVector = new Vector(-1, 0, 0);
        }

        // The direction is worked out on every off-hand interaction but used only when the player
        // has a stored canvas.
        if (pasteCanvas != null) {
            // Cancelling stops the click's normal effect on the world.
            event.setCancelled(true);
            final Location clickedLocation = clickedBlock.getLocation();
            // Location.add changes the location in place, moving the start one block above the
            // clicked block.
            clickedLocation.add(new Vector(0,1,0));
            applyCanvas(clickedLocation, pasteCanvas, rowVector, colVector);
            // Clearing makes each stored canvas paste only once.
            this.canvasManager.clearPlayerCanvas(event.getPlayer());
        }
    }

    /**
     * Places canvas cell (x, y) at start + x * rowVector + y * colVector, so x counts rows upward
     * and y counts columns along colVector; e.g. with colVector (0, 0, 1), cell (2, 3) lands 2
     * blocks up and 3 blocks toward +z. Fresh vectors are built each step so multiply leaves the
     * passed-in vectors unchanged.
     */
    private void applyCanvas(Location startLocation, Canvas canvas, Vector rowVector, Vector colVector) {
        for (int x = 0; x < canvas.getHeight(); x++) {
            for (int y = 0; y < canvas.getWidth(); y++) {
                Vector rowVecMult = new Vector(rowVector.getBlockX(), rowVector.getBlockY(), rowVector.getBlockZ())
                        .multiply(x);

                Vector colVecMult = new Vector(colVector.getBlockX(), colVector.getBlockY(), colVector.getBlockZ())
                        .multiply(y);

                Vector blockVec = new Vector(startLocation.getBlockX(), startLocation.getBlockY(), startLocation.getBlockZ())
                        .add(rowVecMult).add(colVecMult);

                Location blockLoc = new Location(startLocation.getWorld(), blockVec.getX(), blockVec.getY(), blockVec.getZ());

                Material blockmat = canvas.getBlock(x, y);
                Block block = blockLoc.getBlock();
                // Existing blocks are overwritten whatever they were.
                block.setType(blockmat);
            }
        }
    }

}
