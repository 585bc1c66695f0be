// Stand-in for ProtocolLib 5.3.0: only what the MaxSlots plugin and the stand-in server call (see README).
package com.comphenix.protocol.reflect;

import java.util.List;

/** The fields of one type in a packet, by index. */
public class StructureModifier<T> {
    private final List<T> fields;

    public StructureModifier(List<T> fields) {
        this.fields = fields;
    }

    public T read(int index) {
        return fields.get(index);
    }
}
