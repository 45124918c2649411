package net.minecraft.init;

import net.minecraft.block.Block;

/** Stand-in for Minecraft's Blocks (a host program, not rebuilt): the blocks the code names. */
public class Blocks
{
    /** NOTEBLOCK */
    public static final Block field_150323_B = new Block("noteblock");
    /** OAK_STAIRS, the seats of a tavern */
    public static final Block field_150476_ad = new Block("oak_stairs");
}
