package com.evnero.chgame.core.helper;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds bitmap fonts from a TrueType file holding only the glyphs of the given text, so large
 * CJK fonts stay small in memory. The caller owns and disposes the font.
 */
public class FontHelper {
	/**
	 * One generator per font path, kept for the life of the process and shared by every call.
	 */
	private static final Map<String, FreeTypeFontGenerator> generators = new HashMap<String, FreeTypeFontGenerator>();

	public static BitmapFont createFont(FileHandle fontFile, String text, int fontSize) {
		FreeTypeFontGenerator generator = generators.get(fontFile.path());
		if (generator == null) {
			generator = new FreeTypeFontGenerator(fontFile);
			generators.put(fontFile.path(), generator);
		}
		StringBuilder chars = new StringBuilder();
		// Duplicates are dropped and order follows first appearance: "abba" gives "ab".
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (chars.indexOf(String.valueOf(c)) < 0) {
				chars.append(c);
			}
		}
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = fontSize;
		parameter.characters = chars.toString();
		// Every call builds a new font, even for text seen before, so each result needs its own
		// dispose.
		return generator.generateFont(parameter);
	}
}
