package net.minecraftforge.fml.common;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;

/** Stand-in for FML's FMLCommonHandler (the host, a plain stand-in): its bus is Forge's one, as in 1.12.2. */
public class FMLCommonHandler
{
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance()
    {
        return INSTANCE;
    }

    public EventBus bus()
    {
        return MinecraftForge.EVENT_BUS;
    }
}
