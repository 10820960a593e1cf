// Stand-in for the game's command error, shown to the sender.
package unnamed;

public class CommandError extends RuntimeException {
	public CommandError(String message) {
		super(message);
	}
}
