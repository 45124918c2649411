package xaero.map.world;

import java.util.HashMap;
import java.util.Map;

import xaero.map.highlight.HighlighterRegistry;

/** Stand-in for Xaero's World Map dimension (another mod, a small working replacement): caches each region's highlight hash. */
public class MapDimension
{
    public final int dimId;
    private final HighlighterRegistry registry;
    private final Map<Long, Integer> highlightHashes = new HashMap<>();

    public MapDimension(int dimId, HighlighterRegistry registry)
    {
        this.dimId = dimId;
        this.registry = registry;
    }

    /** The hash the region was last drawn with, computed once and kept until the cache is cleared. */
    public int getHighlightHash(int regionX, int regionZ)
    {
        return this.highlightHashes.computeIfAbsent(((long) regionX << 32) ^ (regionZ & 0xFFFFFFFFL),
            key -> this.registry.calculateRegionHash(this.dimId, regionX, regionZ));
    }

    public void onClearCachedHighlightHashes()
    {
        this.highlightHashes.clear();
    }
}
