// Stand-in for the game's command sender.
package unnamed;

public interface ab {
	/** Shows a message to the sender. */
	void a(String message);

	/** Whether the sender may use a command of this permission level. */
	boolean a(int level, String command);

	/** Formats a message for the sender. */
	default String a(String message, Object... args) {
		return String.format(message, args);
	}
}
