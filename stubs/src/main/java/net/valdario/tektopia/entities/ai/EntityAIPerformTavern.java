package net.valdario.tektopia.entities.ai;

import net.minecraft.entity.ai.EntityAIBase;

/** Stand-in for TekTopia's EntityAIPerformTavern (another mod): the bard's own tavern task, which the mod replaces, so it never runs here. */
public class EntityAIPerformTavern extends EntityAIBase
{
    @Override
    public boolean func_75250_a()
    {
        return false;
    }
}
