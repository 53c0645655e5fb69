/*
 * Draws a string by mapping each character to a cell cut from one texture strip, one cell width
 * per character. The widget resizes itself to the text on every setText, so its width is always
 * the text length times the cell width.
 */
package com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

/**
 * Text drawn from a strip of equal-sized glyph cells. The i-th cell of the strip shows the i-th
 * character of chars; characters that have no cell are skipped.
 */
public class LabelAtlas extends Widget {
	private final TextureRegion[] cells;
	private final String chars;
	private final int itemWidth, itemHeight;
	private String text = "";

	public LabelAtlas(TextureRegion strip, int itemWidth, int itemHeight, String chars, String text) {
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.chars = chars;
		cells = new TextureRegion[chars.length()];
		for (int i = 0; i < cells.length; i++) {
			// Cells run left to right along the top of the strip: with itemWidth 14, cell 3 starts
			// at x = 42. The strip must be at least chars.length() cells wide.
			cells[i] = new TextureRegion(strip, i * itemWidth, 0, itemWidth, itemHeight);
		}
		setText(text);
	}

	public void setText(String text) {
		// Null becomes the empty string, which gives a zero width.
		this.text = text == null ? "" : text;
		setSize(getPrefWidth(), getPrefHeight());
		invalidateHierarchy();
	}

	public String getText() {
		return text;
	}

	@Override
	public float getPrefWidth() {
		return text.length() * itemWidth;
	}

	@Override
	public float getPrefHeight() {
		return itemHeight;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		for (int i = 0; i < text.length(); i++) {
			int cell = chars.indexOf(text.charAt(i));
			if (cell >= 0) {
				batch.draw(cells[cell], x, getY(), getOriginX(), getOriginY(), itemWidth, itemHeight,
						getScaleX(), getScaleY(), getRotation());
			}
			// The position advances even for skipped characters, so a character with no cell
			// leaves a gap one cell wide.
			x += itemWidth;
		}
	}
}
