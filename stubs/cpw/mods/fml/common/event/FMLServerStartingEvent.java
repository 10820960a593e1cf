// Stand-in for FML's server starting event: commands go to the starting server.
package cpw.mods.fml.common.event;

import net.minecraft.server.MinecraftServer;

import unnamed.x;

public class FMLServerStartingEvent {
	private final MinecraftServer server;

	public FMLServerStartingEvent(MinecraftServer server) {
		this.server = server;
	}

	public void registerServerCommand(x command) {
		server.commands.put(command.c(), command);
	}
}
