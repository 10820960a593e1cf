/*
 * Carries one big-endian int on the B3M_CORE channel in both directions, with the direction chosen
 * by the effective side. A client sends its mc.g.k; the server replies with timerScale only if
 * that value equals the sender's k, and otherwise calls a.c with an error and logs the mismatch. A
 * client applies a received scale only if it lies within -20..72 and differs from the current one,
 * then messages the player. Any throwable is caught and printed.
 */
package melbelor.B3M;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.server.MinecraftServer;

import unnamed.bdw;
import unnamed.cg;
import unnamed.dk;
import unnamed.ei;
import unnamed.jc;
import unnamed.sq;
import unnamed.x;

// ### Packet handler
public class PacketHandler implements IPacketHandler {
	@Override
	public void onPacketData(cg manager, dk packet, Player senderPlayer) {

		try {
			Side side = FMLCommonHandler.instance().getEffectiveSide();
			// Packets on other channels are ignored.
			if (packet.a.equals("B3M_CORE")) {
				if (side == Side.CLIENT) {
					handleSync(packet, senderPlayer);
				} else if (side == Side.SERVER) {
					handleSyncRequest(packet, senderPlayer);
				}
			}
		} catch (Throwable throwable) {
			System.out.println("B3M: " + throwable);
		}

	}

	// create a sync packet carrying a single int value
	public static ei createSyncPacket(int scale) {
		// Returns null if building the packet fails.
		try {
			dk thePacket = new dk();
			ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
			DataOutputStream dataOutput = new DataOutputStream(byteOutput);

			// write packet content to buffer
			dataOutput.writeInt(scale);

			// close buffer and construct final packet
			dataOutput.close();
			thePacket.a = "B3M_CORE";
			thePacket.c = byteOutput.toByteArray();
			// The length is taken from the finished payload, so it is set after c.
			thePacket.b = thePacket.c.length;

			// return finished packet
			return thePacket;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			return null;
		}
	}

	private void handleSyncRequest(dk packet, Player senderPlayer) throws IllegalArgumentException, IllegalAccessException, IOException, ClassNotFoundException {
		byte[] data = packet.c;
		ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
		DataInputStream dataInput = new DataInputStream(byteInput);

		// read packet content from buffer
		int receivedId = dataInput.readInt();

		// close buffer
		dataInput.close();

		// make sure data isn't spoofed
		sq player = (sq) senderPlayer;
		// Compares the claimed id with the sender's k, and only a match gets the scale.
		if (player.k == receivedId) {
			PacketDispatcher.sendPacketToPlayer(createSyncPacket(B3M_Core.instance.timerScale), senderPlayer);
		} else {
			((jc) player).a.c("Protocol error, unexpected packet");
			System.out.println("B3M: ERROR - ENTITYID MISMATCH FROM " + player.am() + ", RECEIVED ID = " + receivedId + ", EXPECTED ID = " + player.k);
			x.a(MinecraftServer.D(), 1, "B3M: ERROR - ENTITYID MISMATCH FROM " + player.am() + ", RECEIVED ID = " + receivedId + ", EXPECTED ID = " + player.k, new Object[] {});

		}
	}

	@SideOnly(Side.CLIENT)
	private void handleSync(dk packet, Player senderPlayer) throws IllegalArgumentException, IllegalAccessException, IOException, ClassNotFoundException {
		byte[] data = packet.c;
		ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
		DataInputStream dataInput = new DataInputStream(byteInput);

		// read packet content from buffer
		int scale = dataInput.readInt();

		// close buffer
		dataInput.close();

		// make sure the value is within the allowed range
		if (scale >= -20 && scale <= 72) {
			// A value equal to the current one is skipped, so an echoed scale neither reapplies
			// nor repeats the message.
			if (scale != B3M_Core.instance.timerScale) {
				B3M_Core.instance.setScale(scale);
				((bdw) senderPlayer).b("[B3M] Time scale is now " + scale);
			}
		} else {
			System.out.println("B3M: ERROR - VALUE OUT OF RANGE, RECEIVED VALUE = " + scale);
		}
	}
}
