/*
 * Keeps one shared loader that loads a plugin class by name through the dex manager and builds it
 * with its public no-argument constructor, then lets callers run its methods by name and parameter
 * types through reflection. Calling load with a different name first unloads the manager, and any
 * failure in loading or calling is swallowed, so callers only ever see a null result.
 */
package com.evnero.chgameda.assets;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 插件加载器<br>
 * 加载后使用invoke方法调用指定方法并返回结果
 * 
 */

public final class PluginLoader {

	private static PluginLoader instance;

	private com.evnero.chgameda.PluginDexManager loader;

	private String pluginName;

	private Class pluginClass;

	private Object pluginObject;

	/**
	 * Every call reloads the class and makes a new object, even when the name matches the one
	 * already held.
	 */
	public static PluginLoader load(Context context, String pluginName) {

		// 如果实例未创建，则创建实例
		// 如果已经创建则判断是否已经加载该插件
		// 如果没有加载则先卸载，然后再次加载该插件
		if (instance == null) {
			instance = new PluginLoader();
		} else if (!instance.pluginName.equals(pluginName)) {
			instance.loader.unload();
		}

		// 初始化实例
		instance.loader = com.evnero.chgameda.PluginDexManager.getInstance(context);
		instance.pluginName = pluginName;

		// On failure the error is printed and no plugin is held, so later invokes return null.
		try {
			instance.pluginClass = instance.loader.loadClass(pluginName);
			instance.pluginObject = instance.pluginClass.getConstructor()
					.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			instance.pluginClass = null;
			instance.pluginObject = null;
		}
		return instance;
	}

	/**
	 * Wraps one argument and its type in one-element arrays; parameterType must match the declared
	 * parameter type exactly, e.g. int.class rather than Integer.class for a primitive.
	 */
	public final Object invoke(String methodName, Object param,
			Class parameterType) {
		return invokeMethod(methodName, new Object[] { param },
				new Class[] { parameterType });
	}

	public final Object invokeMethod(String methodName, Object[] params,
			Class[] parameterTypes) {
		Object returnObject = null;
		try {

			// getDeclaredMethod only finds methods declared on the plugin class itself, not
			// inherited ones; if loading failed, pluginClass is null and the exception lands in
			// the catch below.
			Method m = pluginClass
					.getDeclaredMethod(methodName, parameterTypes);
			// Lets private and package-private plugin methods be called as well; a void method
			// also yields null.
			m.setAccessible(true);
			returnObject = m.invoke(pluginObject, params);
		} catch (Exception e) {
		}
		return returnObject;
	}
}
