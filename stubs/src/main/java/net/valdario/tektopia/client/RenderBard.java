package net.valdario.tektopia.client;

import com.leviathanstudio.craftstudio.client.model.ModelCraftStudio;
import com.leviathanstudio.craftstudio.client.registry.CSRegistryHelper;
import com.leviathanstudio.craftstudio.client.registry.CraftStudioLoader;
import com.leviathanstudio.craftstudio.client.util.EnumRenderType;
import com.leviathanstudio.craftstudio.client.util.EnumResourceType;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.valdario.tektopia.entities.EntityBard;

/** Stand-in for TekTopia's RenderBard (another mod, a small working replacement): draws the bard with its CraftStudio model. */
public class RenderBard<T extends EntityBard> extends RenderLivingBase<T>
{
    public RenderBard(RenderManager manager)
    {
        super(manager, new ModelCraftStudio("tektopia", "bard_m", 64, 64), 0.5F);
    }

    /** TekTopia's own CraftStudio loader: the bard model. */
    @CraftStudioLoader
    public static void registerCraftStudio()
    {
        new CSRegistryHelper("tektopia").register(EnumResourceType.MODEL, EnumRenderType.ENTITY, "bard_m");
    }
}
