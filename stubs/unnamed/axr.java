// Stand-in for the game's screen.
package unnamed;

public class axr {
}
