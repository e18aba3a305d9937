/*
 * Bridges a Unity game to the WM SDK. Each non-empty IUnityCallSdk method posts a Runnable to the
 * UI thread that calls the matching WMSDK operation, and the listener callbacks reply through
 * UnityPlayer.UnitySendMessage to the "SDKBack" object under InitBack, LoginBack, RechargeBack or
 * ChangeAccountBack. onCreate sets the cutout mode, activates the game, requests app init and then
 * forwards onCreate; the init reply carries notch data from isNotchScreen and getNotchHeight.
 * Recharge and user-data requests arrive as pipe-separated strings whose fields are mapped by
 * position, and strings that are too short are logged and dropped. Every lifecycle and result
 * callback calls super first and then forwards the same arguments to WMSDK.
 */
package com.dratelix.wmsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.example.wmframwork.WMSDK;
import com.example.wmframwork.bean.WMLogTypeData;
import com.example.wmframwork.bean.WMProductData;
import com.example.wmframwork.bean.WMUserData;
import com.example.wmframwork.lintener.WMLoginCallbackListener;
import com.example.wmframwork.lintener.WMPayCallbackListener;
import com.example.wmframwork.lintener.WMSDKCallBacker;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity implements IUnityCallSdk
{
	/**
	 * Log tag for most messages; the two parameter-count errors log under their own tags instead.
	 */
	private String TAG = "--sdk--";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // Sets short-edges cutout mode before anything else, so the window may lay out into the
        // notch area whose insets getNotchHeight reads later.
        fullScreenUseStatus(this);
		Log.e(TAG, "全面屏占用刘海:");
		WMSDK.getInstance().wmActivationGame(this,true);
		//初始化应用信息==========
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// runOnUiThread runs the Runnable at once when it is called on the UI thread, as
				// it is here in onCreate, so initApp starts before WMSDK.onCreate is forwarded at
				// the end of this method.
				WMSDK.getInstance().initApp(new WMSDKCallBacker()
				{


					@Override
					public void finish(int state, String stateBack) {
						Log.d(TAG,"初始化App成功: " + stateBack);
						// The notch values are read when the callback fires. Before the decor view
						// is attached, getRootWindowInsets returns null and both values are 0.
						// Example: "...&isNotch=1&notchHeight=80".
						String info = stateBack + "&isNotch=" + isNotchScreen(getWindow()) + "&notchHeight=" +  getNotchHeight(getWindow());
						Log.e(TAG, "初始信息：" + info );
						// The state code is not checked, so every finish call is reported to
						// InitBack in the same way, with the notch flag (0 or 1) and the notch
						// height in pixels appended to the SDK's string.
						UnityPlayer.UnitySendMessage("SDKBack", "InitBack",info);
						Log.d(TAG,"Create初始化前: 埋点成功11111111111");
					}
				});
			}
		});
		Log.d(TAG,"Create初始化前: 埋点成功222222222");
		// Forwarded last, after activation and the init request.
		WMSDK.getInstance().onCreate(savedInstanceState,this);
	}

	@Override
	public void SDKInit() {

	}

	@Override
	public void SDKLogin() {
		// Replies go to LoginBack: "Logout" on cancel, "Failed" on error, or the user string on
		// success; exitGame sends nothing.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
				
		{
			
			public void run()
			{
				WMSDK.getInstance().login(UnityPlayer.currentActivity, new WMLoginCallbackListener()
						
				{
					@Override
					public void loginCancess(String stateBack) {
						Log.d(TAG,"登陆取消");
						UnityPlayer.UnitySendMessage("SDKBack", "LoginBack","Logout");
					}

					@Override
					public void loginError(String stateBack) {
						Log.d(TAG,"登陆失败");
						UnityPlayer.UnitySendMessage("SDKBack", "LoginBack", "Failed");
					}

					@Override
					public void loginSuccess(WMUserData user) {
						// Values are joined without escaping; for example uid 42, token abc, code
						// 7 and isAdult 1 give "user=42&data=abc&code=7&isAdult=1".
						String info = "user=" + user.uid + "&data=" + user.token + "&code=" + user.code + "&isAdult=" + user.isAdult;
						Log.d(TAG, "登陆成功: " + info);
						UnityPlayer.UnitySendMessage("SDKBack", "LoginBack", info);
					}

					@Override
					public void exitGame(String stateBack) {
					}
				});
				
			}
		});		
	}

	@Override
	public void SDKRecharge(final String param) {
        // The runnable reads its own call's param, so a later call made before it runs does not
        // replace the value.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
				
		{
			@Override
			public void run()
			{
                Log.d(TAG, "recharge : " + param);
                // split takes a regex, so the pipe is escaped; split also drops trailing empty
                // strings, so "a|b||" yields two pieces, and empty fields at the end count against
                // the 14-piece minimum.
                String[] sArray=param.split("\\|");

                // Indexes 0 to 13 are read below, hence the minimum of 14; a shorter string is
                // logged and dropped without any RechargeBack reply, and pieces past 13 are
                // ignored.
                if ( sArray.length < 14 ) {
                    Log.e("sdk_recharge_param_count_err:", "" + sArray.length );
                    return;
                }

                    // 参数整合
                    WMProductData params = new WMProductData(UnityPlayer.currentActivity,
                            sArray[0],sArray[1],sArray[2],sArray[3],
                            sArray[4],sArray[6],sArray[7],sArray[8],
                            sArray[9],sArray[10],sArray[13],new WMPayCallbackListener() {
                        // Cancel and error both send "Failed"; only paySuccess sends "Success".
                        @Override
                        public void payCancel(String stateBack) {
                            Log.d(TAG,"支付取消");
                            UnityPlayer.UnitySendMessage("SDKBack", "RechargeBack","Failed");
                        }

                        @Override
                        public void payError(int state, String stateBack) {
                            Log.e(TAG,"支付失败 : code:" + state + " |msg:" + stateBack);
                            UnityPlayer.UnitySendMessage("SDKBack", "RechargeBack", "Failed");
                        }

                        @Override
                        public void paySuccess() {
                            Log.d(TAG, "支付成功");
                            UnityPlayer.UnitySendMessage("SDKBack", "RechargeBack", "Success");
                        }
                    });

                    // Fields 5, 11 and 12 are not constructor arguments, so they are assigned
                    // here, after construction and before pay is called.
                    params.productCunt = sArray[5]; //商品数量
                    params.roleVip = sArray[11];    //用户VIP
                    params.guildName = sArray[12];  //公会名称

                // The listener given to the constructor is the only route back to Unity for this
                // order.
                WMSDK.getInstance().pay(params);



			}
		});
	}

	@Override
	public void SDKChangeAccount() {
		// Replies go to ChangeAccountBack with the same strings as login: "Logout" on cancel,
		// "Failed" on error, and a success string built exactly like the login one; exitGame sends
		// nothing.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
				
		{
			
			public void run()
			{
				WMSDK.getInstance().switchAccount(new WMLoginCallbackListener()
						
				{
					@Override
					public void loginCancess(String stateBack) {
						Log.d(TAG,"切换帐号 ");
						UnityPlayer.UnitySendMessage("SDKBack", "ChangeAccountBack","Logout");

					}

					@Override
					public void loginError(String stateBack) {
						UnityPlayer.UnitySendMessage("SDKBack", "ChangeAccountBack","Failed");

					}

					@Override
					public void loginSuccess(WMUserData user) {
						String info = "user=" + user.uid + "&data=" + user.token + "&code=" + user.code + "&isAdult=" + user.isAdult;
						Log.d(TAG, "切换账号成功: " + info);
						UnityPlayer.UnitySendMessage("SDKBack", "ChangeAccountBack",info);

					}

					@Override
					public void exitGame(String stateBack) {
						
						
						
					}
					
				});
				
				
			}
		});
	}

	@Override
	public void SDKUserData(final String param) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
				
		{
			@Override
			public void run()
			{
                Log.d(TAG, "userdata : " + param);
                String[] sArray = param.split("\\|");

                // Indexes 0 to 12 are read, hence the minimum of 13; as with recharge, trailing
                // empty fields vanish in split, and nothing is sent to Unity when the string is
                // dropped.
                if ( sArray.length< 13 ) {
                    Log.e("sdk_userdata_param_count_err:", "" + sArray.length );
                    return;
                }

				String scene = sArray[0];
				// sceneCode stays 0 for any first field other than the exact strings "1" to "11",
				// so " 1" or "01" give 0, and 0 is still submitted as the log type.
				int sceneCode = 0;
				if (scene.equals("1")){
                    sceneCode = 1;
				} else if (scene.equals("2")) {
                    sceneCode = 2;
                } else if (scene.equals("3")) {
				    sceneCode  = 3;
                } else if (scene.equals("4")) {
				    sceneCode = 4;
                } else if (scene.equals("5")) {
				    sceneCode = 5;
                } else if (scene.equals("6")) {
                    sceneCode = 6;
                } else if (scene.equals("7")) {
                    sceneCode = 7;
                } else if (scene.equals("8")) {
                    sceneCode = 8;
                } else if (scene.equals("9")) {
                    sceneCode = 9;
                }  else if (scene.equals("10")) {
                    sceneCode = 10;
                } else if (scene.equals("11")) {
                    sceneCode = 11;
                }
                Log.e(TAG,"本次日志上报类型: " + sceneCode);
                String serverId = sArray[1];
				String serverName = sArray[2];
				String roleId = sArray[3];
				String roleName = sArray[4];
				String roleLevel = sArray[5];
				String vip = sArray[6];
				String gold = sArray[7];
				String power = sArray[8];
				String roleCreateTime = sArray[9];
				String roleEnterTime = sArray[10];
				String roleLevelUpTime = sArray[11];
                String guildName = sArray[12];

                // Scene 11 submits no log: it relaunches the package's launch activity in a new,
                // cleared task and then ends the process.
                if ( sceneCode == 11 ) { // 热启动
                    PackageManager packageManager = getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());
                    ComponentName componentName = intent.getComponent();
                    intent = IntentCompat.makeRestartActivityTask(componentName);
                    startActivity(intent);
                    System.exit(0);
                    return ;
                }
                // The constructor takes the times as create, level-up, enter, unlike the array's
                // create, enter, level-up order; vip, power and guildName are not constructor
                // arguments and are set as fields afterwards.
                WMLogTypeData logData = new WMLogTypeData(serverId,serverName,roleId,roleName,roleLevel,gold,roleCreateTime,roleLevelUpTime,roleEnterTime,sceneCode);
                logData.power = power;
                logData.vip = vip;
                logData.guildName = guildName;
				// Nothing is sent back to Unity for user data.
				WMSDK.getInstance().submitLogData(logData);
			}
		});

	}

	@Override
	public void SDKLogout() {
		// Only the cancel callback reaches Unity, and it goes to ChangeAccountBack with "Logout";
		// the error, success and exitGame callbacks do nothing.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				WMSDK.getInstance().logout(UnityPlayer.currentActivity, new WMLoginCallbackListener() {

					@Override
					public void exitGame(String message) {

					}

					@Override
					public void loginCancess(String message) {
						Log.d(TAG,"登出帐号 ");
						UnityPlayer.UnitySendMessage("SDKBack", "ChangeAccountBack","Logout");
					}

					@Override
					public void loginError(String message) {

					}

					@Override
					public void loginSuccess(WMUserData userInfo) {

					}
				});
				
			}
		});
	}

	@Override
	public void SDKQuitGame() {
		// Unity gets no reply; only exitGame acts, while the cancel, error and success callbacks
		// are ignored.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()

		{

			public void run()
			{
				WMSDK.getInstance().exit(UnityPlayer.currentActivity, new WMLoginCallbackListener()

				{
					@Override
					public void loginCancess(String stateBack) {

					}

					@Override
					public void loginError(String stateBack) {

					}

					@Override
					public void loginSuccess(WMUserData user) {

					}

					@Override
					public void exitGame(String stateBack) {
						Log.d(TAG,"退出游戏！");
						// finish only requests the close, and System.exit then ends the process at
						// once, so onDestroy and its WMSDK forward may not run.
						MainActivity.this.finish();
						System.exit(0);


					}

				});
			}

		});
	}



