/*
 * Command that reports world time to any sender, with permission level 0 and b returning true.
 * "local" reads the client world's time unless MinecraftServer.D().T() is true. Any other
 * argument, or none, reports the time of the server's first world. Tab completion offers server
 * and local for the first argument.
 */
package melbelor.B3M;

import cpw.mods.fml.client.FMLClientHandler;

import java.util.List;

import net.minecraft.server.MinecraftServer;

import unnamed.ab;
import unnamed.x;

// ### Command /gettime
public class CommandGetTime extends x {

	@Override
	public String c() {
		return "gettime";
	}

	@Override
	public boolean b(ab commandSender) {
		return true;
	}

	// permission
	@Override
	public int a() {
		return 0;
	}

	@Override
	public String a(ab commandSender) {
		return commandSender.a("/gettime <server|local>", new Object[0]);
	}

	@Override
	public void b(ab commandSender, String[] args) {
		if (args.length > 0) {
			if (args[0].equals("server")) {
				getTime(commandSender, "server");
				return;
			} else if (args[0].equals("local")) {
				getTime(commandSender, "local");
				return;
			}
		}
		getTime(commandSender, "server");
	}

	@Override
	public List a(ab commandSender, String[] args) {
		// Completion is offered only for the first argument.
		return args.length == 1 ? a(args, new String[] { "server", "local" }) : null;
	}

	protected void getTime(ab commandSender, String source) {
		if (source != null && source.equals("local") && !MinecraftServer.D().T()) {
			long worldTime = FMLClientHandler.instance().getClient().e.L().g();
			commandSender.a("[B3M] Local time: " + worldTime);
		} else {
			long worldTime = MinecraftServer.D().b[0].H();
			commandSender.a("[B3M] Server time: " + worldTime);
		}
	}
}
