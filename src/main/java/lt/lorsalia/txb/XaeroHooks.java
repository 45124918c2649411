/*
 * Attaches the two border highlighters to the world map and minimap and makes both redraw.
 * ensureInstalled, retried from the client tick, finds each current highlighter registry, appends
 * the shared highlighter by replacing the registry's private list, and remembers that registry so
 * it is not patched twice; invalidate clears the world map's cached highlight hashes and flags the
 * minimap image for reset.
 */
package lt.lorsalia.txb;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xaero.common.HudMod;
import xaero.common.minimap.MinimapProcessor;
import xaero.common.minimap.write.MinimapWriter;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.module.HudModule;
import xaero.map.MapProcessor;
import xaero.map.WorldMapSession;
import xaero.map.highlight.HighlighterRegistry;
import xaero.map.world.MapDimension;
import xaero.map.world.MapWorld;

public final class XaeroHooks
{
    private static final WorldMapBorderHighlighter WORLD = new WorldMapBorderHighlighter();
    private static final MinimapBorderHighlighter MINI = new MinimapBorderHighlighter();
    /**
     * Registries last patched; a new session brings a different object, which the reference check
     * treats as not yet installed.
     */
    private static Object worldRegistry;
    private static Object miniRegistry;
    /**
     * Time of the last printed error, so at most one is printed per 30000 ms.
     */
    private static long lastReport = 0L;

    public static void ensureInstalled()
    {
        try
        {
            WorldMapSession worldSession = WorldMapSession.getCurrentSession();
            if (worldSession != null && worldSession.getMapProcessor() != null)
            {
                HighlighterRegistry registry = worldSession.getMapProcessor().getHighlighterRegistry();
                if (registry != null && registry != worldRegistry)
                {
                    insert(registry, WORLD);
                    worldRegistry = registry;
                    // Clears the cached region hashes so regions drawn before this show the
                    // existing borders without waiting for a change.
                    invalidate();
                    System.out.println("[TekTopiaTavernBorders] World Map highlighter registered");
                }
            }

            MinimapProcessor processor = findMinimapProcessor();
            if (processor != null)
            {
                MinimapWriter writer = processor.getMinimapWriter();
                if (writer != null)
                {
                    // Read from the writer's private highlighterRegistry field; if it is missing,
                    // the exception lands in the throttled report below.
                    Object reg = privateField(writer, "highlighterRegistry");
                    if (reg != null && reg != miniRegistry)
                    {
                        insert(reg, MINI);
                        miniRegistry = reg;
                        // Makes the minimap rebuild its image so existing borders show without
                        // waiting for a change.
                        processor.setToResetImage(true);
                        System.out.println("[TekTopiaTavernBorders] Minimap highlighter registered");
                    }
                }
            }
        }
        catch (Throwable error)
        {
            // A failed step is simply tried again on the next call, since the remembered registry
            // is only updated after a successful insert.
            long now = System.currentTimeMillis();
            if (now - lastReport > 30000L)
            {
                lastReport = now;
                System.err.println("[TekTopiaTavernBorders] Xaero registration pending: " + error);
            }
        }
    }

    private static MinimapProcessor findMinimapProcessor()
    {
        if (HudMod.INSTANCE == null || HudMod.INSTANCE.getHud() == null)
        {
            return null;
        }
        // Returns the processor of the first module whose current session is a MinimapSession.
        for (HudModule<?> module : HudMod.INSTANCE.getHud().getModuleManager().getModules())
        {
            Object session = module.getCurrentSession();
            if (session instanceof MinimapSession)
            {
                return ((MinimapSession) session).getProcessor();
            }
        }
        return null;
    }

    private static Object privateField(Object target, String name) throws Exception
    {
        // getDeclaredField searches only the object's exact runtime class, not its superclasses.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void insert(Object registry, Object highlighter) throws Exception
    {
        Field field = registry.getClass().getDeclaredField("highlighters");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Object> current = (List<Object>) field.get(registry);
        // An instance already present is left alone, so repeated calls add no duplicates.
        if (current != null && current.contains(highlighter))
        {
            return;
        }
        // The old list is never added to; a new CopyOnWriteArrayList with its entries plus the
        // highlighter replaces it in the field, so this works even if the old list can't be
        // modified.
        List<Object> next = new CopyOnWriteArrayList<>();
        if (current != null)
        {
            next.addAll(current);
        }
        next.add(highlighter);
        field.set(registry, next);
    }

    public static void invalidate()
    {
        // World map region caches must be cleared when server data changes.
        try
        {
            WorldMapSession worldSession = WorldMapSession.getCurrentSession();
            if (worldSession != null && worldSession.getMapProcessor() != null)
            {
                MapProcessor processor = worldSession.getMapProcessor();
                MapWorld mapWorld = processor.getMapWorld();
                if (mapWorld != null)
                {
                    // Clears every dimension of the map world, not only ClientBorders' current
                    // one.
                    for (MapDimension dimension : mapWorld.getDimensionsList())
                    {
                        dimension.onClearCachedHighlightHashes();
                    }
                }
            }

            MinimapProcessor minimap = findMinimapProcessor();
            if (minimap != null)
            {
                minimap.setToResetImage(true);
            }
        }
        catch (Throwable error)
        {
            // Unlike ensureInstalled, these errors are printed every time.
            System.err.println("[TekTopiaTavernBorders] Cache invalidate: " + error);
        }
    }
}
