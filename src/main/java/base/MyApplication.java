/*
 * Application entry point that sets up image loading, one shared Volley request queue, a
 * minute-tick receiver and the order service, and exposes the instance and queue through static
 * getters.
 */
package base;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import order.service.GuardianBroadCast;
import order.service.OrderGuardianService;

import tools.MyOptions;

public class MyApplication extends Application {

	/**
	 * 该类为ApplicationContext级别的全局变量
	 */
	public static MyApplication mInstance = null;
	public static String TAG = "MyApplication";
	public static RequestQueue queue;

	@Override
	public void onCreate() {
		MyOptions.initImageLoader(getApplicationContext());// 初始化图像加载
		mInstance = this; // 初始化应用程序实例
		queue = Volley.newRequestQueue(getApplicationContext());
		// ACTION_TIME_TICK fires each minute and is only delivered to receivers registered in
		// code, not ones declared in the manifest, so it is registered here.
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		GuardianBroadCast guardianBroadCast = new GuardianBroadCast();
		registerReceiver(guardianBroadCast, filter);
		startService(new Intent(this, OrderGuardianService.class));
		super.onCreate();
	}

	/**
	 * Returns null if called before onCreate has run.
	 */
	public static RequestQueue getHttpQueue() {
		return queue;
	}

	public static MyApplication getInstance() {
		return mInstance;
	}
}
