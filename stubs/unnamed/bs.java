// Stand-in for the game's compound tag, holding ints.
package unnamed;

import java.util.Properties;

public class bs {
	final Properties p = new Properties();

	public int e(String key) {
		return Integer.parseInt(p.getProperty(key, "0"));
	}

	public void a(String key, int value) {
		p.setProperty(key, String.valueOf(value));
	}
}
