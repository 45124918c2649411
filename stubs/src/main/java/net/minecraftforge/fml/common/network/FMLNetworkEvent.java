package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Stand-in for FML's FMLNetworkEvent (the host, a plain stand-in): connection events. */
public class FMLNetworkEvent extends Event
{
    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent
    {
    }
}
