package net.valdario.tektopia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Stand-in for TekTopia's VillageManager (another mod, a small working replacement): the villages of one world. */
public class VillageManager
{
    private static final Map<World, VillageManager> MANAGERS = new WeakHashMap<>();
    private final List<Village> villages = new ArrayList<>();

    public static synchronized VillageManager get(World world)
    {
        return MANAGERS.computeIfAbsent(world, w -> new VillageManager());
    }

    public void addVillage(Village village)
    {
        this.villages.add(village);
    }

    /** The villages whose origin lies within the distance, in a straight line. */
    public List<Village> getVillagesNear(BlockPos pos, int distance)
    {
        List<Village> out = new ArrayList<>();
        for (Village village : this.villages)
        {
            if (village.getOrigin().func_177951_i(pos) <= (double) distance * distance)
            {
                out.add(village);
            }
        }
        return out;
    }
}
