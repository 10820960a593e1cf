/*
 * Mod entry point that holds the shared time-scale state and the display options. preInit picks
 * the config directory for its side, loads B3M.cfg into the static options and the default scale,
 * and writes the file back; it then registers the time and day labels. serverStarting registers
 * /gettime and /timescale, and init runs the proxy and registers WorldEvents on the Forge bus.
 * timerScale and tickScale, changed through setScale, decide how tickS and tickC advance the
 * server and client world time. On the client, onTickInGame sends one sync request per session,
 * guarded by sentSyncRequest.
 */
package melbelor.B3M;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;

import unnamed.bdt;
import unnamed.iz;

/**
 * Both sides must have the mod, and the B3M_CORE channel is routed to PacketHandler, which writes
 * and checks that same channel name.
 */
@Mod(modid = ModInfo.modId, name = ModInfo.modName, version = ModInfo.modVersion)
@NetworkMod(clientSideRequired = true, serverSideRequired = true, channels = "B3M_CORE", packetHandler = PacketHandler.class)
// ### Core class
public class B3M_Core {

	/**
	 * Commands and PacketHandler reach the live scale through this FML-injected instance.
	 */
	@Mod.Instance(ModInfo.modId)
	public static B3M_Core instance; // reference to mod instance
	/**
	 * On the client, ClientProxy.init registers the tick handler and installs the clock GUI;
	 * CommonProxy does nothing.
	 */
	@SidedProxy(clientSide = "melbelor.B3M.ClientProxy", serverSide = "melbelor.B3M.CommonProxy")
	public static CommonProxy proxy; // client/common proxy
	private File optionsFile; // config file
	/**
	 * Guards the config load so that a repeated preInit skips it, although the localizations below
	 * are still registered each time.
	 */
	private boolean hasInit = false;
	/**
	 * TickHandler clears this when a screen is open and mc.g is null, so the next session sends a
	 * new request.
	 */
	public boolean sentSyncRequest = false; // send sync packet on first tick in
											// game
	public WorldData worldData;
	@SideOnly(Side.CLIENT)
	public static Minecraft mc;
	public static MinecraftServer mcServer;
	public File mcDataDir;

	/**
	 * The configured value, which is the one written back to the file; timerScale is the live
	 * value that /timescale and sync packets change.
	 */
	public int timerScaleDefault = 1; // base speed
	public int timerScale = 1; // speed
	/**
	 * Derived from timerScale: a positive n gives n, and -n gives 1/n, so -4 gives 0.25.
	 */
	public float tickScale = 1.0F;

	// Options Default Values //
	public static String showClock = "yes";
	/**
	 * Options hold "yes" or "no" and are compared case-insensitively; the pixel offsets are
	 * clamped to the screen when B3M_GuiIngame draws.
	 */
	public static String showDay = "yes";
	public static String showTimeLabel = "no";
	public static int horizontalPixel = 4;
	public static int verticalPixel = 4;

	/**
	 * Registered below for the ru_RU locale.
	 */
	public static String timeRU = "\u0412\u0440\u0435\u043c\u044f";
	public static String dayRU = "\u0414\u0435\u043d\u044c";

	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {
		if (!hasInit) {
			hasInit = true;
			// init config
			if (event.getSide() == Side.CLIENT) {
				mc = FMLClientHandler.instance().getClient();
				mcDataDir = mc.E;
				File optionsFilePath = new File(mcDataDir + "/config/");
				if (!optionsFilePath.exists()) {
					optionsFilePath.mkdir();
				}
				optionsFile = new File(mcDataDir, "config/B3M.cfg");
			} else if (event.getSide() == Side.SERVER) {
				mcServer = FMLCommonHandler.instance().getMinecraftServerInstance();
				// The dedicated server uses the working directory as its data root.
				mcDataDir = new File(System.getProperty("user.dir"));
				File optionsFilePath = new File(mcDataDir + "/config/");
				if (!optionsFilePath.exists()) {
					optionsFilePath.mkdir();
				}
				optionsFile = new File(mcDataDir, "config/B3M.cfg");
			}
			// Runs after optionsFile is set for either side.
			loadOptions();
		}
		// The plain keys give the default text, and the ru_RU entries override it for that locale.
		LanguageRegistry.instance().addStringLocalization("text.B3M.time", "Time");
		LanguageRegistry.instance().addStringLocalization("text.B3M.day", "Day");
		LanguageRegistry.instance().addStringLocalization("text.B3M.time", "ru_RU", timeRU);
		LanguageRegistry.instance().addStringLocalization("text.B3M.day", "ru_RU", dayRU);
	}

