// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol.events;

import org.bukkit.plugin.Plugin;

public interface PacketListener {
    void onPacketSending(PacketEvent event);

    /** The packet types this listener is sent. */
    ListeningWhitelist getSendingWhitelist();

    Plugin getPlugin();
}
