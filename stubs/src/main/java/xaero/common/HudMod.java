package xaero.common;

import xaero.hud.Hud;

/** Stand-in for Xaero's Minimap mod object (another mod, a small working replacement): holds the HUD. */
public class HudMod
{
    /** The running mod, set when the minimap starts. */
    public static HudMod INSTANCE;
    private final Hud hud = new Hud();

    public Hud getHud()
    {
        return this.hud;
    }
}
