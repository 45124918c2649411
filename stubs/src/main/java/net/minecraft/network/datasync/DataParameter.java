package net.minecraft.network.datasync;

/** Stand-in for Minecraft's DataParameter (a host program, not rebuilt): the key of one synced entity value. */
public class DataParameter<T>
{
    private final int id;

    public DataParameter(int id)
    {
        this.id = id;
    }

    /** getId */
    public int func_187155_a()
    {
        return this.id;
    }
}
