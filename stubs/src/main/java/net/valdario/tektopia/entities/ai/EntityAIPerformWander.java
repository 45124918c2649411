package net.valdario.tektopia.entities.ai;

import net.minecraft.entity.ai.EntityAIBase;

/** Stand-in for TekTopia's EntityAIPerformWander (another mod): the bard's own street task, which the mod replaces, so it never runs here. */
public class EntityAIPerformWander extends EntityAIBase
{
    @Override
    public boolean func_75250_a()
    {
        return false;
    }
}
