// Stand-in for a Minecraft server: it loads the Bukkit plug-ins in plugins/, holds one world in
// memory and one player, and turns console lines into that player's commands and clicks.
package standin.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager, World {
    private static final Logger LOG = Logger.getLogger("Server");

    private final File folder;
    private final PrintStream out;
    private final Map<List<Integer>, Material> blocks = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final ConsolePlayer player = new ConsolePlayer();

    /** A server whose plug-ins keep their data under folder/plugins, printing to out. */
    public ConsoleServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        ConsoleServer server = new ConsoleServer(new File("."), System.out);
        File[] jars = new File(server.folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleServer.class.getClassLoader()));
        }
        server.join();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null && server.handle(line)) {
            // each line is handled as it comes
        }
        for (JavaPlugin plugin : server.plugins) {
            plugin.onDisable();
        }
        System.exit(0);
    }

    /**
     * Loads and enables the plug-in that the loader's plugin.yml describes, handing it this server,
     * its data folder, a logger and the commands that plugin.yml declares.
     */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, PluginCommand> declared = new HashMap<>();
        Map<?, ?> declaredCommands = (Map<?, ?>) description.getOrDefault("commands", Map.of());
        // Only the declared names become commands here; Bukkit also registers each command's
        // aliases and a copy prefixed with the plug-in's name.
        declaredCommands.keySet().forEach(command -> declared.put((String) command, new PluginCommand()));
        commands.putAll(declared);
        JavaPlugin plugin = Class.forName((String) description.get("main"), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name), Logger.getLogger(name), declared);
        plugins.add(plugin);
        LOG.info("Enabling " + name);
        // No load step precedes onEnable here, whereas Bukkit calls onLoad first.
        plugin.onEnable();
        return plugin;
    }

    /** The player joins: each listener hears of it. */
    public void join() throws Exception {
        fire(new PlayerJoinEvent());
    }

    /** Handles one console line; false when it is stop. */
    public boolean handle(String line) {
        String[] words = line.split(" ", line.startsWith("tab ") ? -1 : 0);
        boolean tab = words[0].equals("tab") && words.length > 1;
        String[] typed = tab ? Arrays.copyOfRange(words, 1, words.length) : words;
        String label = typed.length > 0 && typed[0].startsWith("/") ? typed[0].substring(1) : "";
        try {
            if (commands.containsKey(label)) {
                PluginCommand command = commands.get(label);
                String[] args = Arrays.copyOfRange(typed, 1, typed.length);
                if (tab) {
                    // A null completion list prints as null here; Bukkit falls back to the names
                    // of online players.
                    out.println(command.getTabCompleter().onTabComplete(player, command, label, args));
                } else {
                    // The executor's result is dropped here; in Bukkit, false makes the server
                    // send the command's usage text from plugin.yml, if there is any.
                    command.getExecutor().onCommand(player, command, label, args);
                }
            } else if (words.length == 4 && (words[0].equals("tp") || words[0].equals("click"))) {
                Location at = new Location(this, Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]));
                if (words[0].equals("tp")) {
                    player.location = at;
                } else {
                    for (EquipmentSlot hand : EquipmentSlot.values()) {
                        fire(new PlayerInteractEvent(player, at.getBlock(), hand));
                    }
                }
            } else if (line.equals("blocks")) {
                blocks.forEach((at, material) -> out.println(at.get(0) + " " + at.get(1) + " " + at.get(2) + " " + material));
            } else if (line.equals("stop")) {
                return false;
            } else {
                out.println("Unknown line. Try /<command> <args>, tab /<command> <args>, tp x y z, click x y z, blocks or stop.");
            }
        } catch (NumberFormatException e) {
            out.println("tp and click take three numbers.");
        } catch (Exception e) {
            player.sendMessage("An internal error occurred while attempting to perform this command");
            LOG.log(Level.SEVERE, "Could not pass '" + line + "' to the plug-in", e);
        }
        return true;
    }

    /** Calls each listener method marked @EventHandler that takes this kind of event. */
    private void fire(Object event) throws Exception {
        for (Listener listener : listeners) {
            // Handlers run in listener order with no priorities, and only public methods are
            // found; Bukkit sorts by EventPriority and also finds non-public handlers.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plug-in argument is ignored here; Bukkit refuses a plug-in that is not enabled and
        // drops its listeners when it is disabled.
        listeners.add(listener);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        List<Integer> at = List.of(x, y, z);
        return new Block() {
            public int getX() {
                return x;
            }

            public int getZ() {
                return z;
            }

            public Location getLocation() {
                return new Location(ConsoleServer.this, x, y, z);
            }

            public Material getType() {
                return blocks.getOrDefault(at, Material.AIR);
            }

            public void setType(Material type) {
                if (type == Material.AIR) {
                    blocks.remove(at);
                } else {
                    blocks.put(at, type);
                }
            }
        };
    }

    /** The one player, standing at (0.5, 1, 0.5) until moved; what it is sent is printed. */
    private class ConsolePlayer implements Player {
        private final UUID uuid = UUID.randomUUID();
        private Location location = new Location(ConsoleServer.this, 0.5, 1, 0.5);

        public void sendMessage(String message) {
            out.println(message);
        }

        public UUID getUniqueId() {
            return uuid;
        }

        public String getDisplayName() {
            // A fixed name here, whereas Bukkit gives the player's own name unless another was
            // set.
            return "Player";
        }

        public Location getLocation() {
            return location;
        }
    }
}
