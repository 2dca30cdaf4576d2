package order.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 接收并启动订单服务
 */
public class MyBroadCast extends BroadcastReceiver {
    /**
     * The stop broadcast names the stopped service's ACTION in its extra "action": OrderService.ACTION
     * starts OrderService with the action copied onto it; any other starts OrderGuardianService.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getStringExtra("action");
        if(action.equals(OrderService.ACTION)){
            Intent i=new Intent(context, OrderService.class);
            i.setAction(action);
            Log.i("xxx","---------------------------OrderService-start------------------------------------");
            context.startService(i);
        }
        else {
            Intent i=new Intent(context, OrderGuardianService.class);
            i.setAction(action);
            Log.i("xxx","---------------------------GuOrderService-start------------------------------------");
            context.startService(i);
        }

    }
}
