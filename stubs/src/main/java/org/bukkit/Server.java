// Stand-in for the Bukkit API: only what the MaxSlots plugin and the stand-in server call (see README).
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    Collection<? extends Player> getOnlinePlayers();

    int getMaxPlayers();

    ConsoleCommandSender getConsoleSender();
}
