// Stand-in for the game's client player.
package unnamed;

public class bdw extends sq {
	public final Connection a;

	public bdw(int id, String name, Connection connection) {
		super(id, name);
		a = connection;
		connection.client = this;
	}

	/** Shows a chat line. */
	public void b(String text) {
		System.out.println("[chat] " + text);
	}
}
