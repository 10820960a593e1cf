// Stand-in for the game's scaled resolution.
package unnamed;

public class axs {
	private int scale = 1;

	public axs(Settings settings, int width, int height) {
		while ((settings.al == 0 || scale < settings.al) && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
			scale++;
		}
	}

	public int e() {
		return scale;
	}
}
