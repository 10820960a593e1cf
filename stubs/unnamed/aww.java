// Stand-in for the game's in-game GUI.
package unnamed;

import net.minecraft.client.Minecraft;

public class aww {
	public aww(Minecraft minecraft) {
	}

	/** Draws the normal HUD, which the stand-in leaves empty. */
	public void a(float partialTicks, boolean hasScreen, int mouseX, int mouseY) {
	}

	public void b(awv font, String text, int x, int y, int color) {
		font.a(text, x, y, color);
	}
}
