package xaero.common.minimap.write;

import xaero.common.minimap.highlight.AbstractHighlighter;
import xaero.common.minimap.highlight.MinimapHighlighterRegistry;

/** Stand-in for Xaero's minimap writer (another mod, a small working replacement): paints chunks with its highlighters. */
public class MinimapWriter
{
    private final MinimapHighlighterRegistry highlighterRegistry = new MinimapHighlighterRegistry();

    /** The colours the highlighters give a chunk, the last non-null one winning; null when none highlights it. */
    public int[] getChunkHighlitColor(int dim, int chunkX, int chunkZ)
    {
        int[] colors = null;
        for (AbstractHighlighter highlighter : this.highlighterRegistry.getHighlighters())
        {
            if (highlighter.regionHasHighlights(dim, chunkX >> 5, chunkZ >> 5) && highlighter.chunkIsHighlit(dim, chunkX, chunkZ))
            {
                int[] next = highlighter.getChunkHighlitColor(dim, chunkX, chunkZ);
                colors = next != null ? next : colors;
            }
        }
        return colors;
    }
}
