/*
 * Client side of the proxy: registers the bard renderer in preInit, subscribes itself to the FML
 * bus in init so the tick and disconnect handlers run, hands border snapshots on through
 * func_152344_a, and clears borders on disconnect.
 */
package lt.lorsalia.txb;

import lt.lorsalia.txb.client.RenderBardPlus;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valdario.tektopia.entities.EntityBard;

@SideOnly(Side.CLIENT)
public final class ClientProxy extends CommonProxy
{
    @Override
    public void preInit()
    {
        RenderingRegistry.registerEntityRenderingHandler(EntityBard.class,
            RenderBardPlus.FACTORY);
    }

    private int ticks = 0;

    @Override
    public void init()
    {
        FMLCommonHandler.instance().bus().register(this);
    }

    @Override
    public void handleSnapshot(BorderPackets.Snapshot message)
    {
        Minecraft.func_71410_x().func_152344_a(() -> ClientBorders.receive(message.dimension, message.rectangles));
    }

    @SubscribeEvent
    public void tick(TickEvent.ClientTickEvent event)
    {
        // Counts only END-phase ticks, so ensureInstalled runs on every 100th and picks up map
        // sessions created later.
        if (event.phase == TickEvent.Phase.END && ++this.ticks % 100 == 0)
        {
            XaeroHooks.ensureInstalled();
        }
    }

    @SubscribeEvent
    public void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event)
    {
        // Without this, borders from the old server would stay on the maps until the next
        // snapshot.
        ClientBorders.clear();
    }
}
