package net.valdario.tektopia.entities;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;
import net.valdario.tektopia.Village;

/** Stand-in for TekTopia's EntityVillageNavigator (another mod, a small working replacement): an entity of a village. */
public class EntityVillageNavigator extends EntityLiving
{
    private Village village;

    public EntityVillageNavigator(World world)
    {
        super(world);
    }

    public void setVillage(Village village)
    {
        this.village = village;
    }

    public boolean hasVillage()
    {
        return this.village != null;
    }

    public Village getVillage()
    {
        return this.village;
    }
}
