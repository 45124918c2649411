package xaero.map.highlight;

import java.util.List;

import net.minecraft.util.text.ITextComponent;

/** Stand-in for Xaero's World Map highlighter base (another mod, a small working replacement). */
public abstract class AbstractHighlighter
{
    protected final boolean coversWholeChunks;

    protected AbstractHighlighter(boolean coversWholeChunks)
    {
        this.coversWholeChunks = coversWholeChunks;
    }

    public abstract int calculateRegionHash(int dim, int regionX, int regionZ);

    public abstract boolean regionHasHighlights(int dim, int regionX, int regionZ);

    public abstract boolean chunkIsHighlit(int dim, int chunkX, int chunkZ);

    public abstract int[] getChunkHighlitColor(int dim, int chunkX, int chunkZ);

    public abstract ITextComponent getBlockHighlightSubtleTooltip(int dim, int x, int z);

    public abstract ITextComponent getBlockHighlightBluntTooltip(int dim, int x, int z);

    public abstract void addMinimapBlockHighlightTooltips(List<ITextComponent> out, int dim, int x, int z, int y);
}
