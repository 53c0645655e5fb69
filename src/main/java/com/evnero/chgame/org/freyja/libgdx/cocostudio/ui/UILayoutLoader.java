/*
 * Walks the layout's widget tree depth first, building one actor per JSON node and adding a
 * Panel's children in file order, so later siblings draw above earlier ones. Images come from the
 * game's shared texture cache, labels get fonts holding only their own text, and every check box
 * this loader builds shares one default bitmap font. Name, position, size, visibility and
 * touchability are applied to every widget after its class-specific build.
 */
package com.evnero.chgame.org.freyja.libgdx.cocostudio.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evnero.chgame.core.helper.FontHelper;
import com.evnero.chgame.core.mvc.CHGame;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.LabelAtlas;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabel;
import com.evnero.chgame.org.freyja.libgdx.cocostudio.ui.widget.TTFLabelStyle;

import java.util.Map;

/**
 * Builds a scene2d group from a CocoStudio-style JSON layout:
 * {"widgetTree": {"classname": "Panel", "children": [...]}}. Every widget has a classname
 * (Panel, ImageView, Label, LabelAtlas or CheckBox), a name, and x/y as its lower-left corner in
 * its parent; "visible" and "touchable" default to true. An ImageView with a "text" shows that
 * word centred on its image. Labels and number labels never take touches.
 */
public class UILayoutLoader {
	private final Map<String, FileHandle> ttfs;
	/**
	 * Set by load() and read while the tree is built: labels look for font files beside it, and
	 * the unknown-class error names it.
	 */
	private FileHandle layoutFile;
	private BitmapFont checkBoxFont;

	public UILayoutLoader(Map<String, FileHandle> ttfs) {
		this.ttfs = ttfs;
	}

	public Group load(FileHandle layoutFile) {
		this.layoutFile = layoutFile;
		JsonValue root = new JsonReader().parse(layoutFile).get("widgetTree");
		return (Group) createWidget(root);
	}

	private Actor createWidget(JsonValue options) {
		String classname = options.getString("classname");
		Actor actor;
		if ("Panel".equals(classname)) {
			Group group = new Group();
			if (options.has("backGroundImage")) {
				Image background = new Image(texture(options.getString("backGroundImage")));
				// The background takes the panel's own width and height, so both keys must be
				// present whenever backGroundImage is.
				background.setSize(options.getFloat("width"), options.getFloat("height"));
				group.addActor(background);
			}
			JsonValue children = options.get("children");
			// A Panel without children has a null children node; the child and next links are
			// walked directly.
			for (JsonValue child = children == null ? null : children.child; child != null; child = child.next) {
				group.addActor(createWidget(child));
			}
			actor = group;
		} else if ("ImageView".equals(classname)) {
			actor = options.has("text") ? new TitledImage(texture(options.getString("fileName")), createLabel(options))
					: new Image(texture(options.getString("fileName")));
		} else if ("Label".equals(classname)) {
			actor = createLabel(options);
		} else if ("LabelAtlas".equals(classname)) {
			Texture strip = texture(options.getString("charMapFile"));
			int itemWidth = options.getInt("itemWidth");
			// The strip holds as many cells as whole itemWidth columns fit in its width, numbered
			// up from the start character: a 140-pixel strip with itemWidth 14 and start '0' gives
			// ten cells mapped to "0123456789". A partial column at the end is dropped by the
			// integer division.
			char start = options.getString("startCharMap").charAt(0);
			StringBuilder chars = new StringBuilder();
			for (int i = 0; i < strip.getWidth() / itemWidth; i++) {
				chars.append((char) (start + i));
			}
			actor = new LabelAtlas(new TextureRegion(strip), itemWidth, options.getInt("itemHeight"),
					chars.toString(), options.getString("stringValue", ""));
			actor.setTouchable(Touchable.disabled);
		} else if ("CheckBox".equals(classname)) {
			if (checkBoxFont == null) {
				// Built once per loader and reused by every check box; the box text is empty, so
				// this font only fills the style.
				checkBoxFont = new BitmapFont();
			}
			CheckBoxStyle style = new CheckBoxStyle(
					new TextureRegionDrawable(new TextureRegion(texture(options.getString("backGroundBox")))),
					new TextureRegionDrawable(new TextureRegion(texture(options.getString("frontCross")))),
					checkBoxFont, Color.WHITE);
			CheckBox checkBox = new CheckBox("", style);
			checkBox.setChecked(options.getBoolean("selectedState", false));
			actor = checkBox;
		} else {
			throw new IllegalArgumentException("Unknown widget class " + classname + " in " + layoutFile);
		}
		actor.setName(options.getString("name", null));
		actor.setPosition(options.getFloat("x", 0), options.getFloat("y", 0));
		// When width is present height must be too; otherwise the actor keeps the size its class
		// gave it, such as an Image's texture size or a LabelAtlas's text width.
		if (options.has("width")) {
			actor.setSize(options.getFloat("width"), options.getFloat("height"));
		}
		actor.setVisible(options.getBoolean("visible", true));
		// Touchability is only ever turned off here, so labels and number labels disabled above
		// stay disabled even when touchable is true.
		if (!options.getBoolean("touchable", true)) {
			actor.setTouchable(Touchable.disabled);
		}
		return actor;
	}

	/**
	 * The font file is looked up by fontName in the given TrueType map first, then beside the
	 * layout file.
	 */
	private TTFLabel createLabel(JsonValue options) {
		String fontName = options.getString("fontName");
		// With a null map every font is read from beside the layout file.
		FileHandle fontFile = ttfs != null && ttfs.containsKey(fontName) ? ttfs.get(fontName)
				: layoutFile.sibling(fontName);
		int fontSize = options.getInt("fontSize", 20);
		String text = options.getString("text", "");
		// The font holds only the glyphs of the starting text; TTFLabel.setText builds a new one
		// from the file and size kept in the style. The colour is a hex string, white when absent,
		// and the size defaults to 20.
		TTFLabelStyle style = new TTFLabelStyle(FontHelper.createFont(fontFile, text, fontSize),
				Color.valueOf(options.getString("color", "ffffff")), fontFile, fontSize);
		TTFLabel label = new TTFLabel(text, style);
		label.setTouchable(Touchable.disabled);
		return label;
	}

	/**
	 * An image with a word drawn centred over it, moving, fading and hiding with it.
	 */
	private static class TitledImage extends Image {
		private final Label title;

		TitledImage(Texture texture, Label title) {
			super(texture);
			this.title = title;
			title.setAlignment(Align.center);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			// Bounds are copied from the image on every draw, so the title follows the image after
			// it moves or resizes; its alpha is also multiplied by the image's own alpha.
			title.setBounds(getX(), getY(), getWidth(), getHeight());
			title.draw(batch, parentAlpha * getColor().a);
		}
	}

	private Texture texture(String path) {
		return CHGame.getInstance().getTexture(path);
	}
}
