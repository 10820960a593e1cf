// Stand-in for FML's class transformer interface: rewrites a class's bytes as it is loaded.
package cpw.mods.fml.relauncher;

public interface IClassTransformer {
	byte[] transform(String name, String transformedName, byte[] bytes);
}
