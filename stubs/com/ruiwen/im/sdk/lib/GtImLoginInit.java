// Stand-in for the IM login SDK: it keeps what the application starts it with.
package com.ruiwen.im.sdk.lib;

import android.content.Context;

public class GtImLoginInit {

    private static Context context;
    private static String appId;

    public static void initApplicationOnCreate(Context applicationContext, String id) {
        context = applicationContext;
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
