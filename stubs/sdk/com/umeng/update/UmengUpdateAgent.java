// Stand-in for the Umeng update SDK (com.umeng.update), which is not served by any registry.
// There is no update server, so a check never finds an update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
