/*
 * Checks sign-in and sign-out. A good sign-in stores the login flag, store id and credentials,
 * then opens the main screen. A wrong password, a blank password and an unreachable shop each stay
 * on the login screen. Signing out clears the flag, opens login, finishes the main screen and
 * leaves no alarm scheduled.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v7.widget.Toolbar;

import base.ShopTestCase;

import com.jam.activity.aijiabusiness.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ShopTestCase {

    @Test
    public void signInSavesTheAccountAndOpensMain() throws Exception {
        assertEquals(MianActivity.class.getName(), signIn("zhangsan", "123456").getComponent().getClassName());

        // FlashActivityTest relies on these saved username and password entries for its repeat
        // sign-in.
        assertEquals("login_logged", prefs("sp_login_stute").getString("login_stute", ""));
        assertEquals("2", prefs("sp_user").getString("store_id", ""));
        assertEquals("zhangsan", prefs("sp_user").getString("username", ""));
        assertEquals("123456", prefs("sp_user").getString("password", ""));
    }

    @Test
    public void refusedBlankAndUnreachable() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.textInput_number, "zhangsan");
        type(login, R.id.textInput_password, "wrong");
        login.findViewById(R.id.tb_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A refused password shows the retry message from the string resources.
        assertEquals(text(R.string.login_error_try_agin), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A single space counts as blank: after settling no toast has appeared.
        type(login, R.id.textInput_password, " ");
        login.findViewById(R.id.tb_login).performClick();
        settle();
        assertNull(ShadowToast.getLatestToast());

        // With the shop stopped, even the right password ends in the network error text, and no
        // screen is opened.
        stopShop();
        type(login, R.id.textInput_password, "123456");
        login.findViewById(R.id.tb_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text(R.string.http_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signOutClearsTheLoginStateAndOpensLogin() throws Exception {
        MianActivity main = openMain();
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_exit, 0);

        assertEquals("", prefs("sp_login_stute").getString("login_stute", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Sign-out must leave AlarmManager with no scheduled alarm, so a repeating alarm such as
        // one from PollingUtils must not outlive it.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
