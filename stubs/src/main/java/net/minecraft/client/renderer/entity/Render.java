package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** Stand-in for Minecraft's Render (a renderer, not rebuilt): draws one kind of entity. */
public abstract class Render<T extends Entity>
{
    /** renderManager */
    protected final RenderManager field_76990_c;

    protected Render(RenderManager manager)
    {
        this.field_76990_c = manager;
    }

    /** bindTexture: no textures without GL. */
    public void func_110776_a(ResourceLocation texture)
    {
    }

    /** doRender */
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
    }
}
