/*
 * Covers where the splash screen leads. Without a saved login it opens the login screen after
 * about two seconds. With one, it signs in again and opens the main screen, or the login screen if
 * the sign-in is refused or the shop can't be reached. ShopTestCase supplies the preference, shop
 * and waiting helpers.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import base.ShopTestCase;

import info.UserInfo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FlashActivityTest extends ShopTestCase {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensLoginAfterTwoSecondsWhenNotSignedIn() throws Exception {
        // The launcher class is read from the launch intent the app declares, so the test follows
        // whichever activity is its entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jam.activity.aijiabusiness");
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Nothing has started at 1900 ms, but something has by 2100 ms, which places the delay
        // between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInBeforeSignsInAgainAndOpensMain() throws Exception {
        // A stored login flag plus the right credentials lead to a fresh sign-in, not to trusting
        // the flag alone.
        saveAccount("lisi", "abcdef");

        Intent next = splashNext();

        assertEquals(MianActivity.class.getName(), next.getComponent().getClassName());
        // The account travels as a serialized UserInfo in the "info" extra, and its store id and
        // region are also written to "sp_user".
        assertEquals("3", ((UserInfo) next.getSerializableExtra("info")).getStore_id());
        assertEquals("3", prefs("sp_user").getString("store_id", ""));
        assertEquals("江苏 南京 玄武区", prefs("sp_user").getString("region_name", ""));
    }

    @Test
    public void refusedOrUnreachableSignInOpensLogin() throws Exception {
        // A changed password, and then an unreachable shop with the right password, both end on
        // the login screen.
        saveAccount("lisi", "changed");
        assertEquals(LoginActivity.class.getName(), splashNext().getComponent().getClassName());

        stopShop();
        saveAccount("lisi", "abcdef");
        assertEquals(LoginActivity.class.getName(), splashNext().getComponent().getClassName());
    }

    private static void saveAccount(String userName, String password) {
        // commit() writes at once, so the values are stored before the splash screen reads them.
        prefs("sp_login_stute").edit().putString("login_stute", "login_logged").commit();
        prefs("sp_user").edit().putString("username", userName).putString("password", password).commit();
    }

    private static Intent splashNext() throws InterruptedException {
        FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // The sign-in result arrives later, so this polls until an activity start is recorded
        // instead of idling for a fixed time.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }
}
