// Stand-in for FML's pre-init event.
package cpw.mods.fml.common.event;

import cpw.mods.fml.relauncher.Side;

public class FMLPreInitializationEvent {
	private final Side side;

	/**
	 * Carries only the side, unlike FML's, which also gives config paths.
	 */
	public FMLPreInitializationEvent(Side side) {
		this.side = side;
	}

	public Side getSide() {
		return side;
	}
}
