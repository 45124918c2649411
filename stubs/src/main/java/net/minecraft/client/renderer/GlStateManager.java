package net.minecraft.client.renderer;

import java.nio.FloatBuffer;

/** Stand-in for Minecraft's GlStateManager (a renderer, not rebuilt): no GL here, only the matrix stack depth. */
public class GlStateManager
{
    private static int depth = 0;

    /** pushMatrix */
    public static void func_179094_E()
    {
        depth++;
    }

    /** popMatrix */
    public static void func_179121_F()
    {
        if (--depth < 0)
        {
            throw new IllegalStateException("Matrix stack underflow");
        }
    }

    /** translate */
    public static void func_179109_b(float x, float y, float z)
    {
    }

    /** multMatrix */
    public static void func_179110_a(FloatBuffer matrix)
    {
    }
}
