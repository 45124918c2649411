package xaero.common.minimap;

import xaero.common.minimap.write.MinimapWriter;

/** Stand-in for Xaero's minimap processor (another mod, a small working replacement): its writer and the reset flag. */
public class MinimapProcessor
{
    private final MinimapWriter minimapWriter = new MinimapWriter();
    private boolean toResetImage;

    public MinimapWriter getMinimapWriter()
    {
        return this.minimapWriter;
    }

    public boolean isToResetImage()
    {
        return this.toResetImage;
    }

    /** Asks for the minimap image to be drawn anew; the writer clears the flag when it does. */
    public void setToResetImage(boolean reset)
    {
        this.toResetImage = reset;
    }
}
