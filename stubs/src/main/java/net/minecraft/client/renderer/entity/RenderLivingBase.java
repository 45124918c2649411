package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

/** Stand-in for Minecraft's RenderLivingBase (a renderer, not rebuilt): the main model, then each layer. */
public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T>
{
    /** mainModel */
    protected ModelBase field_77045_g;
    /** layerRenderers */
    protected List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

    public RenderLivingBase(RenderManager manager, ModelBase model, float shadowSize)
    {
        super(manager);
        this.field_77045_g = model;
    }

    /** getMainModel */
    public ModelBase func_177087_b()
    {
        return this.field_77045_g;
    }

    /** addLayer */
    public boolean func_177094_a(LayerRenderer<T> layer)
    {
        return this.field_177097_h.add(layer);
    }

    /** preRenderCallback */
    protected void func_77041_b(T entity, float partialTicks)
    {
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        float scale = 0.0625F;
        func_77041_b(entity, partialTicks);
        this.field_77045_g.func_78088_a(scale);
        for (LayerRenderer<T> layer : this.field_177097_h)
        {
            // In the real RenderLivingBase, layers get the entity's limb swing, age and head
            // angles; here every one is 0.
            layer.func_177141_a(entity, 0.0F, 0.0F, partialTicks, 0.0F, 0.0F, 0.0F, scale);
        }
    }
}
