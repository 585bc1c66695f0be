// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol.events;

import java.util.Collections;

import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedServerPing;

/** A status response packet: its one server-ping field. */
public class PacketContainer {
    private final WrappedServerPing serverPing;

    public PacketContainer(WrappedServerPing serverPing) {
        this.serverPing = serverPing;
    }

    public StructureModifier<WrappedServerPing> getServerPings() {
        return new StructureModifier<>(Collections.singletonList(serverPing));
    }
}
