package net.minecraft.entity;

import java.util.Random;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;

/** Stand-in for Minecraft's EntityLiving (a host program, not rebuilt): AI tasks and a navigator, run each update. */
public abstract class EntityLiving extends EntityLivingBase
{
    /** tasks */
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    /** navigator */
    protected final PathNavigate field_70699_by = new PathNavigate(this);

    public EntityLiving(World world)
    {
        super(world);
    }

    @Override
    public void func_70071_h_()
    {
        this.field_70714_bg.func_75774_a();
        this.field_70699_by.func_75501_e();
    }

    /** getNavigator */
    public PathNavigate func_70661_as()
    {
        return this.field_70699_by;
    }

    /** getRNG */
    public Random func_70681_au()
    {
        return this.field_70146_Z;
    }
}
