// Stand-in for the game's packet.
package unnamed;

public class ei {
}
