// Stand-in for Forge's event bus: posting an event calls the registered @ForgeSubscribe methods taking its type.
package net.minecraftforge.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private final List<Object[]> listeners = new ArrayList<Object[]>();

	public void register(Object target) {
		for (Method m : target.getClass().getMethods()) {
			if (m.isAnnotationPresent(ForgeSubscribe.class)) {
				listeners.add(new Object[] { target, m });
			}
		}
	}

	public void post(Object event) throws Exception {
		for (Object[] l : listeners) {
			Method m = (Method) l[1];
			if (m.getParameterTypes()[0].isInstance(event)) {
				m.invoke(l[0], event);
			}
		}
	}
}
