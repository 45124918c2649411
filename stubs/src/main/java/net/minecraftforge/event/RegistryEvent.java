package net.minecraftforge.event;

import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.registries.IForgeRegistry;

/** Stand-in for Forge's RegistryEvent (the host, a plain stand-in): registry events. */
public class RegistryEvent
{
    /** Asks for the entries of one registry, named by the type it holds. */
    public static class Register<T> extends Event
    {
        private final Class<T> type;
        private final IForgeRegistry<T> registry;

        public Register(Class<T> type, IForgeRegistry<T> registry)
        {
            this.type = type;
            this.registry = registry;
        }

        public Class<T> getGenericType()
        {
            return this.type;
        }

        public IForgeRegistry<T> getRegistry()
        {
            return this.registry;
        }
    }
}
