/*
 * Server proxy whose hooks are empty; ClientProxy overrides init.
 */
package melbelor.B3M;

// ### Common part
public class CommonProxy {

	public void init() {

	}

	public void registerRenderers() {

	}
}
