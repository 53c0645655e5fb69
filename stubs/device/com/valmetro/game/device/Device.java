// Device stand-in (test classpath only): the screen of a libGDX AndroidApplication under
// Robolectric. The GL thread never gets a surface there, so this driver creates the 480x800
// surface and draws frames itself, with a GL10 that calls itself OpenGL ES 2.0. Taps and keys
// go to the game view as Android events and reach the game on the next frame.
package com.valmetro.game.device;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class Device {
	public static final int WIDTH = 480, HEIGHT = 800;
	/**
	 * Every GL10 call answers 0, false, null or "OpenGL ES 2.0". A real GL10 draws and reports its
	 * own values.
	 */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(Device.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				return type == String.class ? "OpenGL ES 2.0" : type == boolean.class ? Boolean.FALSE
						: type == int.class ? Integer.valueOf(0) : null;
			});

	private final AndroidGraphics graphics;

	public Device(AndroidApplication application) {
		graphics = (AndroidGraphics) application.getGraphics();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
		frame();
	}

	public void frame() {
		graphics.onDrawFrame(GL);
	}

	/**
	 * Draws frames as if the given time passed, a tenth of a second a frame.
	 */
	public void advance(float seconds) {
		try {
			Field lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			lastFrameTime.setAccessible(true);
			for (float left = seconds; left > 0; left -= 0.1f) {
				lastFrameTime.setLong(graphics, System.nanoTime() - (long) (Math.min(left, 0.1f) * 1e9));
				frame();
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Taps the point (x, y) of the 480x800 screen, y counted from the bottom as on the stage.
	 */
	public void tap(float x, float y) {
		View view = graphics.getView();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, HEIGHT - y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, HEIGHT - y, 0));
		frame();
	}

	public void tap(Actor actor) {
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(centre.x, centre.y);
	}

	public void key(int keyCode) {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	/**
	 * Runs a lifecycle call (such as the activity's pause) that waits for the GL thread, drawing
	 * frames on another thread until it returns.
	 */
	public void whileDrawing(Runnable lifecycleCall) {
		final boolean[] done = { false };
		Thread glThread = new Thread(() -> {
			while (!done[0]) {
				frame();
				SystemClock.sleep(5);
			}
		});
		glThread.start();
		try {
			lifecycleCall.run();
		} finally {
			done[0] = true;
		}
		try {
			glThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
