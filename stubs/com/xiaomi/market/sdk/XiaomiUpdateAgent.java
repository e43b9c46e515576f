// Stand-in for the Xiaomi market update agent: no market here, so no update is ever found and nothing is shown.
package com.xiaomi.market.sdk;

import android.content.Context;

public class XiaomiUpdateAgent {

	/**
	 * Does nothing here; the real agent asks the market for a newer version and may offer it.
	 */
	public static void update(Context context) {
	}
}
