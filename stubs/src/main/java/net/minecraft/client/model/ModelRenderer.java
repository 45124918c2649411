package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's ModelRenderer (a renderer, not rebuilt): one box of a model with its children.
 * Drawing a box appends its name to {@link #DRAWN}, the stand-in's screen.
 */
public class ModelRenderer
{
    public static final List<String> DRAWN = new ArrayList<>();
    /** boxName */
    public final String field_78802_n;
    /** showModel */
    public boolean field_78806_j = true;
    /** childModels */
    public List<ModelRenderer> field_78805_m;
    /** rotationPointX, Y, Z */
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    /** offsetX, Y, Z */
    public float field_82906_o;
    public float field_82908_p;
    public float field_82907_q;

    public ModelRenderer(ModelBase model, String boxName)
    {
        this.field_78802_n = boxName;
    }

    /** addChild */
    public void func_78792_a(ModelRenderer child)
    {
        if (this.field_78805_m == null)
        {
            this.field_78805_m = new ArrayList<>();
        }
        this.field_78805_m.add(child);
    }

    /** render: a hidden box hides its children too. */
    public void func_78785_a(float scale)
    {
        if (!this.field_78806_j)
        {
            return;
        }
        DRAWN.add(this.field_78802_n);
        if (this.field_78805_m != null)
        {
            for (ModelRenderer child : this.field_78805_m)
            {
                child.func_78785_a(scale);
            }
        }
    }
}
