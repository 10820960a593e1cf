// Stand-in for the game's world-select screen.
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class axu extends axr {
	private final DateFormat a = new SimpleDateFormat();

	public axu(axr parent) {
	}

	/** A world's line in the list, with its last-played date. */
	public String a(String name, long lastPlayed) {
		return name + " (" + a.format(new Date(lastPlayed)) + ")";
	}
}
