// Device stand-in (test classpath only): a Robolectric shadow of android.opengl.GLES20, the GPU.
// Calls not listed here do nothing. Shaders compile and programs link, object names are handed
// out in turn, and the driver calls itself OpenGL ES 2.0.
package com.valmetro.game.device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20 {
	private static int nextName = 1;

	@Implementation
	protected static int glCreateShader(int type) {
		return nextName++;
	}

	@Implementation
	protected static int glCreateProgram() {
		return nextName++;
	}

	@Implementation
	protected static void glGenTextures(int n, IntBuffer names) {
		generate(n, names);
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer names) {
		generate(n, names);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, IntBuffer names) {
		generate(n, names);
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, IntBuffer names) {
		generate(n, names);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// Every shader compiles here and other queries read 0. Real GLES20 reports the driver's
		// status.
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return "OpenGL ES 2.0";
	}

	private static void generate(int n, IntBuffer names) {
		for (int i = 0; i < n; i++) {
			names.put(names.position() + i, nextName++);
		}
	}
}
