package net.valdario.tektopia.entities.ai;

import lt.lorsalia.txb.bard.BardCatalog;
import lt.lorsalia.txb.bard.BardPerformances;
import lt.lorsalia.txb.bard.BardRoutine;

import net.minecraft.entity.ai.EntityAIBase;
import net.valdario.tektopia.ProfessionType;
import net.valdario.tektopia.entities.EntityBard;
import net.valdario.tektopia.entities.EntityVillagerTek;

/**
 * During work time the bard stops where he stands and plays a street melody, cheering the villagers
 * around him; the next street show waits the routine's rest.
 */
public class EntityAIBardPerformWander extends EntityAIBase {

    private final EntityBard bard;
    private final BardRoutine routine;
    private int castTime = 0;
    private BardCatalog.Tune tune;

    public EntityAIBardPerformWander(EntityBard bard, BardRoutine routine) {
        this.bard = bard;
        this.routine = routine;
    }

    @Override
    public boolean func_75250_a() {
        // The evening belongs to the tavern task, so street shows keep to work time.
        if (bard.isAITick("perform_wander") && bard.hasVillage() && bard.isWorkTime() && !bard.shouldSleep()
                && routine.wanderRestOver()) {
            this.tune = routine.pickWanderTune();
            return tune != null;
        }
        return false;
    }

    @Override
    public void func_75249_e() {
        this.castTime = tune.ticks;
        bard.func_70661_as().func_75499_g(); // Stop moving
        BardPerformances.set(bard, tune);
        bard.playServerAnimation(tune.anim);
        bard.func_184185_a(tune.sound(), 2.0F, 1.0F);
        bard.modifyHunger(-6); // singing takes energy
        routine.played(tune);
    }

    @Override
    public boolean func_75252_g() {
        return false;
    }

    @Override
    public void func_75246_d() {
        castTime--;
        if (castTime > 0 && bard.shouldSleep())
            castTime = 0; // a song never lasts the night
        if (castTime > 0 && bard.func_70681_au().nextInt(40) == 0) {
            for (EntityVillagerTek villager : bard.field_70170_p.func_72872_a(EntityVillagerTek.class,
                    bard.func_174813_aQ().func_186662_g(8.0D))) {
                if (villager != bard)
                    villager.cheerBeer(bard.getSkillLerp(ProfessionType.BARD, 1, 3));
            }
            bard.tryAddSkill(ProfessionType.BARD, 35);
        }
    }

    @Override
    public boolean func_75253_b() {
        return castTime > 0;
    }

    @Override
    public void func_75251_c() {
        bard.stopServerAnimation(tune.anim);
        BardPerformances.set(bard, null);
        routine.wanderPerformanceEnded();
        this.tune = null;
        this.castTime = 0;
    }
}
