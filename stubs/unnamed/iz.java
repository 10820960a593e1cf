// Stand-in for the game's server world.
package unnamed;

import java.io.File;

public class iz extends aab {
	private final long seed;

	public iz(File dir, long seed) {
		super(dir, new ajv(0L, 0L));
		this.seed = seed;
	}

	public long F() {
		return seed;
	}

	/**
	 * Ticks the world: total ticks, then the time step, whose second ALOAD 0 B3M_Transformer looks
	 * for at node 155 (counting labels and line numbers). The game's tick does its other work
	 * (weather, spawning, chunks) before the time step: the reads below stand in for its length.
	 */
	@Override
	public void b() {
		super.b();
		G(); G(); G(); G(); G();
		G(); G(); G(); G(); G();
		G(); G(); G(); G(); G();
		G(); G(); G(); G(); G();
		G(); G(); G(); G(); G();
		G(); G(); G(); G(); G();
		G(); G(); G(); G(); G();
		G(); G(); G(); G(); G();
		x.b(x.f() + 1L);
		this.x.c(this.x.g() + 1L);
	}
}
