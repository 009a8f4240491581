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
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey)
                .findFirst().orElse(null);
    }
}
