/*
 * Mod entry point: preInit registers the border Snapshot message and runs the proxy's preInit;
 * init registers the village tracker on the FML bus, the bard visitor on the Forge event bus, the
 * bard animations, then the proxy's init.
 */
package lt.lorsalia.txb;

import lt.lorsalia.txb.bard.BardAnimations;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

@Mod(modid = TekTopiaXaeroBorders.MODID, name = "Not So Boring Bard", version = "1.1.0",
    acceptedMinecraftVersions = "[1.12.2]",
    dependencies = "required-after:tektopia;after:craftstudioapi;"
        + "required-after:xaerolib;required-after:xaerominimap;required-after:xaeroworldmap")
public final class TekTopiaXaeroBorders
{
    public static final String MODID = "ttxaeroborders";
    /**
     * Forge sets this to ClientProxy on the client and CommonProxy on a dedicated server.
     */
    @SidedProxy(clientSide = "lt.lorsalia.txb.ClientProxy", serverSide = "lt.lorsalia.txb.CommonProxy")
    public static CommonProxy proxy;
    public static final SimpleNetworkWrapper CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("ttxborders");

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        // Discriminator 0, handled on the client; registered before any proxy hook runs.
        CHANNEL.registerMessage(BorderPackets.ClientReceiver.class, BorderPackets.Snapshot.class, 0, Side.CLIENT);
        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        // The tracker listens for FML player tick and logout events, hence this bus.
        FMLCommonHandler.instance().bus().register(new ServerVillageTracker());
        MinecraftForge.EVENT_BUS.register(new BardTavernVisitor());
        BardAnimations.register();
        proxy.init();
    }
}
