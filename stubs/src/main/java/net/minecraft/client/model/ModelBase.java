package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ModelBase (a renderer, not rebuilt): a model made of boxes. */
public class ModelBase
{
    /** boxList */
    public List<ModelRenderer> field_78092_r = new ArrayList<>();
    /** textureWidth, textureHeight */
    public int field_78090_t = 64;
    public int field_78089_u = 32;

    /** render: draws every top-level box. */
    public void func_78088_a(float scale)
    {
        for (ModelRenderer box : this.field_78092_r)
        {
            box.func_78785_a(scale);
        }
    }
}
