// Stand-in for FML's @NetworkMod: the mod's channels and packet handler.
package cpw.mods.fml.common.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkMod {
	boolean clientSideRequired();

	boolean serverSideRequired();

	String[] channels();

	Class<? extends IPacketHandler> packetHandler();
}
