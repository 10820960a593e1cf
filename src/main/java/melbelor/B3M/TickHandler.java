/*
 * At the end of each client tick, calls onTickInGame when no screen is open. While a screen is
 * open and mc.g is null, it clears sentSyncRequest so that the next session syncs again. Only
 * CLIENT ticks are requested.
 */
package melbelor.B3M;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

import net.minecraft.client.Minecraft;

import unnamed.axr;

public class TickHandler implements ITickHandler {
	private Minecraft mc = FMLClientHandler.instance().getClient();

	@Override
	public void tickStart(EnumSet type, Object... tickData) {

	}

	@Override
	public void tickEnd(EnumSet type, Object... tickData) {
		// Acts only when the tick set is exactly {CLIENT}.
		if (type.equals(EnumSet.of(TickType.CLIENT))) {
			axr guiscreen = mc.s;
			if (guiscreen == null) {
				B3M_Core.instance.onTickInGame();

			} else if (mc.g == null) {
				B3M_Core.instance.sentSyncRequest = false;
			}
		}
	}

	@Override
	public EnumSet ticks() {
		return EnumSet.of(TickType.CLIENT);
	}

	@Override
	public String getLabel() {
		return null;
	}
}
