// Stand-in for the game's player.
package unnamed;

import cpw.mods.fml.common.network.Player;

public abstract class sq implements Player {
	public final int k; // entity id
	private final String name;

	protected sq(int id, String name) {
		k = id;
		this.name = name;
	}

	public String am() {
		return name;
	}
}
