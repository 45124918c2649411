/*
 * An AI task for the bard's evening tavern performance. func_75250_a picks a tavern and a tune
 * when the routine allows, func_75249_e claims the tavern, onArrival starts the song once,
 * func_75246_d counts it down and hands out cheer, and func_75251_c undoes all of it. The fields
 * hold per-run state and are cleared on reset. BardRoutine supplies the time checks, tavern lookup
 * and tune choice, and is told when a tune plays and when the performance ends.
 */
package net.valdario.tektopia.entities.ai;

import java.util.List;

import lt.lorsalia.txb.bard.BardCatalog;
import lt.lorsalia.txb.bard.BardPerformances;
import lt.lorsalia.txb.bard.BardRoutine;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.valdario.tektopia.ProfessionType;
import net.valdario.tektopia.entities.EntityBard;
import net.valdario.tektopia.entities.EntityVillagerTek;
import net.valdario.tektopia.structures.VillageStructureTavern;

/**
 * In the evening the bard walks to the tavern, registers as its performing bard and plays a song,
 * cheering the villagers inside in proportion to skill.
 */
public class EntityAIBardPerformTavern extends EntityAIMoveToBlock {

    private final EntityBard bard;
    private final BardRoutine routine;
    /**
     * Keeps onArrival from starting the song more than once per run.
     */
    private boolean arrived = false;
    /**
     * Ticks left in the song; the task can be replaced only once this is zero or below.
     */
    private int castTime = 0;
    private int happyGiven = 0;
    private BlockPos centerPatrons;
    private VillageStructureTavern tavern;
    private BardCatalog.Tune tune;
    /**
     * The tune actually started, which may be a shorter replacement for tune; non-null means reset
     * must stop its animation.
     */
    private BardCatalog.Tune playing;

    public EntityAIBardPerformTavern(EntityBard bard, BardRoutine routine) {
        super(bard);
        this.bard = bard;
        this.routine = routine;
    }

    @Override
    public boolean func_75250_a() {
        if (bard.isAITick("perform_tavern") && routine.evening() && routine.tavernRestOver()) {
            this.tavern = routine.findTavern(bard.func_180425_c(), true);
            if (tavern == null) {
                // no tavern to play in: show the tavern thought
                bard.setThought(EntityVillagerTek.VillagerThought.TAVERN);
                return false;
            }
            // An empty tavern gets no performance.
            if (routine.audience(tavern).isEmpty())
                return false;
            this.tune = routine.pickTavernTune();
            if (tune == null)
                return false;
            // The parent check runs last, after tavern and tune are set, because the destination
            // depends on the tavern.
            return super.func_75250_a();
        }
        return false;
    }

    @Override
    protected BlockPos getDestinationBlock() {
        // prefer an unoccupied special block of this kind, else a random floor tile
        BlockPos spot = tavern.getUnoccupiedSpecialBlock(Blocks.field_150323_B);
        if (spot != null)
            return spot;
        return tavern.getRandomFloorTile();
    }

    private BlockPos getCenterPatrons() {
        List<EntityVillagerTek> audience = routine.audience(tavern);
        if (audience.isEmpty())
            return null;
        // Sums audience positions, then integer-divides; x values 3 and 4 give 7 / 2 = 3.
        BlockPos total = BlockPos.field_177992_a;
        for (EntityVillagerTek villager : audience)
            total = total.func_177971_a(villager.func_180425_c());
        int n = audience.size();
        return new BlockPos(total.func_177958_n() / n, total.func_177956_o() / n, total.func_177952_p() / n);
    }

    @Override
    public void func_75249_e() {
        // The claim is released in func_75251_c, and only if this bard still holds it.
        tavern.setPerformingBard(bard);
        super.func_75249_e();
    }

    @Override
    protected void onArrival() {
        if (!arrived)
            tryPerform();
        arrived = true;
        super.onArrival();
    }

