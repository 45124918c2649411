package net.minecraft.block;

/** Stand-in for Minecraft's Block (a host program, not rebuilt): a kind of block, known by its name. */
public class Block
{
    private final String name;

    public Block(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
