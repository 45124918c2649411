package net.valdario.tektopia.structures;

import net.minecraft.util.math.BlockPos;
import net.valdario.tektopia.Village;
import net.valdario.tektopia.entities.EntityBard;

/** Stand-in for TekTopia's VillageStructureTavern (another mod, a small working replacement): a tavern and its bard. */
public class VillageStructureTavern extends VillageStructure
{
    private EntityBard performingBard;

    public VillageStructureTavern(Village village, BlockPos min, BlockPos max)
    {
        super(village, VillageStructureType.TAVERN, min, max);
    }

    public EntityBard getPerformingBard()
    {
        return this.performingBard;
    }

    public void setPerformingBard(EntityBard bard)
    {
        this.performingBard = bard;
    }
}
