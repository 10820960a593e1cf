// The example's start, playing FML's relauncher: installs the coremod's transformers from the mod jar's
// FMLCorePlugin manifest entry, then loads the game through a class loader that passes each class through them.
package host;

import cpw.mods.fml.relauncher.IClassTransformer;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

public class Main {
	public static void main(String[] args) throws Exception {
		final ClassLoader parent = Main.class.getClassLoader();
		final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
		// Classes under these prefixes come from the parent untouched: the JDK, ASM and the
		// relauncher interfaces, so IClassTransformer is the same type in both loaders. Because
		// "java" has no dot, it also covers javax.
		final List<String> passedOver = new ArrayList<String>(Arrays.asList("java", "jdk.", "sun.", "org.objectweb.asm.", "cpw.mods.fml.relauncher."));
		// Every manifest on the class path is read; each one with an FMLCorePlugin entry adds its
		// transformers, in class-path order.
		for (URL url : Collections.list(parent.getResources("META-INF/MANIFEST.MF"))) {
			InputStream in = url.openStream();
			String plugin = new Manifest(in).getMainAttributes().getValue("FMLCorePlugin");
			in.close();
			if (plugin != null) {
				// The plugin's package is passed over too, so melbelor.B3M.core.B3M_LoadingPlugin
				// adds melbelor.B3M.core. and its transformers are never defined again,
				// transformed, by the game loader.
				passedOver.add(plugin.substring(0, plugin.lastIndexOf('.') + 1));
				for (String name : ((IFMLLoadingPlugin) Class.forName(plugin).newInstance()).getASMTransformerClass()) {
					transformers.add((IClassTransformer) Class.forName(name).newInstance());
				}
			}
		}
		ClassLoader game = new ClassLoader(parent) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				// Checking findLoadedClass under the per-name lock keeps a class from being
				// defined twice, which defineClass would refuse.
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) {
						return loaded;
					}
					boolean passed = false;
					for (String prefix : passedOver) {
						passed |= name.startsWith(prefix);
					}
					InputStream in = passed ? null : parent.getResourceAsStream(name.replace('.', '/') + ".class");
					// Names that are passed over, or that have no .class resource, fall back to
					// normal parent-first loading.
					if (in == null) {
						return super.loadClass(name, resolve);
					}
					try {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
						}
						in.close();
						byte[] bytes = out.toByteArray();
						// Each transformer gets the previous one's output, with the same name
						// given as both names.
						for (IClassTransformer transformer : transformers) {
							bytes = transformer.transform(name, name, bytes);
						}
						return defineClass(name, bytes, 0, bytes.length);
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
			}
		};
		// Game is reached only by reflection, because naming it directly would load it through the
		// parent, untransformed. The cast stops args from being spread as varargs.
		game.loadClass("host.Game").getMethod("main", String[].class).invoke(null, (Object) args);
	}
}
