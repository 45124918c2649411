package net.minecraftforge.fml.relauncher;

/** Stand-in for FML's Side (the host, a plain stand-in): client or server. */
public enum Side
{
    CLIENT, SERVER
}
