package xaero.common.minimap.highlight;

import xaero.hud.minimap.info.render.compile.InfoDisplayCompiler;

/** Stand-in for Xaero's minimap highlighter base (another mod, a small working replacement). */
public abstract class AbstractHighlighter
{
    protected final boolean coversWholeChunks;

    protected AbstractHighlighter(boolean coversWholeChunks)
    {
        this.coversWholeChunks = coversWholeChunks;
    }

    public abstract boolean regionHasHighlights(int dim, int regionX, int regionZ);

    public abstract boolean chunkIsHighlit(int dim, int chunkX, int chunkZ);

    public abstract int[] getChunkHighlitColor(int dim, int chunkX, int chunkZ);

    public abstract void addBlockHighlightTooltips(InfoDisplayCompiler out, int dim, int x, int z, int y);
}
