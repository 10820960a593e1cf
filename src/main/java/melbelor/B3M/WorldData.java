/*
 * Holds per-world data stored under the key "B3M" for the timer scale kept on B3M_Core.instance.
 * get returns the instance already stored on the world, or creates and registers one. a reads and
 * clamps the TimerScale entry and derives tickScale from it, and b writes timerScale back.
 */
package melbelor.B3M;

import unnamed.aab;
import unnamed.ajo;
import unnamed.bs;

public class WorldData
extends ajo {

    private static final String id = "B3M";

    public WorldData() {

        super(id);

    }

    public WorldData(final String identifier) {

        super(identifier);

    }

    public static WorldData get(final aab world) {

        WorldData data = (WorldData) world.a(WorldData.class, id);

        if (data == null) {

            data = new WorldData();
            world.a(id, data);

        }

        return data;

    }

    public void a(final bs nbtCompound) {

        int timerScale = nbtCompound.e("TimerScale");

        if (timerScale > 72) {
            timerScale = 72;
            B3M_Core.instance.tickScale = 72;
        }
        else if (timerScale < 0) {

            if (timerScale < -20) {
                timerScale = -20;
            }

            // A negative value becomes a fraction: -4 gives a tickScale of 1/4 = 0.25, and the
            // clamp above holds it at no less than 1/20.
            B3M_Core.instance.tickScale = 1F / -timerScale;

        }
        else {
            B3M_Core.instance.tickScale = timerScale;
        }

        B3M_Core.instance.timerScale = timerScale;

    }

    public void b(final bs nbtCompound) {

        nbtCompound.a("TimerScale", B3M_Core.instance.timerScale);

    }

}
