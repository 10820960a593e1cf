/*
 * Client in-game GUI that draws the normal HUD and then a clock overlay. Each frame, getHudData
 * reads the time from mc.e and builds the clock string according to showTimeLabel and showDay;
 * showHUD then scales, clamps and draws it. Hours are (t+6000)%24000/1000 and minutes are
 * t%1000*60/1000: t=13500 gives 19:30, and t=0 gives 6:00. When mc.z.ab is set, the clock is
 * hidden and a time line plus a Seed line are drawn at fixed positions instead.
 */
package melbelor.B3M;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import unnamed.aab;
import unnamed.ajv;
import unnamed.awv;
import unnamed.aww;
import unnamed.axs;
import unnamed.bo;
import unnamed.bp;
import unnamed.iz;

// ### Overlay clock
@SideOnly(Side.CLIENT)
public class B3M_GuiIngame extends aww {
	private final Minecraft mc;
	private aab world;
	/**
	 * Cache shared by getHudData and showHUD; it is filled before each draw.
	 */
	private static long worldTime;
	private static String currentTime;
	private static int currentHours, currentMins, currentDay;
	private static axs scaledResolution;

	public B3M_GuiIngame(Minecraft minecraft) {
		super(minecraft);
		mc = minecraft;
	}

	@Override
	public void a(float partialTicks, boolean hasScreen, int mouseX, int mouseY) {
		super.a(partialTicks, hasScreen, mouseX, mouseY);

		// Because of the short circuit, getHudData runs only when the clock is enabled, and
		// showHUD only when a world exists.
		if (B3M_Core.showClock.equalsIgnoreCase("yes") && getHudData()) {
			scaledResolution = new axs(this.mc.z, this.mc.c, this.mc.d);
			showHUD();
		}

		if (mc.z.ab) {
			awv fontRenderer = mc.q;
			long worldTime = mc.e.L().g();
			// Same hour and minute formula as getHudData, shown with the raw time.
			int varHours = (int) ((worldTime + 6000L) % 24000L / 1000L);
			int varMins = (int) ((worldTime % 1000L) * 60L / 1000L);
			b(fontRenderer, String.format("Time: %02d:%02d (%d)", varHours, varMins, worldTime), 2, 112, 0xe0e0e0);
			if (mc.D() != null) {
				iz serverWorld = mc.D().b[0];
				if (serverWorld.F() != 0L) {
					b(fontRenderer, "Seed: " + serverWorld.F(), 2, 120, 0xe0e0e0);
				}
			}
		}
	}

	private boolean getHudData() {
		world = mc.e;
		if (world != null) {
			ajv worldInfo = world.L();
			long worldTime = worldInfo.g();
			B3M_GuiIngame.worldTime = worldTime;
			currentHours = (int) ((worldTime + 6000L) % 24000L / 1000L);
			currentMins = (int) (worldTime % 1000L * 60L / 1000L);
			// Day 1 covers t from 0 up to 17999, so t=18000 gives (24000/24000)+1 = 2.
			currentDay = (int) ((worldTime + 6000L) / 24000L) + 1;

			if (B3M_Core.showTimeLabel.equalsIgnoreCase("yes")) {
				if (B3M_Core.showDay.equalsIgnoreCase("yes")) {
					currentTime = String.format("%s \u00A7f%d:%02d \u00A7r- %s\u00A7f %d", bo.a("text.B3M.time"), currentHours, currentMins, bo.a("text.B3M.day"), currentDay);
				} else {
					currentTime = String.format("%s \u00A7f%d:%02d", bo.a("text.B3M.time"), currentHours, currentMins);
				}
			} else {
				if (B3M_Core.showDay.equalsIgnoreCase("yes")) {
					currentTime = String.format("\u00A7f%d:%02d \u00A7r- %s\u00A7f %d", currentHours, currentMins, bo.a("text.B3M.day"), currentDay);
				} else {
					currentTime = String.format("\u00A7f%d:%02d", currentHours, currentMins);
				}
			}
			return true;
		} else {
			return false;
		}
	}

	private void showHUD() {
		if (B3M_Core.showClock.equalsIgnoreCase("yes") && !(mc.z.ab) && world != null) {
			awv fontRenderer = mc.q;
			GL11.glPushMatrix();
			// Undoes the GUI scale and then applies this clock's own scale.
			GL11.glScaled(1D / scaledResolution.e(), 1D / scaledResolution.e(), 1D);
			float scale = getScale(scaledResolution);

			GL11.glScalef(scale, scale, 1.0F);

			int horizontalPixel = B3M_Core.horizontalPixel;
			int verticalPixel = B3M_Core.verticalPixel;

			int textWidth = fontRenderer.a(currentTime);

			// Keeps the text on screen: a width of 854 at scale 2 gives 427, so 60-pixel text is
			// placed at x no greater than 365 and no less than 2.
			if (horizontalPixel > ((int) (mc.c / scale) - textWidth - 2)) {
				horizontalPixel = ((int) (mc.c / scale) - textWidth) - 2;
			} else if (horizontalPixel < 2) {
				horizontalPixel = 2;
			}

			if (verticalPixel > ((int) (mc.d / scale) - 10)) {
				verticalPixel = ((int) (mc.d / scale) - 10);
			} else if (verticalPixel < 2) {
				verticalPixel = 2;
			}

			fontRenderer.a(currentTime, horizontalPixel, verticalPixel, 0xFFE000);
			GL11.glPopMatrix();
		}
	}

	private float getScale(axs scaledResolution) {
		if (bp.a().c().equalsIgnoreCase("ru_RU")) {
			return 2F;
		} else {
			// Halves the GUI scale, rounding up, so 3 becomes 2. When mc.z.al is 2, it uses the
			// largest step at which both dimensions fit (step)*320 by (step)*240: 1920x1080 stops
			// at step 4, which gives 2.
			int scale = scaledResolution.e() + 1 >> 1;
			if (mc.z.al == 2) {
				int step = 1;
				while (mc.c >= (step + 1) * 320 && mc.d >= (step + 1) * 240) {
					step++;
				}
				scale = step + 1 >> 1;
			}
			return scale;
		}
	}
}
