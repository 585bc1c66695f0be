// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol.events;

import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.PacketType;

public abstract class PacketAdapter implements PacketListener {
    protected Plugin plugin;
    private final ListeningWhitelist sendingWhitelist;

    /**
     * The priority and options are ignored here, while ProtocolLib keeps the priority in the
     * listener's whitelists.
     */
    public PacketAdapter(Plugin plugin, ListenerPriority listenerPriority, Iterable<? extends PacketType> types,
            ListenerOptions... options) {
        this.plugin = plugin;
        this.sendingWhitelist = new ListeningWhitelist(types);
    }

    @Override
    public void onPacketSending(PacketEvent event) {
    }

    @Override
    public ListeningWhitelist getSendingWhitelist() {
        return sendingWhitelist;
    }

    @Override
    public Plugin getPlugin() {
        return plugin;
    }
}
