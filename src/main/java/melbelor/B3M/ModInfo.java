/*
 * Constants referenced by the @Mod annotation on B3M_Core.
 */
package melbelor.B3M;

public class ModInfo {
	public static final String modId = "B3M";
	public static final String modName = "Вращение Земли Майнкрафтская";
	public static final String modVersion = "1.5.1";
}
