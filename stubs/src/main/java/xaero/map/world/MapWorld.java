package xaero.map.world;

import java.util.ArrayList;
import java.util.List;

import xaero.map.highlight.HighlighterRegistry;

/** Stand-in for Xaero's World Map world (another mod, a small working replacement): the dimensions mapped so far. */
public class MapWorld
{
    private final HighlighterRegistry registry;
    private final List<MapDimension> dimensions = new ArrayList<>();

    public MapWorld(HighlighterRegistry registry)
    {
        this.registry = registry;
    }

    public List<MapDimension> getDimensionsList()
    {
        return this.dimensions;
    }

    /** The dimension's map, made when first visited. */
    public MapDimension getDimension(int dimId)
    {
        for (MapDimension dimension : this.dimensions)
        {
            if (dimension.dimId == dimId)
            {
                return dimension;
            }
        }
        MapDimension dimension = new MapDimension(dimId, this.registry);
        this.dimensions.add(dimension);
        return dimension;
    }
}
