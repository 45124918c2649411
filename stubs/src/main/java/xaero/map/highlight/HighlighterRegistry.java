package xaero.map.highlight;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Xaero's World Map highlighter registry (another mod, a small working replacement). */
public class HighlighterRegistry
{
    private List<AbstractHighlighter> highlighters = new ArrayList<>();

    public List<AbstractHighlighter> getHighlighters()
    {
        return this.highlighters;
    }

    /** A region's hash over all highlighters: the map redraws a region when it changes. */
    public int calculateRegionHash(int dim, int regionX, int regionZ)
    {
        int hash = 0;
        for (AbstractHighlighter highlighter : this.highlighters)
        {
            hash = hash * 37 + highlighter.calculateRegionHash(dim, regionX, regionZ);
        }
        return hash;
    }

    /** The colours the highlighters give a chunk, the last non-null one winning; null when none highlights it. */
    public int[] getChunkHighlitColor(int dim, int chunkX, int chunkZ)
    {
        int[] colors = null;
        for (AbstractHighlighter highlighter : this.highlighters)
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
