package xaero.hud.minimap.module;

import xaero.common.minimap.MinimapProcessor;

/** Stand-in for Xaero's minimap session (another mod, a small working replacement): the minimap module's session. */
public class MinimapSession
{
    private final MinimapProcessor processor = new MinimapProcessor();

    public MinimapProcessor getProcessor()
    {
        return this.processor;
    }
}
