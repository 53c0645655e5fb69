package com.evnero.chgame.core.ad;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Which release channels show ads, from a JSON object of channel names to 1 (ads on) or 0 (ads
 * off), e.g. {"baidu":1,"xiaomi":0}. A channel not listed, an empty or unreadable config all
 * mean no ads.
 */
public class CHADChannel {
	private JsonValue channels;

	public CHADChannel(String config) {
		try {
			// Any parse failure leaves channels null, so openAD returns false for every channel.
			channels = new JsonReader().parse(config);
		} catch (RuntimeException e) {
			channels = null;
		}
	}

	public boolean openAD(String channelName) {
		// Only exactly 1 turns ads on; isObject rejects a top-level array or number.
		return channels != null && channels.isObject() && channels.getInt(channelName, 0) == 1;
	}
}
