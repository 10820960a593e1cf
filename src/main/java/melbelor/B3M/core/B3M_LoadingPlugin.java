package melbelor.B3M.core;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

/**
 * The coremod's loading plugin, named by the mod jar's FMLCorePlugin manifest entry: installs
 * B3M_Transformer in the game's class loader.
 */
public class B3M_LoadingPlugin
implements IFMLLoadingPlugin {

    @Override
    public String[] getASMTransformerClass() {

        return new String[] { B3M_Transformer.class.getName() };

    }

}
