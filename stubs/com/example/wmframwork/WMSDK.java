// Stand-in for the publisher's SDK (sign-in, billing and data services): no server is reached. It signs in
// only the account that a test sets, answers every payment unpaid unless a test sets it paid, and keeps the
// last order and role report so that a test can read what the game sent.
package com.example.wmframwork;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.example.wmframwork.bean.WMLogTypeData;
import com.example.wmframwork.bean.WMProductData;
import com.example.wmframwork.bean.WMUserData;
import com.example.wmframwork.lintener.WMLoginCallbackListener;
import com.example.wmframwork.lintener.WMSDKCallBacker;

public class WMSDK {

    private static final String TAG = "WMSDK";
    private static final WMSDK INSTANCE = new WMSDK();

    private Activity activity;
    private WMUserData account;
    private boolean paid;
    private WMProductData lastProduct;
    private WMLogTypeData lastLogData;

    public static WMSDK getInstance() {
        return INSTANCE;
    }

    public void wmActivationGame(Activity gameActivity, boolean flag) {
        activity = gameActivity;
    }

    public void initApp(WMSDKCallBacker callBacker) {
        callBacker.finish(1, "packageName=" + activity.getPackageName());
    }

    public void login(Activity gameActivity, WMLoginCallbackListener listener) {
        switchAccount(listener);
    }

    public void switchAccount(WMLoginCallbackListener listener) {
        if (account == null) {
            listener.loginError("no account");
        } else {
            listener.loginSuccess(account);
        }
    }

    public void logout(Activity gameActivity, WMLoginCallbackListener listener) {
        account = null;
        listener.loginCancess("logout");
    }

    public void exit(Activity gameActivity, WMLoginCallbackListener listener) {
        listener.exitGame("exit");
    }

    public void pay(WMProductData productData) {
        lastProduct = productData;
        Log.d(TAG, "pay " + productData.productId + " x" + productData.productCunt + " order " + productData.orderId);
        if (paid) {
            productData.payListener.paySuccess();
        } else {
            productData.payListener.payCancel("unpaid");
        }
    }

    public void submitLogData(WMLogTypeData logData) {
        lastLogData = logData;
        Log.d(TAG, "submitLogData " + logData);
    }

    /** For tests: the account that login and switchAccount sign in; null for none. */
    public void setAccount(WMUserData user) {
        account = user;
    }

    /** For tests: whether payments succeed. */
    public void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public WMProductData getLastProduct() {
        return lastProduct;
    }

    public WMLogTypeData getLastLogData() {
        return lastLogData;
    }

    public void onCreate(Bundle savedInstanceState, Activity gameActivity) {
    }

    public void onStart(Activity gameActivity) {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop(Activity gameActivity) {
    }

    public void onDestroy(Activity gameActivity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
