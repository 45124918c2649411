package net.minecraft.util.math;

/** Stand-in for Minecraft's Vec3i (a host program, not rebuilt): three whole coordinates. */
public class Vec3i
{
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX */
    public int func_177958_n()
    {
        return this.x;
    }

    /** getY */
    public int func_177956_o()
    {
        return this.y;
    }

    /** getZ */
    public int func_177952_p()
    {
        return this.z;
    }

    /** distanceSq */
    public double func_177951_i(Vec3i to)
    {
        double dx = this.x - to.x;
        double dy = this.y - to.y;
        double dz = this.z - to.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof Vec3i && ((Vec3i) o).x == this.x && ((Vec3i) o).y == this.y && ((Vec3i) o).z == this.z;
    }

    @Override
    public int hashCode()
    {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public String toString()
    {
        // Gives (1, 2, 3) for a BlockPos too, unlike Minecraft, whose text names the class and
        // fields, as BlockPos{x=1, y=2, z=3}.
        return "(" + this.x + ", " + this.y + ", " + this.z + ")";
    }
}
