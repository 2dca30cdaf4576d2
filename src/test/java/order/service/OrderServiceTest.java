/*
 * Tests the order reminder services under Robolectric. Signing in through openMain schedules an
 * alarm whose saved intent starts OrderService. A run of that service asks the shop server about
 * the stored store and posts one notification that opens MianActivity. After store_id in the
 * sp_user preferences is switched to 3, a second run adds no notification. The second test checks
 * that a time-tick broadcast starts OrderService, and that destroying OrderService or
 * OrderGuardianService starts that same service again.
 */
package order.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import activity.MianActivity;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import base.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

public class OrderServiceTest extends ShopTestCase {

    /**
     * This is the application of the current test, whose system services the shadows below
     * inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scheduledServiceRemindsOfSubmittedOrders() throws Exception {
        openMain();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm set during sign-in is read back, and its PendingIntent's saved intent is used
        // to start the service just as the alarm would.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent scheduled = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.hczx.wz.sj.order", scheduled.getAction());
        assertEquals(OrderService.class.getName(), scheduled.getComponent().getClassName());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The last startCommand argument is the start id, which is 1 here and 2 for the second
        // run.
        Robolectric.buildService(OrderService.class, scheduled).create().startCommand(0, 1);
        waitFor(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("店家，您有一个新订单待处理哦...", shadowOf(notification).getContentText());
        assertEquals(MianActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The service reads the store from sp_user, so this switch changes which store the next
        // run asks about.
        prefs("sp_user").edit().putString("store_id", "3").commit();
        Robolectric.buildService(OrderService.class, scheduled).create().startCommand(0, 2);
        // No answer is awaited here, so two settle calls, 2 × 25 × 20 ms or about one second, give
        // a late answer time to post before the count is checked.
        settle();
        settle();
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void timeTickAndStoppedServicesStartThemAgain() {
        ShadowApplication shadowApp = shadowOf(app);
        // getNextStartedService returns starts in order, so the first one is the guardian service,
        // started before the test body ran.
        assertEquals(OrderGuardianService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Idling the main looper delivers the broadcast to its receiver, which starts
        // OrderService.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        Robolectric.buildService(OrderService.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restarted = shadowApp.getNextStartedService();
        assertEquals(OrderService.class.getName(), restarted.getComponent().getClassName());
        // The restart intent carries OrderService.ACTION as well as the component.
        assertEquals(OrderService.ACTION, restarted.getAction());

        Robolectric.buildService(OrderGuardianService.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderGuardianService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }
}
