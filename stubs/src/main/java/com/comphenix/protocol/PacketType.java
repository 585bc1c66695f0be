// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol;

public class PacketType {
    private PacketType() {
    }

    public static class Status {
        public static class Server {
            /** The status response to a server-list ping. */
            public static final PacketType OUT_SERVER_INFO = new PacketType();
        }
    }
}
