package xaero.map;

/** Stand-in for Xaero's World Map session (another mod, a small working replacement): the map of the world being played. */
public class WorldMapSession
{
    private static WorldMapSession currentSession;
    private final MapProcessor mapProcessor = new MapProcessor();

    public static WorldMapSession getCurrentSession()
    {
        return currentSession;
    }

    /** Starts a new session, which becomes the current one. */
    public static WorldMapSession start()
    {
        currentSession = new WorldMapSession();
        return currentSession;
    }

    public MapProcessor getMapProcessor()
    {
        return this.mapProcessor;
    }
}
