/*
 * Acts out a host's startup and one game day against the mod. run scans the jars for top-level
 * classes, finds the @Mod class, fills its @SidedProxy fields with client-side instances, sends
 * pre-init, registers event subscribers, fires the sound registry event, calls the CraftStudio
 * loader methods, sends init and collects the entity renderers. It then builds a village with a
 * town hall and a furnished tavern, four villagers, a player, both Xaero map sessions and a bard.
 * It ticks the world until the bard should sleep, printing border snapshots, tunes, breaks and
 * drinks as they change. Finally it draws both maps' highlights as characters and shows the border
 * state after a disconnect.
 */
package example;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import com.leviathanstudio.craftstudio.client.model.ModelCraftStudio;
import com.leviathanstudio.craftstudio.client.registry.CraftStudioLoader;

import lt.lorsalia.txb.ClientBorders;
import lt.lorsalia.txb.Rect;
import lt.lorsalia.txb.bard.BardCatalog;
import lt.lorsalia.txb.bard.BardPerformances;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.valdario.tektopia.Village;
import net.valdario.tektopia.VillageManager;
import net.valdario.tektopia.entities.EntityBard;
import net.valdario.tektopia.entities.EntityVillagerTek;
import net.valdario.tektopia.structures.VillageStructure;
import net.valdario.tektopia.structures.VillageStructureTavern;
import net.valdario.tektopia.structures.VillageStructureType;

import xaero.common.HudMod;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.module.HudModule;
import xaero.map.WorldMapSession;
import xaero.map.highlight.HighlighterRegistry;

