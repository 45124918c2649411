package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/** Stand-in for Minecraft's World (a host program, not rebuilt): time, entities and the sounds played. */
public class World
{
    /** isRemote */
    public final boolean field_72995_K;
    /** rand */
    public final Random field_73012_v;
    public final List<Entity> entities = new ArrayList<>();
    /** Sounds played in this world, in order (the stand-in's loudspeaker). */
    public final List<SoundEvent> sounds = new ArrayList<>();
    private long totalTime;
    private long worldTime;

    public World(boolean remote, long seed)
    {
        this.field_72995_K = remote;
        this.field_73012_v = new Random(seed);
    }

    /** getTotalWorldTime */
    public long func_82737_E()
    {
        return this.totalTime;
    }

    /** getWorldTime: time of day is this % 24000. */
    public long func_72820_D()
    {
        return this.worldTime;
    }

    /** setWorldTime */
    public void func_72877_b(long time)
    {
        this.worldTime = time;
    }

    /** spawnEntity: Forge posts EntityJoinWorldEvent first, and a cancelled join spawns nothing. */
    public boolean func_72838_d(Entity entity)
    {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)))
        {
            return false;
        }
        this.entities.add(entity);
        return true;
    }

    /** getEntitiesWithinAABB */
    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box)
    {
        List<T> out = new ArrayList<>();
        for (Entity entity : this.entities)
        {
            if (type.isInstance(entity) && entity.func_174813_aQ().func_72326_a(box))
            {
                out.add(type.cast(entity));
            }
        }
        return out;
    }

    /** tick: advances both clocks by one tick, then updates every living entity. */
    public void func_72835_b()
    {
        this.totalTime++;
        this.worldTime++;
        for (Entity entity : new ArrayList<>(this.entities))
        {
            if (entity.func_70089_S())
            {
                entity.func_70071_h_();
            }
        }
    }
}
