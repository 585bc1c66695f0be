// Stand-in for the Bukkit API: only what the MaxSlots plugin and the stand-in server call (see README).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
