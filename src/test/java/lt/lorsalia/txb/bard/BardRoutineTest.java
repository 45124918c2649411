/*
 * Runs the bard's daily routine in host worlds created at chosen times of day and checks its task
 * list, tavern performances, breaks, street tunes and bed-time arithmetic. Host builds worlds,
 * villages, villagers and bards. tickUntil advances the world until a condition holds, and its
 * third argument is the tick budget. The tests read performance state through BardPerformances and
 * the tavern structure, and they read sounds from the world's recorded list.
 */
package lt.lorsalia.txb.bard;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import lt.lorsalia.txb.Host;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.world.World;
import net.valdario.tektopia.Village;
import net.valdario.tektopia.entities.EntityBard;
import net.valdario.tektopia.entities.EntityVillagerTek;
import net.valdario.tektopia.entities.ai.EntityAIBardPerformTavern;
import net.valdario.tektopia.entities.ai.EntityAIBardPerformWander;
import net.valdario.tektopia.entities.ai.EntityAIBardTavernBreak;
import net.valdario.tektopia.entities.ai.EntityAIPerformTavern;
import net.valdario.tektopia.entities.ai.EntityAIPerformWander;
import net.valdario.tektopia.structures.VillageStructureTavern;
import net.valdario.tektopia.structures.VillageStructureType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BardRoutineTest
{
    /**
     * Reads the private task set of the bard's task list by reflection and returns each action's
     * class; the order-sensitive assertions rely on the set's iteration order.
     */
    private static List<Class<?>> tasks(EntityBard bard) throws Exception
    {
        Field entries = EntityAITasks.class.getDeclaredField("field_75782_a");
        entries.setAccessible(true);
        List<Class<?>> out = new ArrayList<>();
        for (EntityAITasks.EntityAITaskEntry entry : (Set<EntityAITasks.EntityAITaskEntry>) entries.get(bard.field_70714_bg))
        {
            out.add(entry.field_75733_a.getClass());
        }
        return out;
    }

    private static VillageStructureTavern tavern(Village village)
    {
        // Expects the village to have at least one tavern and takes the first.
        return (VillageStructureTavern) village.getStructures(VillageStructureType.TAVERN).get(0);
    }

    @Test
    public void aBardJoiningAServerWorldGetsTheThreeNewTasksInPlaceOfTekTopiasTwo() throws Exception
    {
        World world = Host.world(1000L);
        assertEquals(Arrays.asList(EntityAIBardPerformTavern.class, EntityAIBardTavernBreak.class, EntityAIBardPerformWander.class),
            tasks(Host.bard(world, Host.village(world, 100, -40))));
        EntityBard remote = new EntityBard(new World(true, 1L));
        // Spawning the client-side bard into its world is its join, and afterwards it must still
        // hold TekTopia's two tasks.
        remote.field_70170_p.func_72838_d(remote);
        assertEquals(Arrays.asList(EntityAIPerformTavern.class, EntityAIPerformWander.class), tasks(remote));
    }

    @Test
    public void inTheEveningTheBardPlaysATavernTuneThatFitsBeforeBedAndCheersThePatrons()
    {
        World world = Host.world(11000L);
        Village village = Host.village(world, 100, -40);
        // The patron stands inside the tavern, so the performance has someone to cheer.
        EntityVillagerTek patron = Host.spawn(new EntityVillagerTek(world), village, 113, -27);
        Host.spawn(new EntityVillagerTek(world), village, 116, -27);
        EntityBard bard = Host.bard(world, village);
        Host.tickUntil(world, bard::isPerforming, 200);
        BardCatalog.Tune tune = BardPerformances.current(bard);
        assertTrue(tune.tavern);
        assertTrue(tavern(village).isBlockInside(bard.func_180425_c()));
        assertSame(bard, tavern(village).getPerformingBard());
        // Server-side sounds are appended to world.sounds, so the last one must be the tune's own.
        assertSame(tune.sound(), world.sounds.get(world.sounds.size() - 1));
        // The tune.ticks + 1 budget means the performance must end within its own length.
        Host.tickUntil(world, () -> !bard.isPerforming(), tune.ticks + 1);
        assertFalse(bard.shouldSleep());
        assertTrue(patron.getBeers() > 0);
        // Ending the performance clears the tavern's performing bard.
        assertNull(tavern(village).getPerformingBard());
    }

    @Test
    public void onABreakTheBardSitsInTheTavernDrinksAndReturnsWhenPatronsWait()
    {
        World world = Host.world(11000L);
        Village village = Host.village(world, 100, -40);
        EntityBard bard = Host.bard(world, village);
        // With no patrons present the bard sits down in the tavern instead of performing.
        Host.tickUntil(world, bard::isSitting, 200);
        assertTrue(tavern(village).isBlockInside(bard.func_180425_c()));
        Host.tickUntil(world, () -> bard.getBeers() > 0, 200);
        assertTrue(bard.isSitting());
        Host.spawn(new EntityVillagerTek(world), village, 113, -27);
        // A patron's arrival must get the bard standing within 40 ticks and performing again
        // within 200.
        Host.tickUntil(world, () -> !bard.isSitting(), 40);
        Host.tickUntil(world, bard::isPerforming, 200);
    }

    @Test
    public void duringWorkTimeTheBardPlaysAStreetTuneAndWaitsItsRestAfter()
    {
        World world = Host.world(2000L);
        EntityBard bard = Host.bard(world, Host.village(world, 100, -40));
        Host.tickUntil(world, bard::isPerforming, 10);
        BardCatalog.Tune tune = BardPerformances.current(bard);
        assertFalse(tune.tavern);
        // After the start, ticks-1 more ticks keep the tune current, and the next tick clears it
        // to id 0; for ticks 240 that is 239 ticks and then the 240th.
        for (int i = 1; i < tune.ticks; i++)
        {
            world.func_72835_b();
        }
        assertEquals(tune.id, BardPerformances.currentId(bard));
        world.func_72835_b();
        assertEquals(0, BardPerformances.currentId(bard));
        // For the next 399 ticks the bard must not start another tune.
        for (int i = 0; i < 399; i++)
        {
            world.func_72835_b();
            assertFalse(bard.isPerforming());
        }
    }

    @Test
    public void bedTimeCountsTheBardsOwnOffsetAndBoundsWhatStillFits() throws Exception
    {
        World world = Host.world(12000L);
        EntityBard bard = Host.bard(world, Host.village(world, 100, -40));
        Field offset = EntityVillagerTek.class.getDeclaredField("sleepOffset");
        offset.setAccessible(true);
        // An offset of -500 at time 12000 gives 500 ticks until bed, so bed falls at 12500.
        offset.setInt(bard, -500);
        BardRoutine routine = new BardRoutine(bard);
        assertEquals(500, routine.ticksUntilBed());
        // 36140 is 12140 within the day, leaving 360 ticks, which still counts as time to play.
        world.func_72877_b(24000L + 12140L);
        assertTrue(routine.canStillPlay());
        // 12141 leaves 359 ticks: too few to play, and no tavern tune is offered.
        world.func_72877_b(12141L);
        assertFalse(routine.canStillPlay());
        assertNull(routine.pickTavernTune());
        world.func_72877_b(12500L);
        assertEquals(0, routine.ticksUntilBed());
        // At 11500 there are 1000 ticks left; a tune is expected back, and one not flagged tavern.
        world.func_72877_b(11500L);
        assertFalse(routine.pickTavernTune().tavern);
    }
}
