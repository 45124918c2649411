package xaero.hud;

import xaero.hud.module.ModuleManager;

/** Stand-in for Xaero's HUD (another mod, a small working replacement): owns the module manager. */
public class Hud
{
    private final ModuleManager moduleManager = new ModuleManager();

    public ModuleManager getModuleManager()
    {
        return this.moduleManager;
    }
}
