// Stand-in for the Minecraft server with ProtocolLib that loads the MaxSlots plugin (see README): it loads the
// plugin jars in plugins/, reads console lines, fires server-list pings and runs commands. No network, no world.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;

public class StandInServer implements Server, PluginManager, ProtocolManager {
    private static final String MOTD = "A Minecraft Server";
    private static final int MAX_PLAYERS = 20;

    private final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> operators = new HashSet<>();
    private final Set<String> everyonesPermissions = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<SimpleEntry<Listener, Method>> handlers = new ArrayList<>();
    private final List<PacketListener> packetListeners = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public StandInServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
        ProtocolLibrary.setProtocolManager(this);
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        StandInServer server = new StandInServer(out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            Arrays.sort(jars);
            for (File jar : jars) {
                server.load(jar);
            }
        }
        out.println("Done. Console lines: ping, join NAME, quit NAME, op NAME, as NAME LINE, stop, or a command");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (server.handle(line == null ? "stop" : line));
    }

    /** Loads a plugin jar (or classes folder): plugin.yml names its main class, commands and permissions. */
    @SuppressWarnings("unchecked")
    public void load(File jar) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> own = new HashMap<>();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null) {
            for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
                Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
                PluginCommand command = new PluginCommand(entry.getKey(), usage == null ? null : usage.toString());
                own.put(entry.getKey().toLowerCase(), command);
                commands.put(entry.getKey().toLowerCase(), command);
            }
        }
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
        if (permissions != null) {
            for (Map.Entry<String, Map<String, Object>> entry : permissions.entrySet()) {
                if (entry.getValue() != null && "true".equals(String.valueOf(entry.getValue().get("default")))) {
                    everyonesPermissions.add(entry.getKey());
                }
            }
        }
        out.println("Enabling " + description.get("name") + " v" + description.get("version"));
        try {
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(this, own);
            plugins.add(plugin);
            plugin.onEnable();
        } catch (ReflectiveOperationException | RuntimeException e) {
            log("Error occurred while enabling " + description.get("name"), e);
        }
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean handle(String line) {
        String[] words = line.trim().split(" ", 3);
        String name = words.length > 1 ? words[1] : "";
        switch (words[0].toLowerCase()) {
            case "":
                break;
            case "ping":
                ping();
                break;
            case "join":
                players.put(name, new OnlinePlayer(name));
                out.println(name + " joined the game");
                break;
            case "quit":
                players.remove(name);
                out.println(name + " left the game");
                break;
            case "op":
                operators.add(name);
                out.println("Made " + name + " a server operator");
                break;
            case "as":
                Player player = players.get(name);
                if (player == null || words.length < 3) {
                    out.println("Usage: as NAME LINE, for a player who is online");
                } else {
                    dispatch(player, words[2]);
                }
                break;
            case "stop":
                for (JavaPlugin plugin : plugins) {
                    plugin.onDisable();
                }
                return false;
            default:
                dispatch(console, line.trim());
        }
        return true;
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            log("Command exception: /" + line, e);
        }
    }

    /** Fires the ping event, hands the status response to the packet listeners, prints what it then holds. */
    private void ping() {
        ServerListPingEvent event = new ServerListPingEvent(MOTD, players.size(), MAX_PLAYERS);
        for (SimpleEntry<Listener, Method> handler : handlers) {
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch (InvocationTargetException e) {
                log("Could not pass event ServerListPingEvent to " + handler.getKey().getClass().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        WrappedServerPing serverPing = new WrappedServerPing();
        List<WrappedGameProfile> sample = new ArrayList<>();
        // Every online player goes into the sample, in join order, while the vanilla server sends
        // a shuffled sample of at most 12.
        for (Player player : players.values()) {
            sample.add(new WrappedGameProfile(player.getName(), player.getName()));
        }
        serverPing.setPlayers(sample);
        PacketEvent packetEvent = new PacketEvent(new PacketContainer(serverPing));
        for (PacketListener listener : packetListeners) {
            if (listener.getSendingWhitelist().getTypes().contains(PacketType.Status.Server.OUT_SERVER_INFO)) {
                try {
                    listener.onPacketSending(packetEvent);
                } catch (RuntimeException e) {
                    log("Could not pass the status response to " + listener.getClass().getName(), e);
                }
            }
        }
        for (String motdLine : event.getMotd().split("\n")) {
            out.println("motd: " + motdLine);
        }
        out.println("players: " + event.getNumPlayers() + "/" + event.getMaxPlayers());
        for (WrappedGameProfile profile : serverPing.getPlayers()) {
            out.println("hover: " + profile.getName());
        }
    }

    private void log(String message, Throwable e) {
        out.println("[SEVERE] " + message);
        e.printStackTrace(out);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods taking one parameter that accepts a ServerListPingEvent are kept,
        // and they run in registration order. Bukkit also takes the class's own non-public
        // handlers, registers every Event subclass and orders handlers by priority.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isAssignableFrom(ServerListPingEvent.class)) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    @Override
    public void addPacketListener(PacketListener listener) {
        packetListeners.add(listener);
    }

    @Override
    public void removePacketListeners(Plugin plugin) {
        packetListeners.removeIf(listener -> listener.getPlugin() == plugin);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    @Override
    public int getMaxPlayers() {
        return MAX_PLAYERS;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    private class OnlinePlayer implements Player {
        private final String name;

        OnlinePlayer(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Here operators hold every permission, and other players hold only those that
            // plugin.yml gives the default true. Bukkit denies operators a permission whose
            // default is false, and gives permissions whose default is not op to everyone who is
            // not an operator.
            return operators.contains(name) || everyonesPermissions.contains(permission);
        }
    }
}
