// Stand-in for the game's command base.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public abstract class x {
	public abstract String c();

	/** Permission level. */
	public int a() {
		return 4;
	}

	public abstract String a(ab sender);

	public abstract void b(ab sender, String[] args);

	public boolean b(ab sender) {
		return sender.a(a(), c());
	}

	/** Tab completions. */
	public List a(ab sender, String[] args) {
		return null;
	}

	/** The options that start with the last argument. */
	public static List<String> a(String[] args, String... options) {
		String last = args[args.length - 1];
		List<String> found = new ArrayList<String>();
		for (String option : options) {
			if (option.regionMatches(true, 0, last, 0, last.length())) {
				found.add(option);
			}
		}
		return found;
	}

	public static int a(ab sender, String value, int min, int max) {
		int n;
		try {
			n = Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new CommandError("'" + value + "' is not a valid number");
		}
		if (n < min) {
			throw new CommandError("The number you have entered (" + n + ") is too small, it must be at least " + min);
		}
		if (n > max) {
			throw new CommandError("The number you have entered (" + n + ") is too big, it must be at most " + max);
		}
		return n;
	}

	/** Tells the sender, the ops and the log. */
	public static void a(ab sender, String message, Object... args) {
		a(sender, 0, message, args);
	}

	/** Tells the ops and the log, and the sender unless flag 1 is set. */
	public static void a(ab sender, int flags, String message, Object... args) {
		String text = String.format(message, args);
		MinecraftServer server = MinecraftServer.D();
		for (jc player : server.players) {
			if (player != sender && server.ops.contains(player.am())) {
				player.a(text);
			}
		}
		System.out.println("[log] " + text);
		if ((flags & 1) == 0) {
			sender.a(text);
		}
	}
}
