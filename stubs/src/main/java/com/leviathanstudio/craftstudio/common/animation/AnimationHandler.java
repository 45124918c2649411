package com.leviathanstudio.craftstudio.common.animation;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.leviathanstudio.craftstudio.client.registry.CSRegistryHelper;
import com.leviathanstudio.craftstudio.client.util.EnumResourceType;

/** Stand-in for CraftStudio's AnimationHandler (another mod, a small working replacement): which animations each entity plays. */
public class AnimationHandler
{
    private final Set<String> anims = new HashSet<>();
    private final Map<Object, Set<String>> active = new WeakHashMap<>();

    /** The animation must have been registered through CSRegistryHelper. */
    public void addAnim(String modid, String anim, String model, boolean loop)
    {
        CSRegistryHelper.get(EnumResourceType.ANIM, modid, anim);
        this.anims.add(modid + ":" + anim);
    }

    public boolean hasAnim(String modid, String anim)
    {
        return this.anims.contains(modid + ":" + anim);
    }

    /** False, doing nothing, for an animation never added. */
    public boolean startAnimation(String modid, String anim, Object entity)
    {
        if (!hasAnim(modid, anim))
        {
            return false;
        }
        this.active.computeIfAbsent(entity, e -> new HashSet<>()).add(modid + ":" + anim);
        return true;
    }

    public void stopAnimation(String modid, String anim, Object entity)
    {
        Set<String> playing = this.active.get(entity);
        if (playing != null)
        {
            playing.remove(modid + ":" + anim);
        }
    }
}
