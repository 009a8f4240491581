// Stand-in for Forge, the host.
package net.minecraftforge.registries;

import java.util.*;

public class ForgeRegistry<T> {
    private final Map<String, T> entries = new HashMap<>();

    public void register(String id, T value) {
        entries.put(id, value);
    }

    public T getValue(String id) {
        return entries.get(id);
    }

    public String getKey(T value) {
        for (Map.Entry<String, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}
