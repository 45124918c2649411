package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Forge's ForgeRegistry (the host, a plain stand-in): keeps values in order, each once. */
public class ForgeRegistry<T> implements IForgeRegistry<T>
{
    private final Set<T> values = new LinkedHashSet<>();

    @Override
    public void register(T value)
    {
        if (!this.values.add(value))
        {
            throw new IllegalArgumentException("Registered twice: " + value);
        }
    }

    @Override
    public Collection<T> getValuesCollection()
    {
        return this.values;
    }
}
