package com.leviathanstudio.craftstudio.client.util;

/** Stand-in for CraftStudio's EnumResourceType (another mod, a small working replacement): models and animations, their folder and extension. */
public enum EnumResourceType
{
    MODEL("craftstudio/models/", ".csjsmodel"),
    ANIM("craftstudio/animations/", ".csjsmodelanim");

    public final String folder;
    public final String extension;

    EnumResourceType(String folder, String extension)
    {
        this.folder = folder;
        this.extension = extension;
    }
}
