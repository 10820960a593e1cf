// Stand-in for the game's font renderer: prints what it draws, at its screen position after the GL scale.
package unnamed;

import org.lwjgl.opengl.GL11;

public class awv {
	/** Text width; colour codes take no room. */
	public int a(String text) {
		return 6 * strip(text).length();
	}

	public void a(String text, int x, int y, int color) {
		System.out.printf("[draw] %s @%d,%d #%06X%n", strip(text), Math.round(x * GL11.scale), Math.round(y * GL11.scale), color);
	}

	private static String strip(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
