/*
 * Polls a remote endpoint for the stored shop's pending orders and posts a system notification
 * when the count is positive. onCreate registers a minute-tick receiver and loads store_id. Each
 * start command spawns a counter thread and a worker thread; the worker's blocking POST yields a
 * retval, and a value above zero calls showNotification. onDestroy unregisters the receiver and
 * broadcasts this service's ACTION so that a receiver can start it again.
 */
package order.service;

import activity.MianActivity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.jam.activity.aijiabusiness.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import http.HttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台订单提醒服务：查询新订单并发出通知
 */
    public class OrderService extends Service {

        /**
         * Only initNotifiManager sets these; showNotification builds its own manager and
         * notification instead.
         */
        private NotificationManager mNotificationManager;
        private Notification mNotification;
        public static final String ACTION="com.hczx.wz.sj.order";
        public static final String TAG="orderService";
        public static final String url= "https://shop.example/index.php?app=api&act=remind";
        /**
         * Loaded once in onCreate from the private sp_user preferences; empty when nothing was
         * saved, and a later save reaches the service only after it is recreated.
         */
        private String store_id="";
        /**
         * Raised by one NotificationThread per start command.
         */
        int count=0;
        @Override
        public void onCreate() {
            super.onCreate();
            //动态注册时间广播
           IntentFilter filter=new IntentFilter();
           filter.addAction(Intent.ACTION_TIME_TICK);
            // The system delivers ACTION_TIME_TICK only to receivers registered at runtime; this
            // registration lasts until onDestroy unregisters it.
            registerReceiver(receiver,filter);
            //读取store_id
            SharedPreferences sharedPreferences=getSharedPreferences("sp_user",MODE_PRIVATE);
            store_id=sharedPreferences.getString("store_id","");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            NotificationThread thread=new NotificationThread();
            thread.start();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // SyncHttpClient blocks the calling thread and runs the handler callbacks on
                    // it, which is why the request sits in its own thread rather than the main
                    // thread.
                    SyncHttpClient client = new SyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("store_id",store_id );
                    // The key from HttpOperation is appended directly after the endpoint's query
                    // string.
                    client.post(url+HttpOperation.getKey(),params,new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            try {
                                JSONObject js = new JSONObject(
                                        new String(responseBody));
                                // getString throws JSONException when retval is absent, so such
                                // replies end in the catch below with no notification.
                                String retval=js.getString("retval");
                                hasOrderMessage(retval);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        }
                    });
                }
            }).start();
            return super.onStartCommand(intent, Service.START_FLAG_RETRY, startId);
        }
        private void hasOrderMessage(String retval){
            if(retval!=null){
                // retval must be a decimal integer string: "2" gives one notification, "0" or "-3"
                // give none, and text such as "abc" throws NumberFormatException.
                int order=Integer.valueOf(retval);
                if(order>0){
                    showNotification();
                }
            }
        }
        class NotificationThread extends Thread{
            @Override
            public void run() {
                count++;
            }
        }
        @Override
        @Nullable
        public IBinder onBind(Intent intent) {
            return null;
        }

        private void initNotifiManager() {
            mNotificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotification = new Notification();
            mNotification.icon = R.mipmap.icon_sj_d;
            mNotification.tickerText = "店家，您有一个新订单待处理哦...";
            mNotification.defaults |= Notification.DEFAULT_SOUND;
            mNotification.flags = Notification.FLAG_AUTO_CANCEL;

        }
        private final BroadcastReceiver receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(Intent.ACTION_TIME_TICK)){
                }
            }
        };
        
        private void showNotification() {
            NotificationManager  manager=(NotificationManager)this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder=new Notification.Builder(this);
            builder.setTicker("示例到家-商家");
            builder.setSmallIcon(R.mipmap.store_logo);
            builder.setContentText("店家，您有一个新订单待处理哦...");
            builder.setContentTitle("示例到家商户端");
            Intent i = new Intent(this,MianActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 1000 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent; SINGLE_TOP reuses MianActivity when it is already on top.
            PendingIntent pendingIntent=PendingIntent.getActivity(this,1000,i,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setContentIntent(pendingIntent);
            // Seconds since the epoch: 5,432 ms gives id 5, so two notifications posted in the
            // same second replace each other while later ones stack.
            int id=(int)(System.currentTimeMillis()/1000);
            manager.notify(id,builder.build());

        }
        @Override
        public void onDestroy() {
            stopForeground(true);
            // Pairs with the registration in onCreate, which always runs before this.
            unregisterReceiver(receiver);
            Intent intent = new Intent();
            intent.putExtra("action",ACTION);
            intent.setAction("com.hzcx.order.broad");
            // MyBroadCast, on receiving this, starts OrderService again because the extra equals
            // OrderService.ACTION.
            sendBroadcast(intent);
           Log.i("xxx", "----------------------------OrderService-down------------------------------------");
            super.onDestroy();

        }
    }
