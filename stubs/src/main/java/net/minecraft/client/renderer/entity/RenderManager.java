package net.minecraft.client.renderer.entity;

/** Stand-in for Minecraft's RenderManager (a renderer, not rebuilt): hands itself to the entity renderers. */
public class RenderManager
{
}
