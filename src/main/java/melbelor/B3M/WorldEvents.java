/*
 * On the first world load only, fetches or creates that world's WorldData, stores it in
 * B3M_Core.instance.worldData and calls its c method.
 */
package melbelor.B3M;

import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.world.WorldEvent;

public class WorldEvents {

    private B3M_Core instance = B3M_Core.instance;

    @ForgeSubscribe
    public void onWorldLoad(final WorldEvent.Load event) {

        if (instance.worldData == null) {
            instance.worldData = WorldData.get(event.world);
            instance.worldData.c();
        }

    }

}
