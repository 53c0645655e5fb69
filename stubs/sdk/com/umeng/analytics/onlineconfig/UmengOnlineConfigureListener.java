// Stand-in for the Umeng analytics SDK, which is not served by any registry.
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

/**
 * Told when online parameters arrive; data maps each parameter name to its value.
 */
public interface UmengOnlineConfigureListener {

	void onDataReceived(JSONObject data);
}
