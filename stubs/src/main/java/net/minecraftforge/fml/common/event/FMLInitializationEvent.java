package net.minecraftforge.fml.common.event;

/** Stand-in for FML's FMLInitializationEvent (the host, a plain stand-in): the loading stage after pre-init. */
public class FMLInitializationEvent
{
}
