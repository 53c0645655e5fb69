package com.evnero.chgame.core.mvc;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.evnero.chgame.core.ad.CHADListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Base game: holds the one running instance, the logical screen size, the texture cache and the
 * platform's ad listener. Subclasses set themselves up in init().
 */
public abstract class CHGame extends Game {
	private static CHGame instance;

	/**
	 * Logical size for screen stages; set it before a screen builds its stage, because an existing
	 * stage keeps its size.
	 */
	public int gameWidth = 480;
	public int gameHeight = 800;
	private CHADListener adListener;
	private final Map<String, Texture> textures = new HashMap<String, Texture>();

	public CHGame() {
		// The last constructed game becomes the instance every static lookup returns.
		instance = this;
	}

	public CHGame(CHADListener adListener) {
		this();
		this.adListener = adListener;
	}

	public static CHGame getInstance() {
		return instance;
	}

	public abstract void init();

	/**
	 * Called before the game quits through exit().
	 */
	public void savaDataBeforeExit() {
	}

	@Override
	public void create() {
		init();
	}

	public void setCatchBackKey(boolean catchBackKey) {
		Gdx.input.setCatchKey(Input.Keys.BACK, catchBackKey);
	}

	public void setGameWidthAndHeight(int width, int height) {
		gameWidth = width;
		gameHeight = height;
	}

	/**
	 * Textures are loaded once per path and kept until the game is disposed.
	 */
	public Texture getTexture(String path) {
		Texture texture = textures.get(path);
		if (texture == null) {
			// Paths are internal assets; a missing file fails here, on first use.
			texture = new Texture(Gdx.files.internal(path));
			textures.put(path, texture);
		}
		return texture;
	}

	public Image getImage(String path) {
		return new Image(getTexture(path));
	}

	public void showSpotADs() {
		if (adListener != null) {
			adListener.showSpotAds();
		}
	}

	public void showBannerADs() {
		if (adListener != null) {
			adListener.showBannerAds();
		}
	}

	public void exit() {
		// Saving runs before the exit is requested.
		savaDataBeforeExit();
		Gdx.app.exit();
	}

	@Override
	public void dispose() {
		super.dispose();
		// super hides the current screen first, so its stage is gone before the textures it drew
		// are freed.
		for (Texture texture : textures.values()) {
			texture.dispose();
		}
		textures.clear();
	}
}
