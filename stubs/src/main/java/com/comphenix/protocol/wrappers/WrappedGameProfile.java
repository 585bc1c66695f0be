// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol.wrappers;

/** A profile in the player sample; the stand-in keeps only its name. */
public class WrappedGameProfile {
    private final String name;

    public WrappedGameProfile(String id, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
