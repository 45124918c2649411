package net.valdario.tektopia.entities.ai;

import lt.lorsalia.txb.bard.BardRoutine;

import net.valdario.tektopia.ModSoundEvents;
import net.valdario.tektopia.entities.EntityBard;
import net.valdario.tektopia.entities.EntityVillageNavigator;
import net.valdario.tektopia.entities.EntityVillagerTek;

/**
 * The bard's evening break at the local tavern: once seated he drinks when a drink is due and now and
 * then chats with others nearby.
 */
public class EntityAIBardTavernBreak extends EntityAIWanderStructure {

    private final EntityBard bard;
    private final BardRoutine routine;

    public EntityAIBardTavernBreak(EntityBard bard, BardRoutine routine) {
        super(bard, EntityVillagerTek.findLocalTavern(),
                villager -> routine.evening() && routine.wantsBreak(), 0);
        this.bard = bard;
        this.routine = routine;
    }

    @Override
    public boolean func_75250_a() {
        return super.func_75250_a() && bard.isAIFilterEnabled("visit_tavern");
    }

    @Override
    public void func_75249_e() {
        // The routine is told the break began before the wander starts; breakOver then ends it in
        // func_75253_b.
        routine.beginBreak();
        super.func_75249_e();
    }

    @Override
    public boolean func_75253_b() {
        // the break ends when it is over or the evening has passed
        return !routine.breakOver() && routine.evening() && super.func_75253_b();
    }

    @Override
    public void func_75246_d() {
        super.func_75246_d();
        // Drinks and chats happen only once arrived and seated.
        if (!hasArrived() || !bard.isSitting())
            return;
        if (routine.drinkDue()) {
            // Cheers by 1 or 2, since nextInt(2) gives 0 or 1.
            bard.cheerBeer(1 + bard.func_70681_au().nextInt(2));
            routine.drank();
        }
        if (bard.func_70681_au().nextInt(300) == 0) {
            bard.modifyHappy(1); // amiable chat with whoever else is around
            // The bard is inside his own box, so more than one navigator within 8 blocks means
            // company. The happiness is given even when alone; only the sound, volume 0.4 to 1.1
            // and pitch 0.8 to 1.2, needs company.
            if (bard.field_70170_p.func_72872_a(EntityVillageNavigator.class,
                    bard.func_174813_aQ().func_186662_g(8.0D)).size() > 1)
                bard.func_184185_a(ModSoundEvents.villagerSocialize, 0.4F + bard.func_70681_au().nextFloat() * 0.7F,
                        bard.func_70681_au().nextFloat() * 0.4F + 0.8F);
        }
    }

}
