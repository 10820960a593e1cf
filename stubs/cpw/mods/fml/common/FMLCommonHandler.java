// Stand-in for FML's common handler: the running server and the side whose code runs now.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	public Side side = Side.CLIENT;

	public static FMLCommonHandler instance() {
		return INSTANCE;
	}

	public MinecraftServer getMinecraftServerInstance() {
		return MinecraftServer.D();
	}

	public Side getEffectiveSide() {
		return side;
	}

	/** Runs work as the given side, as the game's server or client thread would. */
	public void runAs(Side s, Runnable work) {
		Side old = side;
		side = s;
		try {
			work.run();
		} finally {
			side = old;
		}
	}
}
