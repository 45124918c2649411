package com.leviathanstudio.craftstudio.client.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.leviathanstudio.craftstudio.client.registry.CSRegistryHelper;
import com.leviathanstudio.craftstudio.client.util.EnumResourceType;

import net.minecraft.client.model.ModelBase;

/** Stand-in for CraftStudio's ModelCraftStudio (another mod, a small working replacement): a model built from its registered JSON. */
public class ModelCraftStudio extends ModelBase
{
    private final List<CSModelRenderer> parentBlocks = new ArrayList<>();

    public ModelCraftStudio(String modid, String name, int textureWidth, int textureHeight)
    {
        this.field_78090_t = textureWidth;
        this.field_78089_u = textureHeight;
        for (JsonElement node : CSRegistryHelper.get(EnumResourceType.MODEL, modid, name).getAsJsonArray("tree"))
        {
            CSModelRenderer block = new CSModelRenderer(this, node.getAsJsonObject());
            this.parentBlocks.add(block);
            this.field_78092_r.add(block);
        }
    }

    /** The top-level blocks, each with its children. */
    public List<CSModelRenderer> getParentBlocks()
    {
        return this.parentBlocks;
    }
}
