package com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.evnero.chgame.core.helper.FontHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Label on a TrueType font. Plain setText builds a font with just the new text's glyphs; the
 * two-argument form draws with a font the caller built and owns.
 */
public class TTFLabel extends Label {

	public TTFLabel(CharSequence text, TTFLabelStyle style) {
		super(text, style);
	}

	@Override
	public void setText(CharSequence newText) {
		TTFLabelStyle style = (TTFLabelStyle) getStyle();
		// Without a font file, as on the built-in bitmap font, or on null text, the current font
		// is kept.
		if (style == null || style.getFontFileHandle() == null || newText == null) {
			super.setText(newText);
			return;
		}
		// Builds a new font holding just the glyphs of the new text.
		setText(newText.toString(),
				FontHelper.createFont(style.getFontFileHandle(), newText.toString(), style.getFontSize()));
	}

	public void setText(String text, BitmapFont font) {
		// A fresh style makes the new font take effect; file, size, colour and background carry
		// over.
		setStyle(new TTFLabelStyle((TTFLabelStyle) getStyle(), font));
		super.setText(text);
	}

	/**
	 * Size of the current text in the current font.
	 */
	public GlyphLayout getTextBounds() {
		// Measured now; later text or font changes are not reflected.
		return new GlyphLayout(getStyle().font, getText());
	}
}
