package xaero.common.minimap.highlight;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Xaero's minimap highlighter registry (another mod, a small working replacement). */
public class MinimapHighlighterRegistry
{
    private List<AbstractHighlighter> highlighters = new ArrayList<>();

    public List<AbstractHighlighter> getHighlighters()
    {
        return this.highlighters;
    }
}
