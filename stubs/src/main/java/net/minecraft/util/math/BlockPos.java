package net.minecraft.util.math;

/** Stand-in for Minecraft's BlockPos (a host program, not rebuilt). */
public class BlockPos extends Vec3i
{
    /** ORIGIN */
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z)
    {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z)
    {
        super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** add */
    public BlockPos func_177971_a(Vec3i other)
    {
        // Always a new object, unlike Minecraft, which returns this for a zero offset.
        return new BlockPos(func_177958_n() + other.func_177958_n(), func_177956_o() + other.func_177956_o(),
            func_177952_p() + other.func_177952_p());
    }
}
