// Stand-in for FML's tick handler interface.
package cpw.mods.fml.common;

import java.util.EnumSet;

public interface ITickHandler {
	void tickStart(EnumSet type, Object... data);

	void tickEnd(EnumSet type, Object... data);

	EnumSet ticks();

	String getLabel();
}
