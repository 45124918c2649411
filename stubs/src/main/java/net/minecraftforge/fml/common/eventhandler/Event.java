package net.minecraftforge.fml.common.eventhandler;

/** Stand-in for FML's Event (the host, a plain stand-in): something posted on the bus, which may be cancelled. */
public class Event
{
    private boolean canceled;

    public boolean isCanceled()
    {
        return this.canceled;
    }

    public void setCanceled(boolean canceled)
    {
        this.canceled = canceled;
    }
}
