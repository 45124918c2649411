package com.leviathanstudio.craftstudio.client.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Stand-in for CraftStudio's MathHelper (another mod, a small working replacement): matrices for GL. */
public class MathHelper
{
    /** A direct buffer holding the values, ready to read. */
    public static FloatBuffer makeFloatBuffer(float[] values)
    {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.flip();
        return buffer;
    }
}
