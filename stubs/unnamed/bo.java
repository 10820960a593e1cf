// Stand-in for the game's string translation.
package unnamed;

import cpw.mods.fml.common.registry.LanguageRegistry;

import java.util.Map;

public class bo {
	public static String a(String key) {
		Map<String, String> strings = LanguageRegistry.instance().strings;
		String s = strings.get(bp.a().c() + ":" + key);
		if (s == null) {
			s = strings.get("en_US:" + key);
		}
		return s == null ? key : s;
	}
}
