/*
 * Declares two callbacks, showShare and showFanKui, for the host to implement.
 */
package com.valmetro.game;

public interface SocialListenter {

	public void showShare();
	
	public void showFanKui();
}
