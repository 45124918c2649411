/*
 * Holds the client's copy of one dimension's village rectangles and answers the map highlighters
 * from it. receive and clear replace the whole state, bump a revision that feeds hash so the world
 * map redraws, and call XaeroHooks.invalidate; the query methods only read, and the list is
 * swapped whole rather than mutated.
 */
package lt.lorsalia.txb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class ClientBorders
{
    private static volatile List<Rect> areas = Collections.emptyList();
    /**
     * Integer.MIN_VALUE means no data, so region and chunk queries return false until a snapshot
     * arrives.
     */
    private static volatile int dimension = Integer.MIN_VALUE;
    private static volatile int revision = 0;
    private static final int COLOR = 0xE5F5B84E; // warm amber

    public static void receive(int dim, List<Rect> rectangles)
    {
        // The copy is compared element by element with Rect.equals, so the same rectangles in the
        // same order change nothing.
        List<Rect> copy = Collections.unmodifiableList(new ArrayList<>(rectangles));
        // Only a change of dimension or of the areas refreshes the maps.
        if (dim != dimension || !copy.equals(areas))
        {
            dimension = dim;
            areas = copy;
            revision++;
            XaeroHooks.invalidate();
        }
    }

    public static void clear()
    {
        dimension = Integer.MIN_VALUE;
        areas = Collections.emptyList();
        revision++;
        XaeroHooks.invalidate();
    }

    /**
     * Example: revision 3 and region (2, -1) in the current dimension give 93 + 14 - 19 = 88; any
     * other dimension gives -5.
     */
    public static int hash(int dim, int rx, int rz)
    {
        // Changes whenever the border data of the current dimension changes,
        // so the map redraws the affected regions.
        return (dim == dimension ? revision : 0) * 31 + rx * 7 + rz * 19;
    }

    public static boolean regionContains(int dim, int rx, int rz)
    {
        if (dim != dimension)
        {
            return false;
        }
        // Regions span 512 blocks: rx = -1 covers x from -512 to -1.
        int minX = rx << 9;
        int minZ = rz << 9;
        for (Rect r : areas)
        {
            if (r.intersects(minX, minZ, minX + 511, minZ + 511))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean chunkContains(int dim, int cx, int cz)
    {
        if (dim != dimension)
        {
            return false;
        }
        int minX = cx << 4;
        int minZ = cz << 4;
        for (Rect r : areas)
        {
            if (!r.intersects(minX, minZ, minX + 15, minZ + 15))
            {
                continue;
            }
            // A chunk wholly inside a village's rectangle intersects it but holds none of its
            // edges, so it is not highlit.
            if ((r.minX >= minX && r.minX <= minX + 15)
                || (r.maxX >= minX && r.maxX <= minX + 15)
                || (r.minZ >= minZ && r.minZ <= minZ + 15)
                || (r.maxZ >= minZ && r.maxZ <= minZ + 15))
            {
                return true;
            }
        }
        return false;
    }

    public static int[] pixels(int dim, int cx, int cz)
    {
        if (!chunkContains(dim, cx, cz))
        {
            return null;
        }
        // Indexed z * 16 + x; non-border cells stay 0. Example: minX 20 in chunk cx 1 (x 16 to 31)
        // colours local column 4.
        int[] result = new int[256];
        boolean any = false;
        int minX = cx << 4;
        int minZ = cz << 4;
        for (Rect r : areas)
        {
            if (!r.intersects(minX, minZ, minX + 15, minZ + 15))
            {
                continue;
            }
            for (int z = 0; z < 16; z++)
            {
                for (int x = 0; x < 16; x++)
                {
                    if (r.border(minX + x, minZ + z))
                    {
                        result[z << 4 | x] = COLOR;
                        any = true;
                    }
                }
            }
        }
        return any ? result : null;
    }
}
