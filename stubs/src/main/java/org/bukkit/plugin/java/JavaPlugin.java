// Stand-in for the Bukkit API: only what the MaxSlots plugin and the stand-in server call (see README).
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private Map<String, PluginCommand> commands;

    /** Called by the server that loads the plugin, before onEnable, with the commands its plugin.yml declares. */
    public final void init(Server server, Map<String, PluginCommand> commands) {
        this.server = server;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    /** The command that plugin.yml declares under this name, else null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
