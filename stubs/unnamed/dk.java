// Stand-in for the game's custom payload packet.
package unnamed;

public class dk extends ei {
	public String a; // channel
	public int b; // length
	public byte[] c; // data
}
