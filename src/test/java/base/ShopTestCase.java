package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import activity.LoginActivity;
import activity.MianActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ListView;

import com.jam.activity.aijiabusiness.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shop.ShopServer;

/** Runs each test against a fresh shop API stand-in, and drives the app's screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {

    protected ShopServer shop;

    @Before
    public void startShop() throws Exception {
        shop = ShopServer.start("stubs/shop/shop.txt");
    }

    /** Stops the stand-in, after checking that the app's API requests went over https with no password in their address. */
    @After
    public void stopShop() {
        if (shop != null) {
            for (String request : shop.requests) {
                assertTrue(request, request.startsWith("https:") && !request.contains("password="));
            }
            shop.stop();
            shop = null;
        }
    }

    /** Runs the main looper until the condition holds, as answers arrive from the network. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Waits while the main looper runs, for answers that must not come. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected static void type(Activity activity, int textInputLayout, String text) {
        ((TextInputLayout) activity.findViewById(textInputLayout)).getEditText().setText(text);
    }

    /** Signs in on the sign-in screen and returns the intent it starts. */
    protected static Intent signIn(String userName, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.textInput_number, userName);
        type(login, R.id.textInput_password, password);
        login.findViewById(R.id.tb_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Signs in as the seller of store 2 and opens the main screen with its order list loaded. */
    protected static MianActivity openMain() throws InterruptedException {
        Intent intent = signIn("zhangsan", "123456");
        assertEquals(MianActivity.class.getName(), intent.getComponent().getClassName());
        MianActivity main = Robolectric.buildActivity(MianActivity.class, intent).setup().get();
        waitFor(() -> orders(main).getAdapter() != null);
        return main;
    }

    protected static ListView orders(Activity main) {
        return (ListView) main.findViewById(R.id.rv_order);
    }

    /** The order list's row at that position, laid out as the list shows it. */
    protected static View row(Activity main, int position) {
        ListView list = orders(main);
        return list.getAdapter().getView(position, null, list);
    }
}
