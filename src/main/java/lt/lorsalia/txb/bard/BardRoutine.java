package lt.lorsalia.txb.bard;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.valdario.tektopia.entities.EntityBard;
import net.valdario.tektopia.entities.EntityVillagerTek;
import net.valdario.tektopia.structures.VillageStructure;
import net.valdario.tektopia.structures.VillageStructureTavern;
import net.valdario.tektopia.structures.VillageStructureType;

/**
 * La velada de un bardo: en que posada tocar, cuanto, y cuando parar para
 * ir a la barra.
 */
public final class BardRoutine {

    /** Margen antes de la hora de cama. */
    private static final int BED_MARGIN = 160;
    /** Por debajo de esto no merece la pena empezar una melodia. */
    private static final int MIN_USEFUL = 200;

    private final EntityBard bard;
    private final Random rnd = new Random();

    /**
     * Ids of the last five melodies played, oldest first. pick treats the last one as the previous
     * instrument.
     */
    private final List<Integer> recent = new ArrayList<Integer>();

    /**
     * These times are in world ticks. Starting at 0 means the first rest counts as already over.
     */
    private long nextTavernPerformance;
    private long nextWanderPerformance;
    private long breakEnd;
    private long nextDrink;
    private long breakStart;

    public BardRoutine(EntityBard bard) {
        this.bard = bard;
    }

    public EntityBard bard() { return bard; }

    public Random rnd() { return rnd; }

    private long now() {
        return bard.field_70170_p.func_82737_E();
    }

    // -------------------------------------------------------------------
    // Estado
    // -------------------------------------------------------------------

    /** Aqui se puede tocar por gusto: con pueblo, y despues de la jornada. */
    public boolean evening() {
        return bard.hasVillage() && !bard.isWorkTime() && !bard.shouldSleep();
    }

    private static Field sleepOffsetField;
    private static boolean sleepOffsetFailed;

    /** Ticks hasta que la hora de cama (propia del bardo) llega. 0 si ya. */
    public int ticksUntilBed() {
        // Once the bard should sleep, the result is 0.
        if (bard.shouldSleep()) return 0;
        // El desfase del bardo se lee por reflexion (es propio de la instancia y
        // privado); si no se puede leer, se asume SLEEP_START_TIME sin desfase y
        // se acorta el tiempo restante.
        int offset = 0;
        if (!sleepOffsetFailed) {
            try {
                if (sleepOffsetField == null) {
                    sleepOffsetField = EntityVillagerTek.class.getDeclaredField("sleepOffset");
                    sleepOffsetField.setAccessible(true);
                }
                offset = sleepOffsetField.getInt(bard);
            } catch (Throwable t) {
                // After one failure the lookup is never retried, and offset stays 0.
                sleepOffsetFailed = true;
            }
        }
        // The double modulo keeps bedTime within 0..23999 even for a negative sum. For example,
        // -500 gives 23500.
        long bedTime = (((long) EntityVillagerTek.SLEEP_START_TIME + offset) % 24000L + 24000L) % 24000L;
        long t = bard.field_70170_p.func_72820_D() % 24000L;
        // With bedTime 12000, t=11000 gives 1000, and t=13000 gives 23000 (the next day's bed
        // time).
        long remaining = (bedTime - t + 24000L) % 24000L;
        // Sin el desfase, la hora de cama es una estimacion: se restan 400 ticks.
        if (sleepOffsetFailed) remaining = Math.max(0L, remaining - 400L);
        return (int) remaining;
    }

    // -------------------------------------------------------------------
    // Buscar el escenario
    // -------------------------------------------------------------------

    /**
     * La posada donde tocar. Si pos esta dentro de una, esa; si no, la que
     * tiene mas aldeanos dentro.
     *
     * onlyFree=true descarta las posadas donde ya toca otro bardo vivo; si
     * todas estan ocupadas, devuelve null.
     */
    public VillageStructureTavern findTavern(BlockPos pos, boolean onlyFree) {
        if (!bard.hasVillage()) return null;

        VillageStructureTavern best = null;
        // Starting at -1 lets a tavern with no one inside still win. The result is null when there
        // are no taverns or all are skipped.
        int bestPeople = -1;
        for (VillageStructure s
                : bard.getVillage().getStructures(VillageStructureType.TAVERN)) {
            if (!(s instanceof VillageStructureTavern)) continue;
            VillageStructureTavern t = (VillageStructureTavern) s;

            EntityBard owner = t.getPerformingBard();
            // Only another living bard makes a tavern taken. The bard itself and dead bards do
            // not.
            if (onlyFree && owner != null && owner != bard && owner.func_70089_S()) {
                continue;
            }
            // A tavern containing pos is returned at once, even if it is empty, but only after the
            // free check.
            if (t.isBlockInside(pos)) return t;

            int people = t.getEntitiesInside(EntityVillagerTek.class).size();
            if (people > bestPeople) {
                bestPeople = people;
                best = t;
            }
        }
        return best;
    }

