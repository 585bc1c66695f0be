// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol.wrappers;

import java.util.ArrayList;
import java.util.List;

/** The player sample (the hover list) of a status response. */
public class WrappedServerPing {
    private final List<WrappedGameProfile> players = new ArrayList<>();

    public List<WrappedGameProfile> getPlayers() {
        return players;
    }

    public void setPlayers(Iterable<? extends WrappedGameProfile> profiles) {
        players.clear();
        for (WrappedGameProfile profile : profiles) {
            players.add(profile);
        }
    }
}
