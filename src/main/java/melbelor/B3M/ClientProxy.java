package melbelor.B3M;

import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.common.MinecraftForge;

// ### Client part
public class ClientProxy extends CommonProxy {

	@Override
	public void init() {
		// Uses B3M_Core.mc, which is set in preInit, so this relies on preInit running before
		// init.
		TickRegistry.registerTickHandler(new TickHandler(), Side.CLIENT); 
		MinecraftForge.EVENT_BUS.register(new B3M_GuiIngame(B3M_Core.mc));
	}

	@Override
	public void registerRenderers() {

	}
}