    /** Aldeanos vivos y despiertos dentro, que son el publico. */
    public List<EntityVillagerTek> audience(VillageStructureTavern tavern) {
        List<EntityVillagerTek> all = tavern.getEntitiesInside(EntityVillagerTek.class);
        // The bard is never counted as its own audience.
        all.remove(bard);
        List<EntityVillagerTek> out = new ArrayList<EntityVillagerTek>();
        for (EntityVillagerTek v : all) {
            if (v.func_70089_S() && !v.isSleeping()) out.add(v);
        }
        return out;
    }

    // -------------------------------------------------------------------
    // Melodias
    // -------------------------------------------------------------------

    /** Cabe alguna melodia de taberna antes de irse a la cama? */
    public boolean canStillPlay() {
        // This is true while at least 360 ticks (160 + 200) remain before bed.
        return ticksUntilBed() - BED_MARGIN >= MIN_USEFUL;
    }

    /** Melodia de taberna para lo que queda de velada. Null si no cabe ninguna. */
    public BardCatalog.Tune pickTavernTune() {
        // With 1400 ticks left before bed, maxTicks is 1240, so only tavern melodies up to 1240
        // ticks qualify.
        int maxTicks = ticksUntilBed() - BED_MARGIN;
        if (maxTicks < MIN_USEFUL) return null;
        return BardCatalog.pick(true, maxTicks, rnd, recent);
    }

    /** Melodia de calle, sin limite de duracion. */
    public BardCatalog.Tune pickWanderTune() {
        return BardCatalog.pick(false, Integer.MAX_VALUE, rnd, recent);
    }

    public void played(BardCatalog.Tune tune) {
        recent.add((int) tune.id);
        while (recent.size() > 5) recent.remove(0);
    }

    // -------------------------------------------------------------------
    // Cadencia
    // -------------------------------------------------------------------

    public boolean tavernRestOver() {
        return now() >= nextTavernPerformance;
    }

    public void tavernPerformanceEnded() {
        // The next tavern melody waits 800..1299 ticks.
        nextTavernPerformance = now() + 800 + rnd.nextInt(500);
    }

    public boolean wanderRestOver() {
        return now() >= nextWanderPerformance;
    }

    public void wanderPerformanceEnded() {
        // The next wandering melody waits 400..899 ticks.
        nextWanderPerformance = now() + 400 + rnd.nextInt(500);
    }

    // -------------------------------------------------------------------
    // El descanso en la barra
    // -------------------------------------------------------------------

    /** Toca ir a echarse una. */
    public boolean wantsBreak() {
        if (!bard.hasVillage() || !bard.getVillage().hasStructure(VillageStructureType.TAVERN)) {
            return false;
        }
        // The bard takes a break while resting, when no melody fits before bed, or when its tavern
        // has no audience.
        if (!tavernRestOver()) return true;
        if (!canStillPlay()) return true;

        // onlyFree is false here, so the bard's own tavern counts even if another bard plays in
        // it.
        VillageStructureTavern t = findTavern(bard.func_180425_c(), false);
        return t != null && audience(t).isEmpty();
    }

    public void beginBreak() {
        long now = now();
        breakStart = now;
        // Si queda bastante para la siguiente melodia, el descanso dura hasta
        // entonces; si queda poco, dura entre 500 y 899 ticks.
        long until = nextTavernPerformance - now;
        // With 1000 ticks to go, the break lasts 1000 ticks. With 200 ticks, it lasts 500..899
        // ticks.
        breakEnd = now + (until > 300 ? until : 500 + rnd.nextInt(400));
        // The first drink comes 90..149 ticks into the break.
        nextDrink = now + 90 + rnd.nextInt(60);
    }

    /** Toca volver: o ha pasado el tiempo, o ya hay publico en una posada libre. */
    public boolean breakOver() {
        long now = now();
        if (now >= breakEnd) return true;

        // Permanencia minima antes de considerar el "vuelve ya"; se comprueba
        // cada 20 ticks.
        if (now >= breakStart + 100 && now % 20 == 0 && tavernRestOver() && canStillPlay()) {
            // onlyFree is true, so the bard does not go back to a tavern where another living bard
            // plays.
            VillageStructureTavern t = findTavern(bard.func_180425_c(), true);
            return t != null && !audience(t).isEmpty();
        }
        return false;
    }

    public boolean drinkDue() {
        return now() >= nextDrink;
    }

    public void drank() {
        // The next drink comes 320..539 ticks later.
        nextDrink = now() + 320 + rnd.nextInt(220);
    }
}
