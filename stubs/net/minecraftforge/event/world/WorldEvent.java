// Stand-in for Forge's world events.
package net.minecraftforge.event.world;

import unnamed.aab;

/**
 * This stub does not extend Event, unlike Forge's WorldEvent.
 */
public class WorldEvent {
	public final aab world;

	public WorldEvent(aab world) {
		this.world = world;
	}

	public static class Load extends WorldEvent {
		public Load(aab world) {
			super(world);
		}
	}
}
