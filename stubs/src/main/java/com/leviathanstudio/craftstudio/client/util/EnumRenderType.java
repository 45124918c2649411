package com.leviathanstudio.craftstudio.client.util;

/** Stand-in for CraftStudio's EnumRenderType (another mod, a small working replacement): the folder of a kind of resource. */
public enum EnumRenderType
{
    ENTITY("entity/"),
    BLOCK("blocks/");

    public final String folder;

    EnumRenderType(String folder)
    {
        this.folder = folder;
    }
}
