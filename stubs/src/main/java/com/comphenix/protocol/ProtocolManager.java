// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol;

import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.events.PacketListener;

public interface ProtocolManager {
    void addPacketListener(PacketListener listener);

    void removePacketListeners(Plugin plugin);
}
