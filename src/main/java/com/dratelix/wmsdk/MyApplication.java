/*
 * Runs the WMSDK application setup first, then initialises the GtIm login library with the
 * application context.
 */
package com.dratelix.wmsdk;

import com.example.wmframwork.WMSDKApplication;
import com.ruiwen.im.sdk.lib.GtImLoginInit;

public class MyApplication extends WMSDKApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        GtImLoginInit.initApplicationOnCreate(this.getApplicationContext() , "YOUR_APP_ID");
    }

}
