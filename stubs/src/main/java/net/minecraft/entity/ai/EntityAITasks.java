package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Minecraft's EntityAITasks (a host program, not rebuilt). Every task here moves or busies the
 * entity, so one runs at a time: a task starts when nothing runs, or when it comes before (a lower number) a
 * running task that is interruptible, which is reset.
 */
public class EntityAITasks
{
    /** taskEntries */
    private final Set<EntityAITaskEntry> field_75782_a = new LinkedHashSet<>();

    /** addTask */
    public void func_75776_a(int priority, EntityAIBase task)
    {
        this.field_75782_a.add(new EntityAITaskEntry(priority, task));
    }

    /** removeTask: a running task is reset first. */
    public void func_85156_a(EntityAIBase task)
    {
        this.field_75782_a.removeIf(entry -> {
            if (entry.field_75733_a != task)
            {
                return false;
            }
            if (entry.field_188524_c)
            {
                task.func_75251_c();
            }
            return true;
        });
    }

    /** onUpdateTasks */
    public void func_75774_a()
    {
        List<EntityAITaskEntry> entries = new ArrayList<>(this.field_75782_a);
        entries.sort(Comparator.comparingInt(entry -> entry.field_75731_b));
        for (EntityAITaskEntry entry : entries)
        {
            if (entry.field_188524_c && !entry.field_75733_a.func_75253_b())
            {
                entry.field_188524_c = false;
                entry.field_75733_a.func_75251_c();
            }
        }
        for (EntityAITaskEntry entry : entries)
        {
            if (!entry.field_188524_c && canUse(entry, entries) && entry.field_75733_a.func_75250_a())
            {
                for (EntityAITaskEntry other : entries)
                {
                    if (other.field_188524_c)
                    {
                        other.field_188524_c = false;
                        other.field_75733_a.func_75251_c();
                    }
                }
                entry.field_188524_c = true;
                entry.field_75733_a.func_75249_e();
            }
        }
        for (EntityAITaskEntry entry : entries)
        {
            if (entry.field_188524_c)
            {
                entry.field_75733_a.func_75246_d();
            }
        }
    }

    private static boolean canUse(EntityAITaskEntry entry, List<EntityAITaskEntry> entries)
    {
        for (EntityAITaskEntry other : entries)
        {
            if (other.field_188524_c && (entry.field_75731_b >= other.field_75731_b || !other.field_75733_a.func_75252_g()))
            {
                return false;
            }
        }
        return true;
    }

    public class EntityAITaskEntry
    {
        /** action */
        public final EntityAIBase field_75733_a;
        /** priority */
        public final int field_75731_b;
        /** using */
        public boolean field_188524_c;

        public EntityAITaskEntry(int priority, EntityAIBase task)
        {
            this.field_75731_b = priority;
            this.field_75733_a = task;
        }
    }
}
