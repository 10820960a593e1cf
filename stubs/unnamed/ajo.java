// Stand-in for the game's saved world data.
package unnamed;

public abstract class ajo {
	boolean dirty;

	public ajo(String id) {
	}

	public abstract void a(bs tag);

	public abstract void b(bs tag);

	/** Marks the data dirty, so the next save writes it. */
	public void c() {
		dirty = true;
	}
}
