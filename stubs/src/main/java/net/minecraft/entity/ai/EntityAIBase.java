package net.minecraft.entity.ai;

/** Stand-in for Minecraft's EntityAIBase (a host program, not rebuilt): one AI task. */
public abstract class EntityAIBase
{
    /** shouldExecute */
    public abstract boolean func_75250_a();

    /** shouldContinueExecuting */
    public boolean func_75253_b()
    {
        return func_75250_a();
    }

    /** isInterruptible */
    public boolean func_75252_g()
    {
        return true;
    }

    /** startExecuting */
    public void func_75249_e()
    {
    }

    /** resetTask */
    public void func_75251_c()
    {
    }

    /** updateTask */
    public void func_75246_d()
    {
    }
}