	@Mod.ServerStarting
	public void serverStarting(FMLServerStartingEvent event) {
		event.registerServerCommand(new CommandGetTime()); // Register the
															// /gettime command
		event.registerServerCommand(new CommandSetTimeScale()); // Register the
																// /timescale
																// command
	}

	@Mod.Init
	public void init(FMLInitializationEvent event) {
		// Does nothing on the server; on the client it registers TickHandler and replaces the
		// in-game GUI.
		proxy.init();
		MinecraftForge.EVENT_BUS.register(new WorldEvents());
	}

	@SideOnly(Side.CLIENT)
	public void onTickInGame() {
		// The payload is mc.g.k, which PacketHandler.handleSyncRequest compares with the sender's
		// k before it replies with the scale.
		if (!sentSyncRequest && mc.g != null) {
			PacketDispatcher.sendPacketToServer(PacketHandler.createSyncPacket(mc.g.k));
			sentSyncRequest = true;
		}

	}

	// parse options
	private void loadOptions() {
		// Any I/O failure is printed, and the defaults stay in effect.
		try {
			// With no file, the defaults are written out and nothing is read.
			if (!optionsFile.exists()) {
				saveOptions();
				return;
			}
			BufferedReader reader = new BufferedReader(new FileReader(optionsFile));
			String line;

			while ((line = reader.readLine()) != null) {
				try {
					// Lines have the form "key: value"; lines starting with '#', blank lines and
					// unknown keys are ignored. Only the first ':'-separated part of the value is
					// used, so "timerScale: 4:x" yields "4".
					if (!line.startsWith("#") && line.length() != 0 && line.contains(":")) {
						String key = line.substring(0, line.indexOf(":")).trim();
						String[] value = line.substring(line.indexOf(":") + 1).trim().split(":");

						for (int i = 0; i < value.length; i++) {
							value[i] = value[i].trim();
						}

						if (key.equals("showClock")) {
							showClock = parseOption(value[0], showClock);
							continue;
						}

						if (key.equals("showDay")) {
							showDay = parseOption(value[0], showDay);
							continue;

						}

						if (key.equals("showTimeLabel")) {
							showTimeLabel = parseOption(value[0], showTimeLabel);
							continue;
						}

						// Clamped to -20..72. For example, 100 becomes 72 and tickScale 72; -30
						// becomes -20 and tickScale 0.05; 0 falls through to tickScale 0.
						if (key.equals("timerScale")) {
							timerScaleDefault = Integer.parseInt(value[0]);
							if (timerScaleDefault > 72) {
								timerScaleDefault = 72;
								tickScale = 72;
							} else if (timerScaleDefault < 0) {
								if (timerScaleDefault < -20) {
									timerScaleDefault = -20;
								}
								tickScale = 1F / -timerScaleDefault;
							} else {
								tickScale = timerScaleDefault;
							}
							timerScale = timerScaleDefault;
							continue;
						}

						if (key.equals("horizontalPixel")) {
							// A non-numeric value throws NumberFormatException, which the per-line
							// catch turns into a skipped line.
							horizontalPixel = Integer.parseInt(value[0]);
							continue;
						}

						if (key.equals("verticalPixel")) {
							verticalPixel = Integer.parseInt(value[0]);
							continue;
						}
					}
				} catch (Exception exception) {
					// A bad line doesn't stop the lines after it from loading.
					System.out.println("B3M: Skipping bad option: " + line);
					exception.printStackTrace();
				}
			}

			reader.close();
			// Rewrites the file in normal form, with the clamped timerScale and, on the client,
			// the display options; comments and unknown keys are dropped.
			saveOptions();
		} catch (Exception exception) {
			System.out.println("B3M: Failed to load options");
			exception.printStackTrace();
		}
	}

