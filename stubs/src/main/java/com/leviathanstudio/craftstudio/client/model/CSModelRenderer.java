package com.leviathanstudio.craftstudio.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/** Stand-in for CraftStudio's CSModelRenderer (another mod, a small working replacement): one block of a model and its children. */
public class CSModelRenderer extends ModelRenderer
{
    /** Euler angles in degrees, about X, Y and Z. */
    private final float[] rotation;

    public CSModelRenderer(ModelBase model, JsonObject node)
    {
        super(model, node.get("name").getAsString());
        float[] position = floats(node, "position");
        float[] offset = floats(node, "offsetFromPivot");
        this.field_78800_c = position[0];
        this.field_78797_d = position[1];
        this.field_78798_e = position[2];
        this.field_82906_o = offset[0];
        this.field_82908_p = offset[1];
        this.field_82907_q = offset[2];
        this.rotation = floats(node, "rotation");
        if (node.has("children"))
        {
            for (JsonElement child : node.getAsJsonArray("children"))
            {
                func_78792_a(new CSModelRenderer(model, child.getAsJsonObject()));
            }
        }
    }

    private static float[] floats(JsonObject node, String key)
    {
        JsonArray array = node.getAsJsonArray(key);
        return new float[] {array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
    }

    /** The 4x4 rotation, column by column as GL takes it: about X first, then Y, then Z. */
    public float[] getRotationMatrix()
    {
        double x = Math.toRadians(this.rotation[0]);
        double y = Math.toRadians(this.rotation[1]);
        double z = Math.toRadians(this.rotation[2]);
        float cx = (float) Math.cos(x);
        float sx = (float) Math.sin(x);
        float cy = (float) Math.cos(y);
        float sy = (float) Math.sin(y);
        float cz = (float) Math.cos(z);
        float sz = (float) Math.sin(z);
        return new float[] {
            cz * cy, sz * cy, -sy, 0.0F,
            cz * sy * sx - sz * cx, sz * sy * sx + cz * cx, cy * sx, 0.0F,
            cz * sy * cx + sz * sx, sz * sy * cx - cz * sx, cy * cx, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F};
    }
}
