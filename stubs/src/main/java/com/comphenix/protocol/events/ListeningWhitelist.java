// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol.events;

import java.util.LinkedHashSet;
import java.util.Set;

import com.comphenix.protocol.PacketType;

public class ListeningWhitelist {
    private final Set<PacketType> types = new LinkedHashSet<>();

    public ListeningWhitelist(Iterable<? extends PacketType> types) {
        for (PacketType type : types) {
            this.types.add(type);
        }
    }

    public Set<PacketType> getTypes() {
        return types;
    }
}
