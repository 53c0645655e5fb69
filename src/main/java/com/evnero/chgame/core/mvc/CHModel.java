/*
 * Holds the screen it belongs to; the link is fixed at construction.
 */
package com.evnero.chgame.core.mvc;

/**
 * Data behind one screen.
 */
public class CHModel {
	private final CHScreen screen;

	public CHModel(CHScreen screen) {
		this.screen = screen;
	}

	public CHScreen getScreen() {
		return screen;
	}
}
