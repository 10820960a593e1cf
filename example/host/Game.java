// The example's game, loaded through the relauncher's class loader. It plays FML's loader (the mod's
// instance, proxy, events and packet handler) and the game: a world, a player in single player, and
// a loop that reads typed lines (see the README).
package host;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.EnumSet;

import melbelor.B3M.B3M_Core;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import org.lwjgl.opengl.GL11;

import unnamed.Connection;
import unnamed.ab;
import unnamed.ajv;
import unnamed.axs;
import unnamed.axu;
import unnamed.bdt;
import unnamed.bdw;
import unnamed.bp;
import unnamed.iz;
import unnamed.jc;

/**
 * Main loads and runs this class through its transforming class loader, so the mod and game
 * classes it uses pass through the coremod's transformers; it then acts as both the mod loader and
 * the game in one process.
 */
public class Game {
	public static void main(String[] args) throws Exception {
		// A first argument of client picks the client, with args[1] as its data folder; any other
		// first word gives a dedicated server in the working directory, and no arguments at all
		// throws.
		boolean client = args[0].equals("client");
		Side side = client ? Side.CLIENT : Side.SERVER;
		File dir = client ? new File(args[1]) : new File(System.getProperty("user.dir"));
		File worldDir = new File(dir, "world");
		worldDir.mkdirs();
		final iz world = new iz(worldDir, 20130501L);
		FMLCommonHandler.instance().side = side;
		Minecraft mc = client ? new Minecraft(dir) : null;
		FMLClientHandler.instance().client = mc;
		// Only the dedicated server exists this early; the client's integrated server is built
		// after Init, below.
		MinecraftServer server = client ? null : new MinecraftServer(true, world);

		Class<?> modClass = B3M_Core.class;
		Object mod = modClass.newInstance();
		// Only public fields are seen, and both kinds are set with a null target, so they must be
		// static. A @SidedProxy field gets a new instance of the class named for this run's side.
		for (Field field : modClass.getFields()) {
			if (field.isAnnotationPresent(Mod.Instance.class)) {
				field.set(null, mod);
			}
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy != null) {
				field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).newInstance());
			}
		}
		// PreInit runs, then Init, each given its event; both come before the packet handler is
		// read from @NetworkMod and, on the client, before any server exists.
		call(mod, Mod.PreInit.class, new FMLPreInitializationEvent(side));
		call(mod, Mod.Init.class, new FMLInitializationEvent());
		PacketDispatcher.handler = modClass.getAnnotation(NetworkMod.class).packetHandler().newInstance();

		if (client) {
			// This is printed before the folder's time is updated at exit, so it shows the last
			// save, or the folder's creation on a first run.
			System.out.println("[worlds] " + new axu(null).a("World", worldDir.lastModified()));
			// Setting mc.server as well lets Minecraft.D() return the integrated server.
			server = mc.server = new MinecraftServer(false, world);
		}
		// Commands the mod registers here go into this server's command map.
		call(mod, Mod.ServerStarting.class, new FMLServerStartingEvent(server));
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		jc player = null;
		if (client) {
			// Both halves of the player share one Connection and entity id 1. The server half
			// joins players and is listed in ops under the name am() gives.
			Connection connection = new Connection();
			player = new jc(1, "Player", connection);
			server.players.add(player);
			server.ops.add(player.am());
			mc.g = new bdw(player.k, player.am(), connection);
			mc.e = new bdt(new ajv(world.G(), world.H()));
		}
		final MinecraftServer running = server;
		// Commands typed on the client run as the player; on a dedicated server they run as the
		// server console.
		final ab sender = client ? player : server;

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		// The loop ends at end of input or at a line reading quit, and the world is then saved.
		for (String line; (line = in.readLine()) != null && !line.equals("quit");) {
			final String typed = line;
			if (line.startsWith("/")) {
				// The effective side is SERVER only while the command runs, and it reverts
				// afterwards, even if the command throws.
				FMLCommonHandler.instance().runAs(Side.SERVER, () -> running.a(sender, typed));
			} else if (line.startsWith("tab /")) {
				// substring(4) drops "tab " but keeps the slash, so "tab /gettime l" completes
				// "/gettime l".
				System.out.println(server.b(sender, line.substring(4)));
			} else if (line.startsWith("tick ")) {
				// Each of the N ticks runs world.b() as SERVER, then on a client ticks the client
				// world and calls every client tick handler's start and end. An N that is not a
				// number throws and ends the run.
				for (int i = Integer.parseInt(line.substring(5)); i > 0; i--) {
					FMLCommonHandler.instance().runAs(Side.SERVER, () -> world.b());
					if (client) {
						mc.e.b();
						for (ITickHandler handler : TickRegistry.client) {
							handler.tickStart(EnumSet.of(TickType.CLIENT));
							handler.tickEnd(EnumSet.of(TickType.CLIENT));
						}
					}
				}
			} else if (line.equals("hud") && client) {
				GL11.scale = new axs(mc.z, mc.c, mc.d).e(); // the GUI's own scale, as the game sets it up
				mc.v.a(0F, mc.s != null, 0, 0);
			} else if (line.equals("f3") && client) {
				mc.z.ab = !mc.z.ab;
			} else if (line.startsWith("lang ")) {
				bp.a().language = line.substring(5);
			} else {
				System.out.println("Unknown line: " + line);
			}
		}
		// Saving and then touching the folder makes the next run's world list show this session's
		// time.
		world.save();
		worldDir.setLastModified(System.currentTimeMillis());
	}

	/**
	 * Invokes every public method that carries the annotation, in getMethods order, which Java
	 * leaves unspecified; each such method must take exactly this event.
	 */
	private static void call(Object mod, Class<? extends Annotation> annotation, Object event) throws Exception {
		for (Method method : mod.getClass().getMethods()) {
			if (method.isAnnotationPresent(annotation)) {
				method.invoke(mod, event);
			}
		}
	}
}
