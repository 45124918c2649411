package xaero.hud.module;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Xaero's HUD module manager (another mod, a small working replacement): the live module list. */
public class ModuleManager
{
    private final List<HudModule<?>> modules = new ArrayList<>();

    public List<HudModule<?>> getModules()
    {
        return this.modules;
    }
}
