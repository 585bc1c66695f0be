// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol;

public class PacketType {
    private final String name;

    private PacketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class Status {
        public static class Server {
            /** The status response to a server-list ping. */
            public static final PacketType OUT_SERVER_INFO = new PacketType("Status.Server.OUT_SERVER_INFO");
        }
    }
}
