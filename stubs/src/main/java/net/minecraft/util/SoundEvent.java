package net.minecraft.util;

/** Stand-in for Minecraft's SoundEvent (a host program, not rebuilt): a named sound with its registry name. */
public class SoundEvent
{
    private final ResourceLocation soundName;
    private ResourceLocation registryName;

    public SoundEvent(ResourceLocation soundName)
    {
        this.soundName = soundName;
    }

    public SoundEvent setRegistryName(ResourceLocation name)
    {
        this.registryName = name;
        return this;
    }

    public ResourceLocation getRegistryName()
    {
        return this.registryName;
    }

    @Override
    public String toString()
    {
        return String.valueOf(this.soundName);
    }
}
