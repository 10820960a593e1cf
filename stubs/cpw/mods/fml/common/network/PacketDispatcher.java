// Stand-in for FML's packet dispatcher: hands a packet to the @NetworkMod handler on the other side.
package cpw.mods.fml.common.network;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.server.MinecraftServer;

import unnamed.Connection;
import unnamed.dk;
import unnamed.ei;
import unnamed.jc;

public class PacketDispatcher {
	public static IPacketHandler handler;

	public static void sendPacketToServer(ei packet) {
		Connection c = FMLClientHandler.instance().getClient().g.a;
		deliver(Side.SERVER, packet, c, c.server);
	}

	public static void sendPacketToPlayer(ei packet, Player player) {
		Connection c = ((jc) player).a;
		deliver(Side.CLIENT, packet, c, c.client);
	}

	public static void sendPacketToAllPlayers(ei packet) {
		for (jc player : MinecraftServer.D().players.toArray(new jc[0])) {
			sendPacketToPlayer(packet, player);
		}
	}

	private static void deliver(Side side, ei packet, Connection c, Player to) {
		// Calls one handler in-process for every channel at once, whereas FML sends packets over
		// the network, routed by channel.
		FMLCommonHandler.instance().runAs(side, () -> handler.onPacketData(c, (dk) packet, to));
	}
}
