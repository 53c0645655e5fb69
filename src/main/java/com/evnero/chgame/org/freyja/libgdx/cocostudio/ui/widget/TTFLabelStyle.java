package com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/**
 * Label style that remembers the TrueType file and size its font was built from, so new text can
 * get a font of its own. The file is null for labels on the built-in bitmap font.
 */
public class TTFLabelStyle extends LabelStyle {
	private final FileHandle fontFileHandle;
	private final int fontSize;

	public TTFLabelStyle(BitmapFont font, Color color, FileHandle fontFileHandle, int fontSize) {
		super(font, color);
		this.fontFileHandle = fontFileHandle;
		this.fontSize = fontSize;
	}

	public TTFLabelStyle(TTFLabelStyle style, BitmapFont font) {
		// Copies colour, file, size and background; only the font changes.
		this(font, style.fontColor, style.fontFileHandle, style.fontSize);
		background = style.background;
	}

	public FileHandle getFontFileHandle() {
		return fontFileHandle;
	}

	public int getFontSize() {
		return fontSize;
	}
}
