// Stand-in for the game's world info: total ticks and time of day.
package unnamed;

public class ajv {
	private long total, time;

	public ajv(long total, long time) {
		this.total = total;
		this.time = time;
	}

	public long f() {
		return total;
	}

	public long g() {
		return time;
	}

	public void b(long total) {
		this.total = total;
	}

	public void c(long time) {
		this.time = time;
	}
}
