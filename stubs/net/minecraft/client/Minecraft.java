// Stand-in for the game client: the parts of it the mod reads.
package net.minecraft.client;

import java.io.File;

import net.minecraft.server.MinecraftServer;

import unnamed.Settings;
import unnamed.awv;
import unnamed.aww;
import unnamed.axr;
import unnamed.bdt;
import unnamed.bdw;

public class Minecraft {
	public final File E; // data dir
	public int c = 854, d = 480; // window size
	public final Settings z = new Settings();
	public final awv q = new awv(); // font renderer
	public bdt e; // client world
	public bdw g; // player
	public axr s; // open screen
	public aww v; // in-game GUI, drawn each frame
	public MinecraftServer server;

	public Minecraft(File dataDir) {
		E = dataDir;
		v = new aww(this);
	}

	/** The integrated server. */
	public MinecraftServer D() {
		return server;
	}
}
