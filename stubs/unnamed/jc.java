// Stand-in for the game's server player: chat goes down its connection.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class jc extends sq implements ab {
	public final Connection a;

	public jc(int id, String name, Connection connection) {
		super(id, name);
		a = connection;
		connection.server = this;
	}

	@Override
	public void a(String message) {
		a.client.b(message);
	}

	@Override
	public boolean a(int level, String command) {
		return level == 0 || MinecraftServer.D().ops.contains(am());
	}
}
