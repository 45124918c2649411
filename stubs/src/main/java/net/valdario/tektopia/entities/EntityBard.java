package net.valdario.tektopia.entities;

import com.leviathanstudio.craftstudio.common.animation.AnimationHandler;

import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;
import net.valdario.tektopia.ModSoundEvents;
import net.valdario.tektopia.entities.ai.EntityAIPerformTavern;
import net.valdario.tektopia.entities.ai.EntityAIPerformWander;

/** Stand-in for TekTopia's EntityBard (another mod, a small working replacement): the villager who plays songs. */
public class EntityBard extends EntityVillagerTek
{
    /** The id of the song being played, 0 for none. */
    private static final DataParameter<Byte> PERFORMANCE = EntityDataManager.func_187226_a(EntityBard.class);
    private static AnimationHandler animHandler = new AnimationHandler();

    public EntityBard(World world)
    {
        super(world);
        this.field_70180_af.func_187214_a(PERFORMANCE, (byte) 0);
        this.field_70714_bg.func_75776_a(50, new EntityAIPerformTavern());
        this.field_70714_bg.func_75776_a(50, new EntityAIPerformWander());
    }

    public boolean isPerforming()
    {
        return this.field_70180_af.func_187225_a(PERFORMANCE) != 0;
    }

    public void setPerformance(ModSoundEvents.Performance performance)
    {
        this.field_70180_af.func_187227_b(PERFORMANCE, performance == null ? (byte) 0 : performance.id);
    }

    public void playServerAnimation(String anim)
    {
        animHandler.startAnimation("tektopia", anim, this);
    }

    public void stopServerAnimation(String anim)
    {
        animHandler.stopAnimation("tektopia", anim, this);
    }

    /** The bard plays the tavern late into the evening. */
    @Override
    public boolean wantsTavern()
    {
        return true;
    }
}
