// Stand-in for the Baidu map SDK: start-up of the SDK (the stand-in needs nothing set up).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
