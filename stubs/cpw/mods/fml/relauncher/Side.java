// Stand-in for FML's Side: which half of the game runs.
package cpw.mods.fml.relauncher;

public enum Side {
	CLIENT, SERVER
}
