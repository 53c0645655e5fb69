/*
 * Starts the game in init by catching the back key, loading the English i18n bundle, fixing a
 * 480x800 size, registering the x.ttf font and opening FirstScreen. Pausing and exiting both save
 * DataCenter.
 */
package com.valmetro.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;
import com.evnero.chgame.core.mvc.CHGame;
import com.valmetro.game.data.DataCenter;
import com.valmetro.game.screen.FirstScreen;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class XueBaGame extends CHGame {
	private I18NBundle bundle;
	/**
	 * Static and filled only in init, so getTtfs returns null until init has run.
	 */
	static Map<String, FileHandle> ttfs;
	private GameListener gameListener;

	public XueBaGame() {
		super();
	}

	public XueBaGame(GameListener gameLisenter) {
		super(gameLisenter);
		this.gameListener = gameLisenter;
	}

	@Override
	public void init() {
		setCatchBackKey(true);
		FileHandle i18FileHandle = Gdx.files.internal("i18n/xueba");
		Locale locale = new Locale("en");
		bundle = I18NBundle.createBundle(i18FileHandle, locale);
		setGameWidthAndHeight(480, 800);
		ttfs = new HashMap<String, FileHandle>();
		ttfs.put("x.ttf", Gdx.files.internal("ui/x.ttf"));
		setScreen(new FirstScreen());
	}

	public GameListener getGameListener() {
		return gameListener;
	}

	public static Map<String, FileHandle> getTtfs() {
		return ttfs;
	}

	public I18NBundle getI18Bundle() {
		return bundle;
	}

	@Override
	public void savaDataBeforeExit() {
		DataCenter.getInstance().save();
	}

	/**
	 * Saves on every pause, so progress is kept when the app goes to the background.
	 */
	@Override
	public void pause() {
		super.pause();
		savaDataBeforeExit();
	}
	
	public static void printTextureStatus(int i){
	}

}
