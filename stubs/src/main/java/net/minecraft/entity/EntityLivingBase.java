package net.minecraft.entity;

import net.minecraft.world.World;

/** Stand-in for Minecraft's EntityLivingBase (a host program, not rebuilt). */
public abstract class EntityLivingBase extends Entity
{
    public EntityLivingBase(World world)
    {
        super(world);
    }
}
