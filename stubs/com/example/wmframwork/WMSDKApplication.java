// Stand-in for the publisher SDK's application class.
package com.example.wmframwork;

import android.app.Application;

public class WMSDKApplication extends Application {
}
