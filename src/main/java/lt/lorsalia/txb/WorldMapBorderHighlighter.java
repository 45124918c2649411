/*
 * World map highlighter backed entirely by ClientBorders: its region hash changes whenever a
 * snapshot or clear bumps the revision, prompting the map to redraw, and chunk colours come from
 * the same border pixels the minimap uses. It supplies no tooltips.
 */
package lt.lorsalia.txb;

import java.util.List;

import net.minecraft.util.text.ITextComponent;

import xaero.map.highlight.AbstractHighlighter;

public final class WorldMapBorderHighlighter extends AbstractHighlighter
{
    public WorldMapBorderHighlighter()
    {
        super(false);
    }

    /**
     * Regions in other dimensions hash without the revision, so their value doesn't move when
     * borders change.
     */
    @Override
    public int calculateRegionHash(int dim, int regionX, int regionZ)
    {
        return ClientBorders.hash(dim, regionX, regionZ);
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

    @Override
    public ITextComponent getBlockHighlightSubtleTooltip(int dim, int x, int z)
    {
        return null;
    }

    @Override
    public ITextComponent getBlockHighlightBluntTooltip(int dim, int x, int z)
    {
        return null;
    }

    @Override
    public void addMinimapBlockHighlightTooltips(List<ITextComponent> out, int dim,
        int x, int z, int y)
    {
    }
}
