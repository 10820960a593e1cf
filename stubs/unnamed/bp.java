// Stand-in for the game's language settings.
package unnamed;

public class bp {
	private static final bp INSTANCE = new bp();
	public String language = "en_US";

	public static bp a() {
		return INSTANCE;
	}

	public String c() {
		return language;
	}
}
