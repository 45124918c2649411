package net.minecraft.entity.player;

import net.minecraft.world.World;

/** Stand-in for Minecraft's EntityPlayerMP (a host program, not rebuilt): a player on the server. */
public class EntityPlayerMP extends EntityPlayer
{
    public EntityPlayerMP(World world)
    {
        super(world);
    }
}
