package xaero.map;

import xaero.map.highlight.HighlighterRegistry;
import xaero.map.world.MapWorld;

/** Stand-in for Xaero's World Map processor (another mod, a small working replacement): its highlighters and map world. */
public class MapProcessor
{
    private final HighlighterRegistry highlighterRegistry = new HighlighterRegistry();
    private final MapWorld mapWorld = new MapWorld(this.highlighterRegistry);

    public HighlighterRegistry getHighlighterRegistry()
    {
        return this.highlighterRegistry;
    }

    public MapWorld getMapWorld()
    {
        return this.mapWorld;
    }
}
