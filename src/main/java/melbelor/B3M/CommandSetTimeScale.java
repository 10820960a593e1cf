/*
 * Command needing permission level 2. With an argument, it parses an integer bounded to -20..72,
 * applies it through setScale and broadcasts it so that clients match; with no argument, it
 * reports the current scale.
 */
package melbelor.B3M;

import cpw.mods.fml.common.network.PacketDispatcher;

import unnamed.ab;
import unnamed.x;

// ### Command /timescale
public class CommandSetTimeScale extends x {
	@Override
	public String c() {
		return "timescale";
	}

	// permission
	@Override
	public int a() {
		return 2;
	}

	@Override
	public String a(ab commandSender) {
		return commandSender.a("/timescale <value>", new Object[0]);
	}

	@Override
	public void b(ab commandSender, String[] args) {
		if (args.length > 0) {
			int scale = a(commandSender, args[0], -20, 72);
			B3M_Core.instance.setScale(scale);
			// Sends the applied timerScale to every player; handleSync ignores a value equal to
			// the client's own.
			PacketDispatcher.sendPacketToAllPlayers(PacketHandler.createSyncPacket(B3M_Core.instance.timerScale));
			a(commandSender, "[B3M] Time scale is now %d", new Object[] { Integer.valueOf(scale) });
		} else {
			a(commandSender, "[B3M] Time scale is %d", new Object[] { Integer.valueOf(B3M_Core.instance.timerScale) });
		}
	}
}
