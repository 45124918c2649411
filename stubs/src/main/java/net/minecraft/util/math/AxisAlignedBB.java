package net.minecraft.util.math;

/** Stand-in for Minecraft's AxisAlignedBB (a host program, not rebuilt): a box in the world. */
public class AxisAlignedBB
{
    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        this.field_72340_a = Math.min(minX, maxX);
        this.field_72338_b = Math.min(minY, maxY);
        this.field_72339_c = Math.min(minZ, maxZ);
        this.field_72336_d = Math.max(minX, maxX);
        this.field_72337_e = Math.max(minY, maxY);
        this.field_72334_f = Math.max(minZ, maxZ);
    }

    /** grow: by the amount on every side. */
    public AxisAlignedBB func_186662_g(double amount)
    {
        return new AxisAlignedBB(this.field_72340_a - amount, this.field_72338_b - amount, this.field_72339_c - amount,
            this.field_72336_d + amount, this.field_72337_e + amount, this.field_72334_f + amount);
    }

    /** intersects */
    public boolean func_72326_a(AxisAlignedBB other)
    {
        return this.field_72340_a < other.field_72336_d && this.field_72336_d > other.field_72340_a
            && this.field_72338_b < other.field_72337_e && this.field_72337_e > other.field_72338_b
            && this.field_72339_c < other.field_72334_f && this.field_72334_f > other.field_72339_c;
    }
}
