// Stand-in for the game's settings.
package unnamed;

public class Settings {
	public boolean ab; // F3 debug screen shown
	public int al; // GUI scale, 0 = auto
}
