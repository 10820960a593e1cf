// Stand-in for the game's OpenGL renderer: keeps the current scale, which the font renderer stand-in applies.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;

public class GL11 {
	public static double scale = 1;
	private static final Deque<Double> stack = new ArrayDeque<Double>();

	public static void glPushMatrix() {
		stack.push(scale);
	}

	public static void glPopMatrix() {
		scale = stack.pop();
	}

	public static void glScaled(double x, double y, double z) {
		scale *= x;
	}

	public static void glScalef(float x, float y, float z) {
		scale *= x;
	}
}
