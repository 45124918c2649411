package com.leviathanstudio.craftstudio.client.registry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.leviathanstudio.craftstudio.client.util.EnumRenderType;
import com.leviathanstudio.craftstudio.client.util.EnumResourceType;

/** Stand-in for CraftStudio's CSRegistryHelper (another mod, a small working replacement): loads a mod's models and animations. */
public class CSRegistryHelper
{
    private static final Map<String, JsonObject> REGISTRY = new HashMap<>();
    private final String modid;

    public CSRegistryHelper(String modid)
    {
        this.modid = modid;
    }

    /** Reads assets/modid/type folder/render folder/name.extension from the class path; a missing or bad file throws. */
    public void register(EnumResourceType type, EnumRenderType render, String name)
    {
        String path = "assets/" + this.modid + "/" + type.folder + render.folder + name + type.extension;
        InputStream in = CSRegistryHelper.class.getClassLoader().getResourceAsStream(path);
        if (in == null)
        {
            throw new IllegalStateException("CraftStudio resource not found: " + path);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
        {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            synchronized (REGISTRY)
            {
                REGISTRY.put(type + ":" + this.modid + ":" + name, json);
            }
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** A registered model or animation; IllegalArgumentException if it was never registered. */
    public static JsonObject get(EnumResourceType type, String modid, String name)
    {
        JsonObject json;
        synchronized (REGISTRY)
        {
            json = REGISTRY.get(type + ":" + modid + ":" + name);
        }
        if (json == null)
        {
            throw new IllegalArgumentException("CraftStudio " + type + " not registered: " + modid + ":" + name);
        }
        return json;
    }
}
