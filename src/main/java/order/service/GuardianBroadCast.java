/*
 * Restarts OrderService whenever a minute tick arrives and the service is absent from the system's
 * list of running services. Each entry's class name is compared with OrderService's, and the
 * service is started only when no entry matches.
 */
package order.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import base.MyApplication;

/**
 * 守护订单服务并启动订单服务
 */
public class GuardianBroadCast extends BroadcastReceiver {
    /**
     * Each scan sets this; an empty service list leaves the previous value, which is false on a
     * new instance.
     */
    boolean isServiceRunning=false;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_TIME_TICK)){
            //检查Service状态
            ActivityManager manager = (ActivityManager)MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            {
                if (OrderService.class.getName().equals(service.service.getClassName()))
                {
                    Log.i("xxx","----------------------------------系统广播----------------------");
                    isServiceRunning = true;
                    break;
                }else{
                    isServiceRunning = false;
                }

            }
            if (!isServiceRunning) {
                Intent i = new Intent(context, OrderService.class);
                context.startService(i);
            }
        }
    }
}
