/*
 * Rectangle in block x and z coordinates with inclusive bounds, used for village borders and
 * compared by value.
 */
package lt.lorsalia.txb;

import java.util.Objects;

public final class Rect
{
    public final int minX;
    public final int minZ;
    public final int maxX;
    public final int maxZ;

    public Rect(int minX, int minZ, int maxX, int maxZ)
    {
        this.minX = minX;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
    }

    /**
     * Inclusive on both ends: Rect(0, 0, 10, 10) intersects a box starting at x = 10, but not one
     * starting at 11.
     */
    public boolean intersects(int minX, int minZ, int maxX, int maxZ)
    {
        return this.minX <= maxX && this.maxX >= minX && this.minZ <= maxZ && this.maxZ >= minZ;
    }

    /**
     * True only on the outline: for Rect(0, 0, 10, 10), (0, 5) and (10, 10) are border cells, (5,
     * 5) is not.
     */
    public boolean border(int x, int z)
    {
        return ((x == this.minX || x == this.maxX) && z >= this.minZ && z <= this.maxZ)
            || ((z == this.minZ || z == this.maxZ) && x >= this.minX && x <= this.maxX);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof Rect))
        {
            return false;
        }
        Rect other = (Rect) o;
        return other.minX == this.minX && other.minZ == this.minZ && other.maxX == this.maxX && other.maxZ == this.maxZ;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.minX, this.minZ, this.maxX, this.maxZ);
    }
}
