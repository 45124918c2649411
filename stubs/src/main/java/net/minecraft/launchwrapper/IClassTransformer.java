package net.minecraft.launchwrapper;

/** Stand-in for LaunchWrapper's IClassTransformer (part of the game's launcher, not rebuilt): rewrites class bytes as they load. */
public interface IClassTransformer
{
    byte[] transform(String name, String transformedName, byte[] basicClass);
}
