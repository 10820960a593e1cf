/*
 * Exercises the mod's sync packets and command permission without Main or Game. Each test builds a
 * server with one player whose entity id is 7, plus a client player with the same id sharing that
 * player's connection. The packet dispatcher is wrapped so that each packet is recorded with the
 * side it is delivered on before it reaches the mod's PacketHandler. System.out is captured for
 * the chat and log lines, and the player is never added to ops.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import melbelor.B3M.B3M_Core;
import melbelor.B3M.PacketHandler;
import melbelor.B3M.TickHandler;
import melbelor.B3M.WorldData;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.Connection;
import unnamed.bdw;
import unnamed.iz;
import unnamed.jc;

/** Client sync and permission, with a client and a server player joined as the game joins them. */
class SyncTest {
	private final B3M_Core core = new B3M_Core();
	/**
	 * Building this server makes it the one MinecraftServer.D() returns.
	 */
	private final MinecraftServer server = new MinecraftServer(false, new iz(null, 0L));
	private final jc player = new jc(7, "P", new Connection());
	private final List<String> packets = new ArrayList<String>();
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream out = System.out;

	@BeforeEach
	void join() {
		// The mod's static instance and its world data are reset before commands are registered on
		// the fresh server.
		B3M_Core.instance = core;
		core.worldData = new WorldData();
		core.serverStarting(new FMLServerStartingEvent(server));
		server.players.add(player);
		Minecraft mc = B3M_Core.mc = FMLClientHandler.instance().client = new Minecraft(new File("."));
		mc.g = new bdw(7, "P", player.a);
		PacketHandler handler = new PacketHandler();
		// Records the effective side and byte 3 of the packet's data, which the asserts expect to
		// hold the id or scale that was sent, then delivers the packet.
		PacketDispatcher.handler = (manager, packet, to) -> {
			packets.add(FMLCommonHandler.instance().getEffectiveSide() + " " + packet.c[3]);
			handler.onPacketData(manager, packet, to);
		};
		System.setOut(new PrintStream(printed, true));
	}

	@AfterEach
	void restore() {
		System.setOut(out);
	}

	@Test
	void firstTickSendsTheIdOnceAndTheServerAnswersWithTheScale() {
		core.timerScale = 3;
		TickHandler ticks = new TickHandler();
		ticks.tickEnd(EnumSet.of(TickType.CLIENT));
		// Only the first client tick sends the id; the server's reply carries the scale 3.
		ticks.tickEnd(EnumSet.of(TickType.CLIENT));
		assertEquals("[SERVER 7, CLIENT 3]", packets.toString());
	}

	@Test
	void aWrongIdKicksAndIsReported() {
		// Sends 8, while the server player's id is 7.
		PacketDispatcher.sendPacketToServer(PacketHandler.createSyncPacket(8));
		assertEquals("[SERVER 8]", packets.toString());
		assertTrue(printed.toString().contains("[kick] P: Protocol error, unexpected packet\n"
				+ "B3M: ERROR - ENTITYID MISMATCH FROM P, RECEIVED ID = 8, EXPECTED ID = 7\n[log] B3M: ERROR"), printed.toString());
		// The kick removed the player from the server.
		assertTrue(server.players.isEmpty());
	}

	@Test
	void clientAppliesANewInRangeScaleOnlyOnce() {
		PacketDispatcher.sendPacketToPlayer(PacketHandler.createSyncPacket(5), player);
		PacketDispatcher.sendPacketToPlayer(PacketHandler.createSyncPacket(5), player);
		// The repeated 5 changes nothing, so there is only one chat line; 73 is above the maximum
		// of 72 and is refused, leaving 5.
		PacketDispatcher.sendPacketToPlayer(PacketHandler.createSyncPacket(73), player);
		assertEquals(5, core.timerScale);
		assertEquals("[chat] [B3M] Time scale is now 5\nB3M: ERROR - VALUE OUT OF RANGE, RECEIVED VALUE = 73\n", printed.toString());
	}

	@Test
	void aPlayerWithoutPermissionIsRefused() {
		// The player is not in ops, so the command is refused and the scale keeps its default of
		// 1.
		server.a(player, "/timescale 9");
		assertEquals(1, core.timerScale);
		assertEquals("[chat] You do not have permission to use this command.\n", printed.toString());
	}
}
