// Device stand-in (test classpath only): EGL10's constants build an EGLContextImpl, whose platform
// version starts native GL code. This one holds nothing.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		// Null here, whereas Android's returns the context's GL.
		return null;
	}
}
