/*
 * Rewires each EntityBard as it joins: a one-time reflective lookup finds the task list field, its
 * entry set and each entry's action, then onJoin reads the bard's entries, removes Tektopia's
 * tavern and wander performance actions and adds three new tasks sharing one BardRoutine. The
 * three Field values are static and resolved once under a lock, while the set of handled bards
 * belongs to the registered instance. Failures in the lookup and in the rewiring are logged and
 * swallowed.
 */
package lt.lorsalia.txb;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import lt.lorsalia.txb.bard.BardPerformances;
import lt.lorsalia.txb.bard.BardRoutine;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.valdario.tektopia.entities.EntityBard;
import net.valdario.tektopia.entities.ai.EntityAIBardPerformTavern;
import net.valdario.tektopia.entities.ai.EntityAIBardPerformWander;
import net.valdario.tektopia.entities.ai.EntityAIBardTavernBreak;
import net.valdario.tektopia.entities.ai.EntityAIPerformTavern;
import net.valdario.tektopia.entities.ai.EntityAIPerformWander;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Puts the rewritten routine on each bard once it joins a server world, by
 * replacing Tektopia's tavern and wander performance tasks in its live task list.
 *
 * The task list fields are looked up by their SRG name, then by their
 * development name, and finally by type, so the search keeps working in both
 * obfuscated and deobfuscated environments.
 */
public final class BardTavernVisitor
{
    private static final Logger LOG =
        LogManager.getLogger("TektopiaBardEncore");

    /** EntityLiving.tasks - SRG name first, then the development name, then by type. */
    private static Field TASKS;
    /** EntityAITasks.taskEntries and EntityAITaskEntry.action - same fallbacks. */
    private static Field ENTRIES;
    private static Field ACTION;
    /**
     * Set before the first lookup, so a failed lookup is never retried and its errors are logged
     * once.
     */
    private static boolean reflectionTried = false;

    /**
     * Tries the names in order and returns the first declared field that resolves and can be made
     * accessible; any error on a name moves on to the next, and null means none worked.
     */
    private static Field find(Class<?> cls, String... names)
    {
        for (String name : names)
        {
            try
            {
                Field f = cls.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            }
            catch (Throwable t) { }
        }
        return null;
    }

    /**
     * Returns the which-th non-static declared field, counting from 0, whose type is wanted or a
     * subtype, in getDeclaredFields order, or null if there are not that many.
     */
    private static Field findByType(Class<?> cls, Class<?> wanted, int which)
    {
        int seen = 0;
        for (Field f : cls.getDeclaredFields())
        {
            if (Modifier.isStatic(f.getModifiers()))
            {
                continue;
            }
            if (wanted.isAssignableFrom(f.getType()))
            {
                // The post-increment compares before counting, so which = 1 skips the first match
                // and returns the second.
                if (seen++ == which)
                {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Synchronized so concurrent first calls do the lookup once; true only when all three fields
     * were found, and the answer stays fixed afterwards.
     */
    private static synchronized boolean reflectionReady()
    {
        if (!reflectionTried)
        {
            reflectionTried = true;
            try
            {
                TASKS = find(EntityLiving.class, "field_70714_bg", "tasks");
                if (TASKS == null)
                {
                    TASKS = findByType(EntityLiving.class,
                        EntityAITasks.class, 0);
                }
                ENTRIES = find(EntityAITasks.class,
                    "field_75782_a", "taskEntries");
                if (ENTRIES == null)
                {
                    ENTRIES = findByType(EntityAITasks.class, Set.class, 0);
                }
                // The entry class is matched by simple name among EntityAITasks' nested classes;
                // if none matches, ACTION stays null and is reported below.
                for (Class<?> c : EntityAITasks.class.getDeclaredClasses())
                {
                    if (c.getSimpleName().equals("EntityAITaskEntry"))
                    {
                        ACTION = find(c, "field_75733_a", "action");
                        if (ACTION == null)
                        {
                            ACTION = findByType(c,
                                EntityAIBase.class, 0);
                        }
                    }
                }
            }
            catch (Throwable t)
            {
                LOG.error("Could not reach the AI task list - the bard keeps Tektopia's own behaviour", t);
            }
            if (TASKS == null || ENTRIES == null || ACTION == null)
            {
                LOG.error("AI task list fields not found (tasks=" + TASKS
                    + ", entries=" + ENTRIES + ", action=" + ACTION
                    + ") - the bard keeps Tektopia's own behaviour");
            }
        }
        return TASKS != null && ENTRIES != null && ACTION != null;
    }

    /** Bards already handled, so joining chunks do not redo the work. */
    private final Set<EntityBard> installed = Collections.newSetFromMap(new WeakHashMap<>());

    @SubscribeEvent
    public void onJoin(EntityJoinWorldEvent event)
    {
        if (event.getWorld().field_72995_K)
        {
            return;
        }
        Entity entity = event.getEntity();
        if (!(entity instanceof EntityBard))
        {
            return;
        }
        EntityBard bard = (EntityBard) entity;
        // add returns false for a bard already recorded, so a repeated join of the same instance
        // stops here; because recording comes before the checks below, a bard turned away by them
        // is not tried again.
        if (!installed.add(bard))
        {
            return;
        }
        if (!BardPerformances.available() || !reflectionReady())
        {
            return;
        }

        try
        {
            EntityAITasks tasks = (EntityAITasks) TASKS.get(bard);
            BardRoutine routine = new BardRoutine(bard);
            EntityAIBase[] added = {
                new EntityAIBardPerformTavern(bard, routine),
                new EntityAIBardTavernBreak(bard, routine),
                new EntityAIBardPerformWander(bard, routine)
            };

            // Tektopia's own performance tasks, found by their action.
            List<EntityAIBase> replaced = new ArrayList<>();
            // Matches are collected first and removed in a separate loop, so the entry set is not
            // changed while being iterated.
            for (Object entry : new ArrayList<Object>((Set<?>) ENTRIES.get(tasks)))
            {
                EntityAIBase action = (EntityAIBase) ACTION.get(entry);
                if (action instanceof EntityAIPerformTavern
                    || action instanceof EntityAIPerformWander)
                {
                    replaced.add(action);
                }
            }
            // If nothing matched, the logged count is 0 but the new tasks are still added.
            for (EntityAIBase task : replaced)
            {
                tasks.func_85156_a(task);
            }

            // All three go in with the same value 50, in array order: tavern performance, tavern
            // break, wander performance.
            for (EntityAIBase task : added)
            {
                tasks.func_75776_a(50, task);
            }
            LOG.info("Bard routine installed on bard #" + bard.func_145782_y()
                + " (replaced " + replaced.size() + " Tektopia tasks)");
        }
        catch (Throwable t)
        {
            // Errors are logged with the bard's func_145782_y value and not rethrown.
            LOG.error("Could not install the bard routine on bard "
                + bard.func_145782_y(), t);
        }
    }
}
