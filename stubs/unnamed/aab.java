// Stand-in for the game's world: its info, and saved data kept in its folder.
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class aab {
	public final ajv x;
	private final File dir; // null for a client world
	private final Map<String, ajo> data = new HashMap<String, ajo>();

	public aab(File dir, ajv info) {
		this.dir = dir;
		x = info;
	}

	public ajv L() {
		return x;
	}

	public long G() {
		return x.f();
	}

	public long H() {
		return x.g();
	}

	public void b(long time) {
		x.c(time);
	}

	/** The world's tick. */
	public void b() {
	}

	/** The saved data under id, read from the world's folder on first use. */
	public ajo a(Class type, String id) {
		ajo d = data.get(id);
		if (d == null && dir != null && file(id).exists()) {
			try (InputStream in = new FileInputStream(file(id))) {
				d = (ajo) type.getConstructor(String.class).newInstance(id);
				bs tag = new bs();
				tag.p.load(in);
				d.a(tag);
				data.put(id, d);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return d;
	}

	public void a(String id, ajo d) {
		data.put(id, d);
	}

	/** Writes the dirty saved data. */
	public void save() throws IOException {
		for (Map.Entry<String, ajo> e : data.entrySet()) {
			if (dir != null && e.getValue().dirty) {
				bs tag = new bs();
				e.getValue().b(tag);
				file(e.getKey()).getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file(e.getKey()))) {
					tag.p.store(out, null);
				}
				e.getValue().dirty = false;
			}
		}
	}

	private File file(String id) {
		return new File(dir, "data/" + id + ".dat");
	}
}
