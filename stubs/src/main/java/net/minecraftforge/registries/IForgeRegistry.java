package net.minecraftforge.registries;

import java.util.Collection;

/** Stand-in for Forge's IForgeRegistry (the host, a plain stand-in): the entries of one type. */
public interface IForgeRegistry<T>
{
    void register(T value);

    Collection<T> getValuesCollection();
}
