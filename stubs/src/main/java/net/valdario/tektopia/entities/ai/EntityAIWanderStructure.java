package net.valdario.tektopia.entities.ai;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.valdario.tektopia.entities.EntityVillagerTek;
import net.valdario.tektopia.structures.VillageStructure;

/** Stand-in for TekTopia's EntityAIWanderStructure (another mod, a small working replacement): walks into a building and sits. */
public class EntityAIWanderStructure extends EntityAIMoveToBlock
{
    private final EntityVillagerTek villager;
    private final Function<EntityVillagerTek, VillageStructure> whereTo;
    private final Predicate<EntityVillagerTek> shouldPred;
    private final int chance;
    private VillageStructure structure;

    /** A chance of n starts one time in n checks; 0 or less, every time. */
    public EntityAIWanderStructure(EntityVillagerTek villager, Function<EntityVillagerTek, VillageStructure> whereTo,
        Predicate<EntityVillagerTek> shouldPred, int chance)
    {
        super(villager);
        this.villager = villager;
        this.whereTo = whereTo;
        this.shouldPred = shouldPred;
        this.chance = chance;
    }

    @Override
    public boolean func_75250_a()
    {
        if (!this.villager.hasVillage() || !this.shouldPred.test(this.villager)
            || this.chance > 0 && this.villager.func_70681_au().nextInt(this.chance) != 0)
        {
            return false;
        }
        this.structure = this.whereTo.apply(this.villager);
        return this.structure != null && super.func_75250_a();
    }

    /** A free seat, else anywhere on the floor. */
    @Override
    protected BlockPos getDestinationBlock()
    {
        BlockPos seat = this.structure.getUnoccupiedSpecialBlock(Blocks.field_150476_ad);
        return seat != null ? seat : this.structure.getRandomFloorTile();
    }

    @Override
    protected void onArrival()
    {
        this.villager.setSitting(true);
    }

    /** Once there, stays until a subclass or the loss of the village ends it. */
    @Override
    public boolean func_75253_b()
    {
        return super.func_75253_b() || this.structure != null && this.villager.hasVillage();
    }

    @Override
    public void func_75251_c()
    {
        this.villager.setSitting(false);
        this.structure = null;
        super.func_75251_c();
    }
}
