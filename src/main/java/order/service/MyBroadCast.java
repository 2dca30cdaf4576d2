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
     * Intents carrying OrderService.ACTION go to OrderService with the action copied onto them;
     * every other action takes the branch below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action=intent.getAction();
        if(action.equals(OrderService.ACTION)){
            Intent i=new Intent(context, OrderService.class);
            i.setAction(action);
            Log.i("xxx","---------------------------OrderService-start------------------------------------");
            context.startService(i);
        }
        else {
            Intent i=new Intent(context, GuardianBroadCast.class);
            i.setAction(action);
            Log.i("xxx","---------------------------GuOrderService-start------------------------------------");
            context.startService(i);
        }

    }
}
