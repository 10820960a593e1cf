// Stand-in for the game's client world.
package unnamed;

public class bdt extends aab {
	public bdt(ajv info) {
		super(null, info);
	}

	/**
	 * Ticks the world: total ticks, then the time step, whose second ALOAD 0 B3M_Transformer looks
	 * for at node 16 (counting labels and line numbers, so the first two steps share a line).
	 */
	@Override
	public void b() {
		super.b(); x.b(x.f() + 1L);
		this.b(this.H() + 1L);
	}
}