/** Does the part of Forge, CraftStudio and a small world, loaded by the launcher's class loader. */
public final class Scene
{
    public static void run(URL[] jars) throws Exception
    {
        System.out.println("== 2. Forge loads the mod");
        // Classes are loaded without running their static initialisers, through Scene's own
        // loader, which is the LaunchLoader, so they come out transformed.
        List<Class<?>> classes = scan(jars);
        Class<?> modClass = null;
        for (Class<?> c : classes)
        {
            // If several classes carry @Mod, the last one scanned is kept.
            modClass = c.isAnnotationPresent(Mod.class) ? c : modClass;
        }
        for (Field field : modClass.getFields())
        {
            if (field.isAnnotationPresent(SidedProxy.class))
            {
                // getFields returns only public fields, and set(null, …) writes a static field, so
                // the proxy is in place before the mod instance and its handlers exist.
                field.set(null, Class.forName(field.getAnnotation(SidedProxy.class).clientSide()).newInstance());
            }
        }
        Object mod = modClass.newInstance();
        handle(mod, new FMLPreInitializationEvent());
        for (Class<?> c : classes)
        {
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class))
            {
                // The class itself is registered, not an instance, after pre-init and before the
                // registry event below, so its handlers receive that event.
                MinecraftForge.EVENT_BUS.register(c);
            }
        }
        ForgeRegistry<SoundEvent> sounds = new ForgeRegistry<>();
        // Subscribers fill a fresh registry; the next line's iterator().next() needs at least one
        // sound registered.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, sounds));
        System.out.println(sounds.getValuesCollection().size() + " sound events registered, e.g. " + sounds.getValuesCollection().iterator().next());
        for (Class<?> c : classes)
        {
            for (Method method : c.getDeclaredMethods())
            {
                if (method.isAnnotationPresent(CraftStudioLoader.class))
                {
                    System.out.println("CraftStudio loader " + c.getSimpleName() + "." + method.getName());
                    // Invoked with no target and no arguments, so each loader method must be
                    // static and take no parameters.
                    method.invoke(null);
                }
            }
        }
        handle(mod, new FMLInitializationEvent());
        Map<Class<? extends Entity>, Render<? extends Entity>> renderers = new HashMap<>();
        // Fills the map with the renderer for each entity class registered up to init, keyed by
        // entity class; render looks up the bard's renderer there.
        RenderingRegistry.loadEntityRenderers(new RenderManager(), renderers);

        System.out.println("== 3. A village with a town hall and a tavern, villagers, a player, Xaero's maps, a bard");
        World world = new World(false, 7L);
        Village village = new Village(world, new BlockPos(100, 64, -40), 32);
        village.addStructure(new VillageStructure(village, VillageStructureType.TOWNHALL, new BlockPos(95, 64, -45), new BlockPos(105, 70, -35)));
        VillageStructureTavern tavern = new VillageStructureTavern(village, new BlockPos(110, 64, -30), new BlockPos(120, 70, -22));
        // The tavern box spans x 110 to 120 and z -30 to -22. One special block goes at (111, 64,
        // -29) and four of a second kind along z -23 from x 114 to 117.
        tavern.addSpecialBlock(Blocks.field_150323_B, new BlockPos(111, 64, -29));
        for (int x = 114; x < 118; x++)
        {
            tavern.addSpecialBlock(Blocks.field_150476_ad, new BlockPos(x, 64, -23));
        }
        village.addStructure(tavern);
        VillageManager.get(world).addVillage(village);
        for (int i = 0; i < 4; i++)
        {
            EntityVillagerTek villager = new EntityVillagerTek(world);
            villager.setVillage(village);
            // Worked positions: i = 0 and 1 give (113, -26) and (116, -26), inside the tavern box;
            // i = 2 and 3 give (104, -38) and (108, -38), near the town hall.
            villager.func_70107_b(i < 2 ? 113 + i * 3 : 96 + i * 4, 64, i < 2 ? -26 : -38);
            world.func_72838_d(villager);
        }
        EntityPlayerMP player = new EntityPlayerMP(world);
        // The player stands at (90, -30), inside the village square (68, -72)..(132, -8) that
        // BordersTest expects for a village at (100, -40) of size 32.
        player.func_70107_b(90, 64, -30);
        world.func_72838_d(player);
        // The HUD instance and its minimap module must exist before the ticks begin, so the border
        // highlighter can be placed into both maps.
        HudMod.INSTANCE = new HudMod();
        HudModule<MinimapSession> minimap = new HudModule<>();
        minimap.setCurrentSession(new MinimapSession());
        HudMod.INSTANCE.getHud().getModuleManager().getModules().add(minimap);
        HighlighterRegistry worldMap = WorldMapSession.start().getMapProcessor().getHighlighterRegistry();
        EntityBard bard = new EntityBard(world);
        bard.setVillage(village);
        bard.func_70107_b(100, 64, -40);
        world.func_72838_d(bard);

        System.out.println("== 4. Morning to bed time");
        world.func_72877_b(500L);
        // ClientBorders keeps its border list in a private static field, read here by reflection.
        // A change is detected by reference, so only a replacement of the list is printed, not a
        // change to its contents.
        Field areasField = ClientBorders.class.getDeclaredField("areas");
        areasField.setAccessible(true);
        Object areas = areasField.get(null);
        BardCatalog.Tune playing = null;
        boolean sitting = false;
        int beers = 0;
        boolean rendered = false;
        // The loop has no tick limit; it ends only when the bard says it should sleep.
        while (!bard.shouldSleep())
        {
            // One pass per tick: the world updates, an end-phase player tick goes on the FML bus
            // (the event that drives the border cycle in BordersTest), then a client tick goes on
            // the Forge bus and the client Minecraft ticks.
            world.func_72835_b();
            FMLCommonHandler.instance().bus().post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            Minecraft.func_71410_x().func_71407_l();
            String at = "[" + world.func_72820_D() + "] ";
            if (areasField.get(null) != areas)
            {
                areas = areasField.get(null);
                System.out.println(at + "border snapshot on the client: dimension " + player.field_71093_bK + ", " + describe(areas));
            }
            BardCatalog.Tune tune = BardPerformances.current(bard);
            // Tunes are compared by reference, so one tune played again without a gap in between
            // prints nothing.
            if (tune != playing)
            {
                // When tune is null, playing is the previous non-null tune, because the two
                // differ.
                System.out.println(at + (tune == null ? "bard stops " + playing.name
                    : "bard plays " + tune.name + " on the " + tune.instrument + (tune.tavern ? " in the tavern" : " in the street")));
                playing = tune;
                // Only the first tune whose vanilla field is null triggers a render; render always
                // returns true, so there is never a second render.
                if (tune != null && tune.vanilla == null && !rendered)
                {
                    rendered = render(renderers, bard);
                }
            }
            if (bard.isSitting() != sitting)
            {
                sitting = bard.isSitting();
                System.out.println(at + (sitting ? "bard sits down at the tavern for a break" : "bard's break ends"));
            }
            if (bard.getBeers() != beers)
            {
                beers = bard.getBeers();
                System.out.println(at + "bard drinks (" + beers + " so far)");
            }
        }
        System.out.println("[" + world.func_72820_D() + "] bard goes to bed");

        System.out.println("== 5. The border as the maps paint it (world map | minimap, a character every 2 blocks)");
        // Worked range: z from -76 to -4 and x from 64 to 136 in steps of 2 give 37 rows of 37
        // characters per map, covering the village square (68, -72)..(132, -8) with a 4-block
        // margin.
        for (int z = -76; z <= -4; z += 2)
        {
            StringBuilder line = new StringBuilder();
            for (int x = 64; x <= 136; x += 2)
            {
                // The shift by 4 floors negative numbers as well: z = -76 gives chunk -5, not -4.
                line.append(painted(worldMap.getChunkHighlitColor(0, x >> 4, z >> 4), x, z));
            }
            line.append(" | ");
            for (int x = 64; x <= 136; x += 2)
            {
                line.append(painted(minimap.getCurrentSession().getProcessor().getMinimapWriter().getChunkHighlitColor(0, x >> 4, z >> 4), x, z));
            }
            System.out.println(line);
        }
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        // Checks chunk (4, -5), which holds the square's corner (68, -72), since 68 >> 4 = 4 and
        // -72 >> 4 = -5.
        System.out.println("after the disconnect: " + describe(areasField.get(null)) + ", corner chunk painted: "
            + (worldMap.getChunkHighlitColor(0, 68 >> 4, -72 >> 4) != null));
    }

    /**
     * Collects every class in the given jars whose entry name has no '$', which leaves out nested
     * and anonymous classes. Each jar is closed after its scan.
     */
    private static List<Class<?>> scan(URL[] jars) throws Exception
    {
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : jars)
        {
            try (JarFile jar = new JarFile(new File(url.toURI())))
            {
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); )
                {
                    String name = entries.nextElement().getName();
                    if (name.endsWith(".class") && !name.contains("$"))
                    {
                        classes.add(Class.forName(name.replace('/', '.').replace(".class", ""), false, Scene.class.getClassLoader()));
                    }
                }
            }
        }
        return classes;
    }

    private static void handle(Object mod, Object event) throws Exception
    {
        for (Method method : mod.getClass().getMethods())
        {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
            {
                method.invoke(mod, event);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static String describe(Object areas)
    {
        // The argument is the list held in ClientBorders' areas field, read as a List of Rect.
        StringBuilder out = new StringBuilder(((List<Rect>) areas).size() + " rectangle(s)");
        for (Rect r : (List<Rect>) areas)
        {
            out.append(" (").append(r.minX).append(", ").append(r.minZ).append(")..(").append(r.maxX).append(", ").append(r.maxZ).append(")");
        }
        return out.toString();
    }

    private static char painted(int[] pixels, int x, int z)
    {
        // Pixels form 16 rows of 16, indexed by (z & 15) * 16 + (x & 15). Worked: x = 70, z = -70
        // gives 6 and 10, so index 166; a non-zero value prints '#'.
        return pixels != null && pixels[(z & 15) << 4 | (x & 15)] != 0 ? '#' : '.';
    }

    /** Renders the bard once through its registered renderer and prints what was drawn. */
    @SuppressWarnings("unchecked")
    private static boolean render(Map<Class<? extends Entity>, Render<? extends Entity>> renderers, EntityBard bard)
    {
        Render<EntityBard> renderer = (Render<EntityBard>) renderers.get(EntityBard.class);
        // ModelRenderer.DRAWN is a shared static list, cleared first so the printed parts are only
        // those from this render.
        ModelRenderer.DRAWN.clear();
        renderer.func_76986_a(bard, 0, 0, 0, 0, 0);
        System.out.println("  rendered by " + renderer.getClass().getSimpleName() + ": " + ModelRenderer.DRAWN);
        boolean flute = false;
        // Assumes the bard's renderer is a RenderLivingBase whose model is a ModelCraftStudio, and
        // walks that model's top-level parts.
        for (ModelRenderer part : ((ModelCraftStudio) ((net.minecraft.client.renderer.entity.RenderLivingBase<?>) renderer).func_177087_b()).getParentBlocks())
        {
            flute |= fluteShown(part);
        }
        System.out.println("  flute parts shown: " + flute);
        return true;
    }

    private static boolean fluteShown(ModelRenderer part)
    {
        // A part counts when its field_78802_n starts with "Flute" and its field_78806_j is true.
        // Its children are checked too, so a shown flute anywhere down the tree makes the result
        // true.
        boolean shown = part.field_78802_n.startsWith("Flute") && part.field_78806_j;
        for (ModelRenderer child : part.field_78805_m != null ? part.field_78805_m : new ArrayList<ModelRenderer>())
        {
            shown |= fluteShown(child);
        }
        return shown;
    }
}
