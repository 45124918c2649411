package net.minecraft.util.text;

/** Stand-in for Minecraft's ITextComponent (a host program, not rebuilt): a piece of chat text. */
public interface ITextComponent
{
}
