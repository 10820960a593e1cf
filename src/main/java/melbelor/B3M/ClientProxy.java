package melbelor.B3M;

import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

// ### Client part
public class ClientProxy extends CommonProxy {

	@Override
	public void init() {
		// Uses B3M_Core.mc, which is set in preInit, so this relies on preInit running before
		// init.
		TickRegistry.registerTickHandler(new TickHandler(), Side.CLIENT); 
		B3M_Core.mc.v = new B3M_GuiIngame(B3M_Core.mc); // the clock becomes the game's in-game GUI
	}

	@Override
	public void registerRenderers() {

	}
}
