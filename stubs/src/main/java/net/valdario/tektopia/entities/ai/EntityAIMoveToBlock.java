package net.valdario.tektopia.entities.ai;

import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.util.math.BlockPos;
import net.valdario.tektopia.entities.EntityVillageNavigator;

/** Stand-in for TekTopia's EntityAIMoveToBlock (another mod, a small working replacement): walks to a block, then onArrival. */
public abstract class EntityAIMoveToBlock extends EntityAIBase
{
    private final EntityVillageNavigator entity;
    protected BlockPos destinationPos;
    private boolean arrived;

    public EntityAIMoveToBlock(EntityVillageNavigator entity)
    {
        this.entity = entity;
    }

    protected abstract BlockPos getDestinationBlock();

    protected void onArrival()
    {
    }

    void updateMovementMode()
    {
    }

    public boolean hasArrived()
    {
        return this.arrived;
    }

    @Override
    public boolean func_75250_a()
    {
        this.destinationPos = getDestinationBlock();
        return this.destinationPos != null;
    }

    @Override
    public boolean func_75253_b()
    {
        return !this.arrived;
    }

    @Override
    public void func_75249_e()
    {
        this.entity.func_70661_as().func_75492_a(this.destinationPos.func_177958_n() + 0.5D,
            this.destinationPos.func_177956_o(), this.destinationPos.func_177952_p() + 0.5D, 0.5D);
        updateMovementMode();
    }

    /** Arrives, once, within a block of the destination's centre. */
    @Override
    public void func_75246_d()
    {
        double dx = this.destinationPos.func_177958_n() + 0.5D - this.entity.field_70165_t;
        double dy = this.destinationPos.func_177956_o() - this.entity.field_70163_u;
        double dz = this.destinationPos.func_177952_p() + 0.5D - this.entity.field_70161_v;
        if (!this.arrived && dx * dx + dy * dy + dz * dz <= 1.0D)
        {
            this.arrived = true;
            onArrival();
        }
    }

    @Override
    public void func_75251_c()
    {
        this.entity.func_70661_as().func_75499_g();
        this.arrived = false;
    }
}
