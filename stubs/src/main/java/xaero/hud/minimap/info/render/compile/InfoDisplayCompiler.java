package xaero.hud.minimap.info.render.compile;

/** Stand-in for Xaero's info display compiler (another mod, a small working replacement): the minimap's tooltip lines. */
public class InfoDisplayCompiler
{
}