    /** Starts the song on the spot; a song too long for the time left before bed is swapped for a shorter one. */
    protected void tryPerform() {
        if (!bard.func_70089_S() || tune == null || bard.shouldSleep())
            return;
        // Leaves 100 ticks before bed; with 1000 ticks left the window is 900, so a 1200-tick tune
        // is swapped for a pick that fits 900.
        int window = routine.ticksUntilBed() - 100;
        BardCatalog.Tune current = tune;
        if (current.ticks > window) {
            current = BardCatalog.pick(true, window, routine.rnd(), null);
            if (current == null) {
                // No song starts and playing stays null, so reset will not report the end a second
                // time.
                routine.tavernPerformanceEnded();
                return;
            }
        }
        this.playing = current;
        this.castTime = current.ticks;
        this.centerPatrons = getCenterPatrons();
        bard.func_70661_as().func_75499_g(); // Stop moving
        BardPerformances.set(bard, current);
        bard.playServerAnimation(current.anim);
        bard.func_184185_a(current.sound(), 2.0F, 1.0F);
        bard.modifyHunger(-6); // singing takes energy
        routine.played(current);
    }

    @Override
    public boolean func_75252_g() {
        return castTime <= 0;
    }

    @Override
    public void func_75246_d() {
        // Decrementing first means the song's final tick lands exactly on zero; later ticks go
        // negative, so the closing block below runs once.
        castTime--;
        if (castTime > 0 && bard.shouldSleep())
            castTime = 0; // a song never lasts the night
        // A 1 in 40 chance each tick of a light cheer and some bard skill.
        if (castTime > 0 && bard.func_70681_au().nextInt(40) == 0) {
            distributeHappyNearby(16, 1, 3);
            bard.tryAddSkill(ProfessionType.BARD, 35);
        }
        if (centerPatrons != null)
            bard.faceLocation(centerPatrons.func_177958_n(), centerPatrons.func_177952_p(), 90.0F);
        // The closing cheer reaches about half the patrons at 3 to 5. happyGiven counts cheers
        // over the whole song, so 12 cheers gives the bard +6.
        if (castTime == 0 && playing != null) {
            distributeHappyNearby(2, 3, 5);
            // the bard is pleased when many patrons were cheered, disappointed otherwise
            if (happyGiven > 8)
                bard.modifyHappy(happyGiven / 2);
            else
                bard.modifyHappy(-5);
        }
        super.func_75246_d();
    }

    /** Cheers each other villager in the tavern with a 1 in {@code frequency} chance; the cheer scales with bard skill. */
    private void distributeHappyNearby(int frequency, int minHappy, int maxHappy) {
        if (tavern == null)
            return;
        List<EntityVillagerTek> villagers = tavern.getEntitiesInside(EntityVillagerTek.class);
        for (EntityVillagerTek villager : villagers) {
            // The bard never cheers itself.
            if (villager != bard && bard.func_70681_au().nextInt(frequency) == 0) {
                villager.cheerBeer(bard.getSkillLerp(ProfessionType.BARD, minHappy, maxHappy));
                ++happyGiven;
            }
        }
    }

    @Override
    public boolean func_75253_b() {
        if (castTime > 0)
            return true;
        if (bard.shouldSleep())
            return false; // roll up the instrument at nightfall
        return super.func_75253_b();
    }

    @Override
    public void func_75251_c() {
        // Another bard may have claimed the tavern since, so it is cleared only if still ours.
        if (tavern != null && tavern.getPerformingBard() == bard)
            tavern.setPerformingBard(null);
        if (playing != null) {
            bard.stopServerAnimation(playing.anim);
            routine.tavernPerformanceEnded();
        }
        // Clears the shared performance record so the renderer stops showing the instrument.
        BardPerformances.set(bard, null);
        this.playing = null;
        this.tune = null;
        this.arrived = false;
        this.castTime = 0;
        this.happyGiven = 0;
        this.tavern = null;
        this.centerPatrons = null;
        super.func_75251_c();
    }

    @Override
    void updateMovementMode() {
        bard.setMovementMode(bard.getDefaultMovement());
    }
}
