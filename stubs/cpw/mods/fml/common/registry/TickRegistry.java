// Stand-in for FML's tick registry: the game calls the client handlers each client tick.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

public class TickRegistry {
	public static final List<ITickHandler> client = new ArrayList<ITickHandler>();

	public static void registerTickHandler(ITickHandler handler, Side side) {
		if (side == Side.CLIENT) {
			client.add(handler);
		}
	}
}
