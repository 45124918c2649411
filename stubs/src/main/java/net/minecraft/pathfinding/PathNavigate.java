package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;

/** Stand-in for Minecraft's PathNavigate (a host program, not rebuilt): walks straight to a target, a block a tick at speed 1. */
public class PathNavigate
{
    private final EntityLiving entity;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private boolean moving;

    public PathNavigate(EntityLiving entity)
    {
        this.entity = entity;
    }

    /** tryMoveToXYZ */
    public boolean func_75492_a(double x, double y, double z, double speed)
    {
        // Always returns true and only stores the target for a straight walk, unlike Minecraft,
        // which builds a path around blocks and returns false when none is found.
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.moving = true;
        return true;
    }

    /** clearPath */
    public void func_75499_g()
    {
        this.moving = false;
    }

    /** onUpdateNavigation */
    public void func_75501_e()
    {
        if (!this.moving)
        {
            return;
        }
        double dx = this.targetX - this.entity.field_70165_t;
        double dy = this.targetY - this.entity.field_70163_u;
        double dz = this.targetZ - this.entity.field_70161_v;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance <= this.speed)
        {
            this.entity.func_70107_b(this.targetX, this.targetY, this.targetZ);
            this.moving = false;
            return;
        }
        double step = this.speed / distance;
        this.entity.func_70107_b(this.entity.field_70165_t + dx * step, this.entity.field_70163_u + dy * step,
            this.entity.field_70161_v + dz * step);
    }
}
