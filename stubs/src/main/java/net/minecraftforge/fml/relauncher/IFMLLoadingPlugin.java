package net.minecraftforge.fml.relauncher;

import java.util.Map;

/** Stand-in for FML's IFMLLoadingPlugin (the host, a plain stand-in): a coremod's entry point. */
public interface IFMLLoadingPlugin
{
    String[] getASMTransformerClass();

    String getModContainerClass();

    String getSetupClass();

    void injectData(Map<String, Object> data);

    String getAccessTransformerClass();
}
