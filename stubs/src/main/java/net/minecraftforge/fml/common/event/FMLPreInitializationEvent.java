package net.minecraftforge.fml.common.event;

/** Stand-in for FML's FMLPreInitializationEvent (the host, a plain stand-in): the first loading stage. */
public class FMLPreInitializationEvent
{
}
