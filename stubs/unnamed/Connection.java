// Stand-in for the game's connection between a client player and its server player.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class Connection implements cg {
	public jc server;
	public bdw client;

	/** Kicks the player. */
	public void c(String reason) {
		MinecraftServer.D().players.remove(server);
		System.out.println("[kick] " + server.am() + ": " + reason);
	}
}
