package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for Forge's EntityJoinWorldEvent (the host, a plain stand-in): an entity joins a world; cancelling stops it. */
public class EntityJoinWorldEvent extends Event
{
    private final Entity entity;
    private final World world;

    public EntityJoinWorldEvent(Entity entity, World world)
    {
        this.entity = entity;
        this.world = world;
    }

    public Entity getEntity()
    {
        return this.entity;
    }

    public World getWorld()
    {
        return this.world;
    }
}
