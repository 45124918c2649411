package net.minecraft.item;

import net.minecraft.block.Block;

/** Stand-in for Minecraft's ItemStack (a host program, not rebuilt): a count of one block's item. */
public class ItemStack
{
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack(null, 0);
    private final Block block;
    private final int count;

    public ItemStack(Block block, int count)
    {
        this.block = block;
        this.count = count;
    }

    /** isEmpty */
    public boolean func_190926_b()
    {
        return this.block == null || this.count <= 0;
    }
}
