package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Stand-in for Minecraft's Entity (a host program, not rebuilt): identity, position, data and sounds. */
public abstract class Entity
{
    private static int nextId = 1;
    /** world */
    public World field_70170_p;
    /** dimension */
    public int field_71093_bK;
    /** posX, posY, posZ */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** isDead */
    public boolean field_70128_L;
    /** rand */
    protected final Random field_70146_Z;
    /** dataManager */
    protected final EntityDataManager field_70180_af = new EntityDataManager();
    private final int entityId = nextId++;
    private final UUID uuid;

    public Entity(World world)
    {
        this.field_70170_p = world;
        this.field_70146_Z = new Random(world.field_73012_v.nextLong());
        this.uuid = new UUID(this.field_70146_Z.nextLong(), this.field_70146_Z.nextLong());
    }

    /** onUpdate */
    public void func_70071_h_()
    {
    }

    /** setPosition */
    public void func_70107_b(double x, double y, double z)
    {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    /** getUniqueID */
    public UUID func_110124_au()
    {
        return this.uuid;
    }

    /** getPosition */
    public BlockPos func_180425_c()
    {
        return new BlockPos(this.field_70165_t, this.field_70163_u, this.field_70161_v);
    }

    /** getEntityId */
    public int func_145782_y()
    {
        return this.entityId;
    }

    /** isEntityAlive */
    public boolean func_70089_S()
    {
        return !this.field_70128_L;
    }

    /** isSneaking: no one sneaks without a player at the keys. */
    public boolean func_70093_af()
    {
        return false;
    }

    /** playSound: heard only on the server side, where the world records it. */
    public void func_184185_a(SoundEvent sound, float volume, float pitch)
    {
        if (!this.field_70170_p.field_72995_K && sound != null)
        {
            this.field_70170_p.sounds.add(sound);
        }
    }

    /** getDataManager */
    public EntityDataManager func_184212_Q()
    {
        return this.field_70180_af;
    }

    /** getEntityBoundingBox: 0.6 wide and 1.8 high, standing on the position. */
    public AxisAlignedBB func_174813_aQ()
    {
        return new AxisAlignedBB(this.field_70165_t - 0.3, this.field_70163_u, this.field_70161_v - 0.3,
            this.field_70165_t + 0.3, this.field_70163_u + 1.8, this.field_70161_v + 0.3);
    }
}
