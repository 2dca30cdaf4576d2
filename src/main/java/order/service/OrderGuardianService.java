/*
 * Runs as a started service with no work and no binding; its only effect comes on destruction,
 * when it broadcasts its own ACTION so that a receiver can start it again.
 */
package order.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

/**
 * 订单守护服务
 */
public class OrderGuardianService extends Service {

    public static final String ACTION="com.order.guardian.service";
    @Override
    public void onCreate() {

        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Returns what the base Service returns, its sticky mode, so the system may recreate the
        // service after killing it.
        return super.onStartCommand(intent, Service.START_FLAG_RETRY, startId);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);

        Intent intent = new Intent();
        // MyBroadCast sends any value other than OrderService.ACTION to OrderGuardianService, so
        // this broadcast restarts the guardian.
        intent.putExtra("action",ACTION);
        intent.setAction("com.hzcx.order.broad");
        sendBroadcast(intent);

        Log.i("xxx", "---------------------------GuOrderService-down------------------------------------");
        super.onDestroy();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class MyBroadCastRecycler extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
