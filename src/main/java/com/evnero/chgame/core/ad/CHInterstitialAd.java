package com.evnero.chgame.core.ad;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Random;

/**
 * Picks the interstitial provider for each spot ad by the weights in a config such as
 * {"waps":50,"dyd":50}. A missing weight counts as 0; with no weight at all (or an unreadable
 * config) DYD is chosen.
 */
public class CHInterstitialAd {
	public enum InterstitialAdType {
		WAPS, DYD
	}

	private final Random random = new Random();
	private int wapsWeight;
	private int dydWeight;

	public CHInterstitialAd(String adConfigJson) {
		try {
			JsonValue weights = new JsonReader().parse(adConfigJson);
			// Negative weights count as 0, so a bad entry cannot lower the total.
			wapsWeight = Math.max(0, weights.getInt("waps", 0));
			dydWeight = Math.max(0, weights.getInt("dyd", 0));
		} catch (RuntimeException e) {
			wapsWeight = 0;
			dydWeight = 0;
		}
	}

	public InterstitialAdType getInterstitalAdType() {
		int total = wapsWeight + dydWeight;
		if (total == 0) {
			return InterstitialAdType.DYD;
		}
		// With {"waps":30,"dyd":70}, draws 0..29 give WAPS and 30..99 DYD, so WAPS comes 30% of
		// the time.
		return random.nextInt(total) < wapsWeight ? InterstitialAdType.WAPS : InterstitialAdType.DYD;
	}
}
