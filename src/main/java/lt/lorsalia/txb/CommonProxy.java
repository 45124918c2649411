/*
 * No-op hooks used on the dedicated server; ClientProxy overrides all three.
 */
package lt.lorsalia.txb;

public class CommonProxy
{
    public void preInit()
    {
    }

    public void init()
    {
    }

    public void handleSnapshot(BorderPackets.Snapshot message)
    {
    }
}