@Override
public void onPointerCaptureChanged(boolean hasCapture) 
{ 

} 





	/**
	 * Besides forwarding onStart, it resumes mUnityPlayer and calls onWindowFocusChanged(true)
	 * itself, so focus is signalled on every start, not only when the window reports focus.
	 */
	@Override
	public void onStart() {
		super.onStart();
		WMSDK.getInstance().onStart(this);
		mUnityPlayer.resume();
		onWindowFocusChanged(true);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		WMSDK.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		WMSDK.getInstance().onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		WMSDK.getInstance().onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		WMSDK.getInstance().onStop(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		WMSDK.getInstance().onDestroy(this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WMSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		WMSDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		WMSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		WMSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

    // 结合 WMHD-SDK: WMSDK.getInstance().initApp 回调使用
    @TargetApi(Build.VERSION_CODES.P)
    public int isNotchScreen(Window window) {
        // The result is returned as 1 or 0, the form the init string carries. Below API 23 the
        // insets stay null, giving 0; on API 23 to 27 any non-null root insets count as a notch;
        // from API 28 a non-null cutout with non-null bounding rects is needed. Insets are also
        // null before the decor view is attached.
        boolean ret = false;
        WindowInsets windowInsets = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            windowInsets = window.getDecorView().getRootWindowInsets();
        }

        if (windowInsets != null) {
            DisplayCutout displayCutout = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                displayCutout = windowInsets.getDisplayCutout();
            }

            // && binds tighter than ||, so this reads SDK < P || (cutout != null && rects !=
            // null).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                    || displayCutout != null
                    && displayCutout.getBoundingRects() != null) {
                ret = true;
            } else {
                ret = false;
            }
        } else {
            ret = false;
        }

        return ret  ? 1 : 0;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimen by name; if it were absent the id would be 0, and
        // getDimensionPixelSize would throw Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);

        return height;
    }

    // 结合 WMHD-SDK: WMSDK.getInstance().initApp 回调使用
    @TargetApi(Build.VERSION_CODES.P)
    public int getNotchHeight(Window window) {
        // On API 28+ with no notch detected and FLAG_FULLSCREEN set on this activity's own window
        // (not the parameter), the status bar height is returned, e.g. 63 when that dimen is 63
        // px. Otherwise the result is the cutout's safe top inset, or 0; on API 23 to 27 the notch
        // test passes but the height stays 0.
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && isNotchScreen(window) == 0
                && (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            Log.e(TAG, "是全面屏");
            height = getStatusBarHeight(this);
        } else {
            WindowInsets windowInsets = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                windowInsets = window.getDecorView().getRootWindowInsets();
            }

            if (windowInsets != null) {
                DisplayCutout displayCutout = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    displayCutout = windowInsets.getDisplayCutout();
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                        || displayCutout != null
                        && displayCutout.getBoundingRects() != null) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // The safe top inset is the distance in pixels that content must keep from
                        // the top edge to clear the cutout, e.g. 80 for a notch 80 px tall.
                        height = displayCutout.getSafeInsetTop();
                    }
                } else {
                    height = 0;
                }
            } else {
                height = 0;
            }
        }

        return height;
    }


    /**
     * 异型屏：异型屏就是刘海屏
     * using status area 以填充铺满：自定义占用刘海处
     * short edges
     */
    @TargetApi(Build.VERSION_CODES.P)
    public void fullScreenUseStatus(Activity activity){

		    /*
		     * 适配刘海屏
		     */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // SHORT_EDGES lets the window extend into cutouts on the short edges in both
            // orientations; below API 28 the window is left unchanged.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // Changing lp alone does not update the window; the attributes take effect only when
            // written back with setAttributes.
            activity.getWindow().setAttributes(lp);
        }
    }
}
