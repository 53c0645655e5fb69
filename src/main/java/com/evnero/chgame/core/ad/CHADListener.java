package com.evnero.chgame.core.ad;

/**
 * Ad calls the game makes to its platform.
 */
public interface CHADListener {

	public boolean isOpenAD();

	/**
	 * CHGame forwards to these only when it was given a listener.
	 */
	public void showBannerAds();

	public void closeBannerAds();

	public void showSpotAds();

	public void closeSpotAds();

	public void showQuitPopAd();
}
