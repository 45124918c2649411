package net.minecraft.util;

/** Stand-in for Minecraft's ResourceLocation (a host program, not rebuilt): domain:path. */
public class ResourceLocation
{
    private final String domain;
    private final String path;

    public ResourceLocation(String domain, String path)
    {
        // Keeps domain and path in the case given, unlike Minecraft, which lowercases both.
        this.domain = domain;
        this.path = path;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ResourceLocation && o.toString().equals(toString());
    }

    @Override
    public int hashCode()
    {
        return toString().hashCode();
    }

    @Override
    public String toString()
    {
        return this.domain + ":" + this.path;
    }
}
