/*
 * Minimap highlighter that answers region, chunk and colour queries straight from ClientBorders,
 * so the minimap draws the same village edges as the world map; XaeroHooks inserts it into the
 * minimap writer's registry.
 */
package lt.lorsalia.txb;

import xaero.common.minimap.highlight.AbstractHighlighter;
import xaero.hud.minimap.info.render.compile.InfoDisplayCompiler;

public final class MinimapBorderHighlighter extends AbstractHighlighter
{
    public MinimapBorderHighlighter()
    {
        super(false);
    }

    @Override
    public boolean regionHasHighlights(int dim, int regionX, int regionZ)
    {
        return ClientBorders.regionContains(dim, regionX, regionZ);
    }

    @Override
    public boolean chunkIsHighlit(int dim, int chunkX, int chunkZ)
    {
        return ClientBorders.chunkContains(dim, chunkX, chunkZ);
    }

    @Override
    public int[] getChunkHighlitColor(int dim, int chunkX, int chunkZ)
    {
        return ClientBorders.pixels(dim, chunkX, chunkZ);
    }

    /**
     * Left empty: border cells get no tooltip text.
     */
    @Override
    public void addBlockHighlightTooltips(InfoDisplayCompiler out, int dim, int x, int z, int y)
    {
    }
}
