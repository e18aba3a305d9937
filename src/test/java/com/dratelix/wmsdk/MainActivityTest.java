/*
 * Drives MainActivity under Robolectric the way the host and the Unity scripts do, and checks what
 * reaches the GameObject and the publisher SDK stub. Each test launches the activity, sets the
 * stub's state through WMSDK.getInstance() (account, paid flag), calls an SDK entry point with a
 * pipe-separated string built by fields, then reads results two ways. One is the messages the
 * UnityPlayer stub logged under its tag, read through sent; the other is the last order or role
 * report the WMSDK stub kept. fromGameThread repeats calls off the main thread, and exitStatusOf
 * observes calls that end in System.exit.
 */
package com.dratelix.wmsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.WindowManager;

import com.example.wmframwork.WMSDK;
import com.example.wmframwork.bean.WMLogTypeData;
import com.example.wmframwork.bean.WMProductData;
import com.example.wmframwork.bean.WMUserData;
import com.ruiwen.im.sdk.lib.GtImLoginInit;
import com.unity3d.player.UnityPlayer;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Launches MainActivity as the host does and calls it as the Unity scripts do. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The message expected for the account that signIn sets: uid, token, code and isAdult in that
     * order.
     */
    private static final String USER_INFO = "user=u1&data=t1&code=c1&isAdult=true";

    private static MainActivity launch() {
        // setup() takes the activity through create, start and resume, so anything sent during
        // start-up, such as InitBack, is already logged when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** What the GameObject SDKBack received through the given method, in order. */
    private static List<String> sent(String method) {
        // Matches the stub's "gameObject.methodName: message" format; for example
        // "SDKBack.LoginBack: Failed" yields "Failed". The log covers the whole test, so later
        // calls add to earlier messages rather than replacing them.
        String prefix = "SDKBack." + method + ": ";
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    private static void signIn() {
        WMUserData user = new WMUserData();
        user.uid = "u1";
        user.token = "t1";
        user.code = "c1";
        user.isAdult = true;
        WMSDK.getInstance().setAccount(user);
    }

    /**
     * The count includes first: fields("f0", 14) gives "f0|f1|...|f13", and fields("5", 13) gives
     * "5|f1|...|f12".
     */
    private static String fields(String first, int count) {
        StringBuilder param = new StringBuilder(first);
        for (int i = 1; i < count; i++) {
            param.append("|f").append(i);
        }
        return param.toString();
    }

    /** Makes the calls on another thread, as the game does, then runs what they posted to the UI thread. */
    private static void fromGameThread(Runnable calls) {
        Thread game = new Thread(calls);
        game.start();
        try {
            // Joining ensures every call has run and posted its work before the main looper is
            // drained below.
            game.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs the work the calls posted to the main looper, so its messages and reports exist
        // before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns System.exit into a SecurityException, for the one call that it runs; returns the exit status. */
    private static int exitStatusOf(Runnable call) {
        // An array so the anonymous manager can write the status; it stays -1 if System.exit is
        // never called.
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Left empty so every other permission check passes, including the one made when the
            // manager is removed in the finally block; only exit is refused.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing unwinds out of System.exit, so the test JVM keeps running; the catch
                // below swallows it.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            call.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }

    @Test
    public void startInitialisesBothSdksAndSendsInitBack() {
        MainActivity activity = launch();

        assertTrue(activity.getApplication() instanceof MyApplication);
        // The application is expected to have started the IM stub with this id, which the stub
        // records.
        assertEquals("YOUR_APP_ID", GtImLoginInit.getAppId());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        Resources resources = activity.getResources();
        // The expected notchHeight is the framework's status bar height, alongside isNotch=0 and
        // the package name that the stub's initApp reports.
        int statusBarHeight = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBarHeight > 0);
        assertEquals(List.of("packageName=com.dratelix.wmsdk&isNotch=0&notchHeight=" + statusBarHeight),
                sent("InitBack"));
    }

    @Test
    public void loginSendsTheAccountOrFailed() {
        MainActivity activity = launch();
        signIn();
        activity.SDKLogin();
        // With no account, the stub's switchAccount calls loginError, which the test expects to
        // arrive as "Failed".
        WMSDK.getInstance().setAccount(null);
        activity.SDKLogin();

        assertEquals(List.of(USER_INFO, "Failed"), sent("LoginBack"));
    }

    @Test
    public void rechargePassesEachFieldAndSendsTheResult() {
        MainActivity activity = launch();
        WMSDK.getInstance().setPaid(false);
        activity.SDKRecharge(fields("f0", 14));
        // Taken before the next call, because each pay replaces the stub's last order.
        WMProductData product = WMSDK.getInstance().getLastProduct();
        WMSDK.getInstance().setPaid(true);
        activity.SDKRecharge(fields("f0", 14));
        // One field short: the test expects this call to send nothing, so only two results are
        // listed.
        activity.SDKRecharge(fields("f0", 13));

        // Fields map to the order in their given sequence; for example the sixth ("f5") becomes
        // productCunt and the fourteenth ("f13") becomes extra.
        assertArrayEquals(new String[] {"f0", "f1", "f2", "f3", "f4", "f5", "f6", "f7", "f8", "f9", "f10", "f11",
                "f12", "f13"}, new String[] {product.serverId, product.serverName, product.roleId, product.roleName,
                product.roleLevel, product.productCunt, product.productId, product.productName, product.productDesc,
                product.productPrice, product.orderId, product.roleVip, product.guildName, product.extra});
        assertSame(activity, product.context);
        assertEquals(List.of("Failed", "Success"), sent("RechargeBack"));

        // The same two calls made off the main thread are expected to add exactly one "Success".
        fromGameThread(() -> {
            activity.SDKRecharge(fields("f0", 14));
            activity.SDKRecharge(fields("f0", 13));
        });
        assertEquals(List.of("Failed", "Success", "Success"), sent("RechargeBack"));
    }

    @Test
    public void changeAccountSendsTheAccount() {
        MainActivity activity = launch();
        signIn();
        activity.SDKChangeAccount();

        assertEquals(List.of(USER_INFO), sent("ChangeAccountBack"));
    }

    @Test
    public void userDataReportsEachFieldAndItsScene() {
        MainActivity activity = launch();
        // The leading "5" is read as the scene number; the other twelve fields map in order, with
        // the sixth field ("f6") becoming vip.
        activity.SDKUserData(fields("5", 13));
        WMLogTypeData log = WMSDK.getInstance().getLastLogData();

        assertEquals(5, log.sceneType);
        assertArrayEquals(new String[] {"f1", "f2", "f3", "f4", "f5", "f6", "f7", "f8", "f9", "f10", "f11", "f12"},
                new String[] {log.serverId, log.serverName, log.roleId, log.roleName, log.roleLevel, log.vip,
                        log.gold, log.power, log.roleCreateTime, log.roleEnterTime, log.roleLevelUpTime,
                        log.guildName});

        // Scene "12" is expected to submit a new report whose scene is 0.
        activity.SDKUserData(fields("12", 13));
        assertEquals(0, WMSDK.getInstance().getLastLogData().sceneType);
        assertNotSame(log, WMSDK.getInstance().getLastLogData());

        log = WMSDK.getInstance().getLastLogData();
        // Twelve fields, one short: no report is expected, so the last one stays the same object.
        activity.SDKUserData(fields("1", 12));
        assertSame(log, WMSDK.getInstance().getLastLogData());

        fromGameThread(() -> {
            activity.SDKUserData(fields("5", 13));
            activity.SDKUserData(fields("1", 12));
        });
        // Only the full-length call is expected to submit, so the last scene is 5.
        assertEquals(5, WMSDK.getInstance().getLastLogData().sceneType);
    }

    @Test
    public void userDataSceneElevenRestartsTheApp() {
        MainActivity activity = launch();
        WMLogTypeData before = WMSDK.getInstance().getLastLogData();

        // Scene "11" is expected to exit with status 0 without submitting a report.
        assertEquals(0, exitStatusOf(() -> activity.SDKUserData(fields("11", 13))));
        assertSame(before, WMSDK.getInstance().getLastLogData());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, MainActivity.class), restart.getComponent());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // The mask checks only these two flags, so any others on the restart intent are allowed.
        assertEquals(flags, restart.getFlags() & flags);
    }

    @Test
    public void logoutSendsLogout() {
        MainActivity activity = launch();
        signIn();
        // The stub's logout ends in loginCancess, which is expected to arrive as "Logout" on
        // ChangeAccountBack.
        activity.SDKLogout();

        assertEquals(List.of("Logout"), sent("ChangeAccountBack"));
    }

    @Test
    public void quitFinishesAndExits() {
        MainActivity activity = launch();

        // The stub's exit calls exitGame; the activity is expected to finish and then call
        // System.exit(0).
        assertEquals(0, exitStatusOf(activity::SDKQuitGame));
        assertTrue(activity.isFinishing());
    }
}
