package net.minecraft.network.datasync;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's EntityDataManager (a host program, not rebuilt): an entity's synced values. */
public class EntityDataManager
{
    private static int nextId = 0;
    private final Map<DataParameter<?>, Object> values = new HashMap<>();

    /** createKey */
    public static <T> DataParameter<T> func_187226_a(Class<?> owner)
    {
        return new DataParameter<>(nextId++);
    }

    /** register: the parameter with its first value. */
    public <T> void func_187214_a(DataParameter<T> key, T value)
    {
        this.values.put(key, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key)
    {
        if (!this.values.containsKey(key))
        {
            throw new IllegalArgumentException("Unregistered data parameter " + key.func_187155_a());
        }
        return (T) this.values.get(key);
    }

    /** set */
    public <T> void func_187227_b(DataParameter<T> key, T value)
    {
        func_187225_a(key);
        this.values.put(key, value);
    }
}
