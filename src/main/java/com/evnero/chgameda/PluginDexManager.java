package com.evnero.chgameda;

import android.content.Context;

/**
 * Loads plug-in classes for PluginLoader through the application's class loader. unload() drops
 * the loader, so the next getInstance starts afresh.
 */
public class PluginDexManager {
	private static PluginDexManager instance;
	private ClassLoader classLoader;

	private PluginDexManager(Context context) {
		classLoader = context.getClassLoader();
	}

	public static PluginDexManager getInstance(Context context) {
		// The first caller's context fixes the loader; later contexts are ignored until unload.
		if (instance == null) {
			instance = new PluginDexManager(context);
		}
		return instance;
	}

	public Class<?> loadClass(String className) throws ClassNotFoundException {
		return classLoader.loadClass(className);
	}

	public void unload() {
		// Held references cannot load after this; fetch a new instance.
		classLoader = null;
		instance = null;
	}
}
