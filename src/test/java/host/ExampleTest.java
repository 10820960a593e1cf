/*
 * Runs the whole example as a user would, feeding typed lines to Main.main through System.in and
 * checking what it prints, the config file it writes and the world data it keeps. Each test gets a
 * fresh temporary folder, used as the client's data folder or as the dedicated server's working
 * directory. play swaps System.in and System.out and restores them even when the game throws. The
 * client and config helpers build on play and on that folder.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs, played through the example as a user types them. */
class ExampleTest {
	@TempDir
	File dir;

	private String play(String input, String... args) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		// Output is decoded as UTF-8 to match this stream, so the Russian HUD text compares
		// correctly.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Main.main(args);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	private String client(String input) throws Exception {
		return play(input, "client", dir.getPath());
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(dir, "config/B3M.cfg").toPath()), StandardCharsets.UTF_8);
	}

	private void config(String text) throws Exception {
		new File(dir, "config").mkdirs();
		Files.write(new File(dir, "config/B3M.cfg").toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void clientLoadWritesConfigAndDrawsTheClock() throws Exception {
		String out = client("hud\n");
		// With no config file present, loading writes the defaults, and the clock is drawn at the
		// default position 4,4.
		assertTrue(config().matches("(?s).*timerScale: 1\n\nshowClock: yes\nshowDay: yes\nshowTimeLabel: no\nhorizontalPixel: 4\nverticalPixel: 4\n"));
		assertTrue(out.contains("[draw] 6:00 - Day 1 @4,4 #FFE000"), out);
	}

	@Test
	void dedicatedServerKeepsTimerScaleOnlyAndRunsConsoleCommands() throws Exception {
		String home = System.getProperty("user.dir");
		// The dedicated server takes its folder from user.dir, so user.dir is pointed at the temp
		// folder and restored afterwards.
		System.setProperty("user.dir", dir.getPath());
		String out;
		try {
			out = play("/gettime local\n/timescale 3\n", "server");
		} finally {
			System.setProperty("user.dir", home);
		}
		// The server's config keeps only timerScale.
		assertTrue(config().endsWith("\ntimerScale: 1\n"), config());
		// On the console, each change is printed first as a log line and then as the message to
		// the sender.
		assertTrue(out.contains("[B3M] Server time: 0\n[log] [B3M] Time scale is now 3\n[B3M] Time scale is now 3"), out);
	}

	@Test
	void configOptionsAreParsedClampedAndRewritten() throws Exception {
		// The input covers a comment, a blank line, a line with no colon, mixed letter case, a bad
		// boolean, an out-of-range scale and a non-number.
		config("# note\n\nno colon\nshowClock: NO\nshowDay: maybe\nshowTimeLabel: Yes\ntimerScale: 100\nhorizontalPixel: abc\nverticalPixel: 20\n");
		String out = client("/timescale\nhud\n");
		// The scale of 100 is clamped to 72.
		assertTrue(out.contains("[chat] [B3M] Time scale is 72"), out);
		// NO reads as no, so the clock is not drawn.
		assertFalse(out.contains("[draw]"), out);
		// maybe keeps the default yes, Yes gives yes, abc keeps 4 and 20 stays, all rewritten in
		// canonical form.
		assertTrue(config().contains("timerScale: 72\n\nshowClock: no\nshowDay: yes\nshowTimeLabel: yes\nhorizontalPixel: 4\nverticalPixel: 20\n"), config());
	}

	@Test
	void getTimeGivesServerOrLocalTimeAndCompletes() throws Exception {
		String out = client("tick 3\n/gettime\n/gettime local\n/gettime other\ntab /gettime l\n");
		// After 3 ticks both times are 3. An unknown argument falls back to server time, and
		// completing l offers only local.
		assertTrue(out.contains("[chat] [B3M] Server time: 3\n[chat] [B3M] Local time: 3\n[chat] [B3M] Server time: 3\n[local]\n"), out);
	}

	@Test
	void timeScaleShowsSetsAndRefusesOutOfRange() throws Exception {
		String out = client("/timescale\n/timescale 4\n/timescale 73\n/timescale -21\n/timescale x\n/timescale\n");
		assertTrue(out.contains("[chat] [B3M] Time scale is 1\n"), out);
		assertTrue(out.contains("[log] [B3M] Time scale is now 4\n[chat] [B3M] Time scale is now 4\n"), out);
		assertTrue(out.contains("[chat] The number you have entered (73) is too big, it must be at most 72\n"
				+ "[chat] The number you have entered (-21) is too small, it must be at least -20\n"
				+ "[chat] 'x' is not a valid number\n"), out);
		assertTrue(out.endsWith("[chat] [B3M] Time scale is 4\n"), out);
	}

	@Test
	void worldTimeRunsAtTheScaleOnServerAndClient() throws Exception {
		String times = "/gettime\n/gettime local\n";
		String out = client("/timescale 4\ntick 8\n" + times + "/timescale 0\ntick 5\n" + times + "/timescale -7\ntick 2\n" + times
				+ "/timescale 1\ntick 3\n" + times);
		// Drops the scale messages and the time labels, leaving bare numbers.
		String seen = out.replaceAll("(?s)[^\n]*Time scale[^\n]*\n", "").replaceAll("\\[chat\\] \\[B3M\\] \\w+ time: ", "");
		// Scale 4 over 8 ticks gives 8/4 = 2. Scale 0 over 5 ticks leaves 2. Scale -7 over 2 ticks
		// adds 2×7 = 14, giving 16. Scale 1 over 3 ticks gives 19. Server and local time agree at
		// every step.
		assertTrue(seen.endsWith("2\n2\n2\n2\n16\n16\n19\n19\n"), out);
		out = client("/timescale 4\ntick 16777236\n" + times); // a total tick count past float's exact range
		// 16777236 / 4 = 4194309 exactly.
		assertTrue(out.endsWith("Server time: 4194309\n[chat] [B3M] Local time: 4194309\n"), out);
	}

	@Test
	void scaleIsKeptWithTheWorldAndClampedOnRead() throws Exception {
		client("/timescale 4\nquit\n");
		assertTrue(client("/timescale\n").contains("[B3M] Time scale is 4"));
		// The scale is kept in world/data/B3M.dat, and an out-of-range -30 written there reads
		// back clamped to -20.
		Files.write(new File(dir, "world/data/B3M.dat").toPath(), "TimerScale=-30\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(client("/timescale\n").contains("[B3M] Time scale is -20"));
	}

	@Test
	void hudClockFollowsOptionsStaysOnScreenAndGivesWayToF3() throws Exception {
		config("showDay: no\nshowTimeLabel: yes\nhorizontalPixel: 5000\nverticalPixel: -3\n");
		String out = client("hud\nlang ru_RU\nhud\nf3\nhud\n");
		// An x of 5000 is pulled in to 798 and a y of -3 to 2, keeping the label inside the
		// 854-wide window; the wider Russian label sits further left.
		assertTrue(out.contains("[draw] Time 6:00 @798,2 #FFE000\n"), out);
		// With F3 shown, the clock gives way to debug lines showing the time, tick and seed.
		assertTrue(out.endsWith("[draw] \u0412\u0440\u0435\u043c\u044f 6:00 @730,4 #FFE000\n"
				+ "[draw] Time: 06:00 (0) @4,224 #E0E0E0\n[draw] Seed: 20130501 @4,240 #E0E0E0\n"), out);
	}

	@Test
	void worldListShowsLastPlayedAsDayMonthYear() throws Exception {
		String out = client("");
		// The world list reads the folder's last-modified time, which here is the moment the
		// folder was just created, in day/month/year.
		String today = new SimpleDateFormat("d/M/yyyy ").format(new Date());
		assertTrue(out.matches("(?s)\\[worlds\\] World \\(" + today + "\\d{1,2}:\\d\\d\\)\n.*"), out);
	}
}