	// write active settings to the config file
	private void saveOptions() {
		try {
			// The effective side decides the content: a server file holds only timerScale.
			Side side = FMLCommonHandler.instance().getEffectiveSide();
			OutputStreamWriter streamwriter = new OutputStreamWriter(new FileOutputStream(optionsFile), "UTF-8");
			streamwriter.write("# \u0412\u0440\u0430\u0449\u0435\u043d\u0438\u0435 \u0417\u0435\u043c\u043b\u0438 \u041c\u0430\u0439\u043d\u043a\u0440\u0430\u0444\u0442\u0441\u043a\u0430\u044f 1.5.1\n");
			// The header and timestamp lines start with '#', so loadOptions skips them.
			streamwriter.write("# " + new SimpleDateFormat("EEE dd MMM yyyy HH:mm:ss z").format(new Date()) + "\n");
			// Saves timerScaleDefault, so a scale set with /timescale is not persisted.
			streamwriter.write("\ntimerScale: " + timerScaleDefault + "\n");
			if (side == Side.CLIENT) {
				streamwriter.write("\nshowClock: " + showClock);
				streamwriter.write("\nshowDay: " + showDay);
				streamwriter.write("\nshowTimeLabel: " + showTimeLabel);
				streamwriter.write("\nhorizontalPixel: " + horizontalPixel);
				streamwriter.write("\nverticalPixel: " + verticalPixel + "\n");
			}
			streamwriter.close();
		} catch (Exception exception) {
			System.out.println("B3M: Failed to save options");
			exception.printStackTrace();
		}
	}

	/**
	 * Accepts "yes"/"no" in any case and returns it lowercased. Anything else keeps the current
	 * value.
	 */
	private static String parseOption(String value, String current) {
		if (!value.equalsIgnoreCase("yes") && !value.equalsIgnoreCase("no")) {
			return current;
		} else {
			return value.toLowerCase();
		}
	}

	// set time scale (/timescale command)
	public void setScale(int scale) {
		// No clamping happens here; CommandSetTimeScale and handleSync keep the value within
		// -20..72. worldData must be non-null before this is called.
		timerScale = scale;
		if (scale < 0) {
			tickScale = 1F / -scale;
		} else {
			tickScale = scale;
		}
		worldData.c();
	}

	public long tickS(iz world, long worldTimeS) {
		// Returns the next server world time. Above 1 it adds 1 only when the L().f() counter is a
		// multiple of tickScale; for example, scale 4 advances on every 4th tick. At 0 it freezes.
		// Negative adds round(1/tickScale), which is |scale| per tick. At 1 it adds 1.
		if (timerScale > 1) {
			// timerScale > 1 makes tickScale at least 2, so the modulo never divides by zero.
			if (world.L().f() % (long) tickScale == 0) {
				return worldTimeS + 1;
			} else {
				return worldTimeS;
			}
		} else if (timerScale == 0) {
			return worldTimeS;
		} else if (timerScale < 0) {
			// Scale -4 gives tickScale 0.25, and round(1/0.25) adds 4 per tick.
			return worldTimeS + Math.round(1F / tickScale);
		}
		return worldTimeS + 1;
	}

	@SideOnly(Side.CLIENT)
	public long tickC(bdt world, long worldTimeC) {
		if (timerScale > 1) {
			if (world.G() % (long) tickScale == 0) {
				return worldTimeC + 1;
			} else {
				return worldTimeC;
			}
		} else if (timerScale == 0) {
			return worldTimeC;
		} else if (timerScale < 0) {
			return worldTimeC + Math.round(1F / tickScale);
		}
		return worldTimeC + 1;
	}
}
