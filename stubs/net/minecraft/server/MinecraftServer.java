// Stand-in for the game's server: its worlds, players and ops; runs typed commands as the console's sender.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import unnamed.CommandError;
import unnamed.ab;
import unnamed.iz;
import unnamed.jc;
import unnamed.x;

public class MinecraftServer implements ab {
	private static MinecraftServer running;
	public final iz[] b; // worlds
	private final boolean dedicated;
	public final Map<String, x> commands = new TreeMap<String, x>();
	public final List<jc> players = new ArrayList<jc>();
	public final Set<String> ops = new HashSet<String>();

	public MinecraftServer(boolean dedicated, iz... worlds) {
		this.dedicated = dedicated;
		b = worlds;
		running = this;
	}

	public static MinecraftServer D() {
		return running;
	}

	public boolean T() {
		return dedicated;
	}

	@Override
	public void a(String message) {
		System.out.println(message);
	}

	@Override
	public boolean a(int level, String command) {
		return true;
	}

	/** Runs a typed line such as "/timescale 4" as the sender. */
	public void a(ab sender, String line) {
		String[] words = line.substring(1).split(" ");
		x command = commands.get(words[0]);
		// Here help is built in, printing every command's usage unpaged, whereas the game's /help
		// is a registered command with pages.
		if (words[0].equals("help")) {
			for (x c : commands.values()) {
				sender.a(c.a(sender));
			}
		} else if (command == null) {
			sender.a("Unknown command. Try /help for a list of commands.");
		} else if (!command.b(sender)) {
			sender.a("You do not have permission to use this command.");
		} else {
			try {
				command.b(sender, Arrays.copyOfRange(words, 1, words.length));
			} catch (CommandError e) {
				sender.a(e.getMessage());
			}
		}
	}

	/** Tab completion of a partly typed line. */
	public List b(ab sender, String line) {
		String[] words = line.substring(1).split(" ", -1);
		x command = commands.get(words[0]);
		if (words.length == 1) {
			return x.a(words, commands.keySet().toArray(new String[0]));
		}
		return command == null ? null : command.a(sender, Arrays.copyOfRange(words, 1, words.length));
	}
}
