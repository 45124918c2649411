/*
 * Test fixture that plays the host's part. start runs the mod's startup once per class loader: it
 * sets the client proxy, sends pre-init, registers BardSounds, fills SOUNDS through the registry
 * event, runs the two CraftStudio loaders, sends init and collects renderers into RENDERERS.
 * Repeated calls do nothing. world calls start before each new world, so tests need not call it
 * themselves. village, spawn and bard place entities in a world, and tickUntil advances it under a
 * tick limit.
 */
package lt.lorsalia.txb;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import lt.lorsalia.txb.bard.BardSounds;
import lt.lorsalia.txb.client.BardCraftLoader;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.valdario.tektopia.Village;
import net.valdario.tektopia.VillageManager;
import net.valdario.tektopia.client.RenderBard;
import net.valdario.tektopia.entities.EntityBard;
import net.valdario.tektopia.entities.EntityVillagerTek;
import net.valdario.tektopia.structures.VillageStructure;
import net.valdario.tektopia.structures.VillageStructureTavern;
import net.valdario.tektopia.structures.VillageStructureType;

import static org.junit.Assert.assertTrue;

/** The host's part for the tests: starts the mod once as Forge and CraftStudio do, and builds a small village. */
public final class Host
{
    /**
     * A single client proxy shared by all tests; BordersTest puts it back after each test.
     */
    public static final ClientProxy CLIENT = new ClientProxy();
    public static final ForgeRegistry<SoundEvent> SOUNDS = new ForgeRegistry<>();
    public static final Map<Class<? extends Entity>, Render<? extends Entity>> RENDERERS = new HashMap<>();
    /**
     * Read and set only inside the synchronized start, so concurrent first calls start the mod
     * once.
     */
    private static boolean started;

    public static synchronized void start()
    {
        if (!started)
        {
            started = true;
            // The proxy is assigned before pre-init, so the mod's handlers use the client side.
            TekTopiaXaeroBorders.proxy = CLIENT;
            TekTopiaXaeroBorders mod = new TekTopiaXaeroBorders();
            mod.preInit(new FMLPreInitializationEvent());
            MinecraftForge.EVENT_BUS.register(BardSounds.class);
            // BardSounds is registered just before the registry event is posted, so its sound
            // events land in SOUNDS.
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, SOUNDS));
            RenderBard.registerCraftStudio();
            BardCraftLoader.loadBardEncoreResources();
            // Init comes after the CraftStudio loaders; the renderers are collected only after
            // init.
            mod.init(new FMLInitializationEvent());
            RenderingRegistry.loadEntityRenderers(new RenderManager(), RENDERERS);
        }
    }

    /** A server world at the time of day, with a village at (100, -40) of size 32: a town hall and a tavern. */
    public static World world(long time)
    {
        start();
        World world = new World(false, 11L);
        world.func_72877_b(time);
        return world;
    }

    public static Village village(World world, int x, int z)
    {
        Village village = new Village(world, new BlockPos(x, 64, z), 32);
        // The town hall spans ±5 blocks around the centre and the tavern spans (x + 10, z +
        // 10)..(x + 20, z + 18). For (100, -40) the tavern is (110, -30)..(120, -22).
        village.addStructure(new VillageStructure(village, VillageStructureType.TOWNHALL, new BlockPos(x - 5, 64, z - 5), new BlockPos(x + 5, 70, z + 5)));
        VillageStructureTavern tavern = new VillageStructureTavern(village, new BlockPos(x + 10, 64, z + 10), new BlockPos(x + 20, 70, z + 18));
        tavern.addSpecialBlock(Blocks.field_150323_B, new BlockPos(x + 11, 64, z + 11));
        tavern.addSpecialBlock(Blocks.field_150476_ad, new BlockPos(x + 15, 64, z + 17));
        village.addStructure(tavern);
        VillageManager.get(world).addVillage(village);
        return village;
    }

    public static <T extends EntityVillagerTek> T spawn(T villager, Village village, int x, int z)
    {
        villager.setVillage(village);
        villager.func_70107_b(x, 64, z);
        // The villager is added to the world it was constructed with, not to one passed in.
        villager.field_70170_p.func_72838_d(villager);
        return villager;
    }

    /** A bard as the game runs it, with the coremod's patch: wantsTavern() is false. */
    public static EntityBard bard(World world, Village village)
    {
        return spawn(new EntityBard(world)
        {
            @Override
            public boolean wantsTavern()
            {
                return false;
            }
        }, village, 100, -40);
    }

    /** Runs the world until the condition holds, at most the given ticks. */
    public static void tickUntil(World world, BooleanSupplier condition, int most)
    {
        // Stops as soon as the condition holds; with most at 0 the world is not ticked and the
        // condition is only checked.
        for (int i = 0; i < most && !condition.getAsBoolean(); i++)
        {
            world.func_72835_b();
        }
        // Fails with the tick limit in the message if the condition is still false after the last
        // allowed tick.
        assertTrue("not reached in " + most + " ticks", condition.getAsBoolean());
    }
}
