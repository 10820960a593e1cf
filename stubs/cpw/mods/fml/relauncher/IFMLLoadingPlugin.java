// Stand-in for FML's coremod loading plugin interface: names the transformers to install.
package cpw.mods.fml.relauncher;

public interface IFMLLoadingPlugin {
	String[] getASMTransformerClass();
}
