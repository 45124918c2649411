package net.valdario.tektopia.structures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.valdario.tektopia.Village;
import net.valdario.tektopia.entities.EntityVillagerTek;

/** Stand-in for TekTopia's VillageStructure (another mod, a small working replacement): a building's box, floor at min y. */
public class VillageStructure
{
    public final VillageStructureType type;
    private final Village village;
    private final BlockPos min;
    private final BlockPos max;
    private final Map<Block, List<BlockPos>> specialBlocks = new HashMap<>();

    /** The box runs from min to max, both blocks included. */
    public VillageStructure(Village village, VillageStructureType type, BlockPos min, BlockPos max)
    {
        this.village = village;
        this.type = type;
        this.min = min;
        this.max = max;
    }

    public boolean isBlockInside(BlockPos pos)
    {
        return pos.func_177958_n() >= this.min.func_177958_n() && pos.func_177958_n() <= this.max.func_177958_n()
            && pos.func_177956_o() >= this.min.func_177956_o() && pos.func_177956_o() <= this.max.func_177956_o()
            && pos.func_177952_p() >= this.min.func_177952_p() && pos.func_177952_p() <= this.max.func_177952_p();
    }

    public <T extends Entity> List<T> getEntitiesInside(Class<T> type)
    {
        return new ArrayList<>(this.village.getWorld().func_72872_a(type, new AxisAlignedBB(this.min.func_177958_n(),
            this.min.func_177956_o(), this.min.func_177952_p(), this.max.func_177958_n() + 1, this.max.func_177956_o() + 1,
            this.max.func_177952_p() + 1)));
    }

    public void addSpecialBlock(Block block, BlockPos pos)
    {
        this.specialBlocks.computeIfAbsent(block, b -> new ArrayList<>()).add(pos);
    }

    /** A block of that kind with no villager standing on it, or null. */
    public BlockPos getUnoccupiedSpecialBlock(Block block)
    {
        List<EntityVillagerTek> villagers = getEntitiesInside(EntityVillagerTek.class);
        for (BlockPos pos : this.specialBlocks.getOrDefault(block, new ArrayList<>()))
        {
            boolean taken = false;
            for (EntityVillagerTek villager : villagers)
            {
                taken |= villager.func_180425_c().equals(pos);
            }
            if (!taken)
            {
                return pos;
            }
        }
        return null;
    }

    public BlockPos getRandomFloorTile()
    {
        Random rand = this.village.getWorld().field_73012_v;
        return new BlockPos(this.min.func_177958_n() + rand.nextInt(this.max.func_177958_n() - this.min.func_177958_n() + 1),
            this.min.func_177956_o(),
            this.min.func_177952_p() + rand.nextInt(this.max.func_177952_p() - this.min.func_177952_p() + 1));
    }
}
