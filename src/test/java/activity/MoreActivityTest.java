/*
 * Tests drive MoreActivity under Robolectric against the local shop server that ShopTestCase
 * starts for each test. The first test checks the version label, the intents that the grade and
 * welcome entries start, the toast from clearing, and that the top-left button finishes the
 * screen. The second test gets each answer of the update check in turn: it first gets the current
 * version, then a newer version set with shop.setVersion, then a network error after stopShop.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import base.ShopTestCase;

import com.jam.activity.aijiabusiness.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreActivityTest extends ShopTestCase {

    @Test
    public void showsTheVersionAndOpensMarketSplashAndCleans() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("蜗宅生活 V1.0", ((TextView) more.findViewById(R.id.versionsid)).getText().toString());

        more.findViewById(R.id.grade).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // activity started by the welcome click.
        assertEquals("market://details?id=com.jam.activity.aijiabusiness", shadowOf(more).getNextStartedActivity().getDataString());
        more.findViewById(R.id.welcome).performClick();
        assertEquals(FlashActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.clear).performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        more.findViewById(R.id.tb_topLeft).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void updateAnswersLatestNewerOrUnreachable() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();

        update(more);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // The version record the server answers with is changed to 2.0, so the same click now
        // starts a view of the download address instead of showing a toast.
        shop.setVersion("2.0");
        more.findViewById(R.id.update).performClick();
        // The answer arrives asynchronously, so the looper is run until a start is queued; peek
        // leaves it in the queue for the next line to take.
        waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        Intent download = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://shop.example/download/seller-2.0.apk", download.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // stopShop checks the recorded requests, stops the server and sets shop to null, so the
        // next request fails and the later @After call does nothing.
        stopShop();
        update(more);
        assertEquals(more.getString(R.string.http_error), ShadowToast.getTextOfLatestToast());
    }

    private static void update(MoreActivity more) throws InterruptedException {
        // Clearing old toasts makes the wait below end only on the toast from this click.
        ShadowToast.reset();
        more.findViewById(R.id.update).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Every answer, whether it succeeds or fails, must leave the latest dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
