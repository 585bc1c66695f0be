// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol;

public class ProtocolLibrary {
    private static ProtocolManager manager;

    public static ProtocolManager getProtocolManager() {
        return manager;
    }

    /** Set by the stand-in server, which delivers the packets. */
    public static void setProtocolManager(ProtocolManager protocolManager) {
        manager = protocolManager;
    }
}
