package net.valdario.tektopia;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.valdario.tektopia.structures.VillageStructure;
import net.valdario.tektopia.structures.VillageStructureType;

/** Stand-in for TekTopia's Village (another mod, a small working replacement): an origin, a size and structures. */
public class Village
{
    private static final Block TOKEN = new Block("village_token");
    private final World world;
    private final BlockPos origin;
    private final int size;
    private final List<VillageStructure> structures = new ArrayList<>();
    private boolean valid = true;

    public Village(World world, BlockPos origin, int size)
    {
        this.world = world;
        this.origin = origin;
        this.size = size;
    }

    public boolean isValid()
    {
        return this.valid;
    }

    public void setValid(boolean valid)
    {
        this.valid = valid;
    }

    public void addStructure(VillageStructure structure)
    {
        this.structures.add(structure);
    }

    public boolean hasStructure(VillageStructureType type)
    {
        return !getStructures(type).isEmpty();
    }

    public List<VillageStructure> getStructures(VillageStructureType type)
    {
        List<VillageStructure> out = new ArrayList<>();
        for (VillageStructure structure : this.structures)
        {
            if (structure.type == type)
            {
                out.add(structure);
            }
        }
        return out;
    }

    /** The town hall's token; empty while the village has no town hall. */
    public ItemStack getVillageToken()
    {
        return hasStructure(VillageStructureType.TOWNHALL) ? new ItemStack(TOKEN, 1) : ItemStack.field_190927_a;
    }

    public BlockPos getOrigin()
    {
        return this.origin;
    }

    public int getSize()
    {
        return this.size;
    }

    public World getWorld()
    {
        return this.world;
    }
}
