package com.valmetro.game.xueba.android;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
