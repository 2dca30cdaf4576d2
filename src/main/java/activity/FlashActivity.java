/*
 * Full-screen splash that decides where to go next from the saved login state. When the stored
 * flag reads "login_logged", it replays the saved username and password to the seller login
 * endpoint. On a "200" code it saves store and region data and opens MianActivity with the parsed
 * UserInfo. Any other code, a network error, or a logged-off flag sends the user to LoginActivity,
 * the logged-off case after a two-second delay. All navigation goes through the handler's messages
 * 0 and 1, and onDestroy cancels the tagged request and clears pending messages so neither can
 * start an activity once the splash is gone.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import base.MyApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jam.activity.aijiabusiness.R;

import http.HttpOperation;
import http.JSONOperation;

import info.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class FlashActivity extends Activity {
    private String state;
    private String user_name;
    private String password;
    private UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because requesting a window feature after
        // content is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_flash);
        SharedPreferences preferences_stute = getSharedPreferences("sp_login_stute",MODE_PRIVATE);
        // With the default "login_logged_off", a first launch takes the delayed path to
        // LoginActivity.
        state = preferences_stute.getString("login_stute", "login_logged_off");
        Log.i("jj","-----------------------state----------------------"+state);
        SharedPreferences preferences = getSharedPreferences("sp_user",MODE_PRIVATE);
        // LoginActivity writes these keys after a successful login; the empty defaults are still
        // sent if the flag is set without them.
        user_name = preferences.getString("username","");
        password = preferences.getString("password","");
        Log.i("jj","-----------------------mob----------------------"+user_name);
        if(state.equals("login_logged")){
            Map<String, String> params = new HashMap<>();
            params.put("username", user_name);
            params.put("password", password);
            getLoginData(params);
        }else{
            handler.sendEmptyMessageDelayed(0,2000);
        }
    }

    /**
     * Message 0 opens LoginActivity and message 1 opens MianActivity; both then finish the splash,
     * so Back never returns to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    startActivity(new Intent(FlashActivity.this,LoginActivity.class));
                    FlashActivity.this.overridePendingTransition(R.anim.right_enter,R.anim.left_exit);
                    FlashActivity.this.finish();
                    break;
                case 1:
                    Intent intent = new Intent(FlashActivity.this,MianActivity.class);
                    // userInfo is assigned in onResponse just before message 1 is posted.
                    intent.putExtra("info",userInfo);
                    startActivity(intent);
                    FlashActivity.this.overridePendingTransition(R.anim.right_enter, R.anim.left_exit);
                    FlashActivity.this.finish();
                    break;
            }
        }
    };

    public boolean getLoginData(final Map<String,String> map) {
        // The credentials travel in the POST body through getParams, while the HttpOperation key
        // is appended to the query string.
        StringRequest request = new StringRequest(Request.Method.POST, "https://shop.example/index.php?app=api&act=sellerlogin" + HttpOperation.getKey(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("jj","------------------login---------"+s);
                // Only the exact string "200" counts as success; anything else falls back to the
                // login screen.
                if (JSONOperation.getHttpCode(s).equals("200")) {
                    userInfo = JSONOperation.getLoginData(s);
                    Log.i("jj","------------------userInfo---------"+userInfo);
                    SharedPreferences preferences = getSharedPreferences("sp_user",MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    Log.i("jj","------------------getStore_id---------"+userInfo.getStore_id());
                    Log.i("jj","------------------getRegion_id---------"+userInfo.getRegion_id());
                    Log.i("jj","------------------getRegion_name---------"+userInfo.getRegion_name());
                    editor.putString("store_id",userInfo.getStore_id());
                    editor.putString("region_id",userInfo.getRegion_id());
                    editor.putString("region_name",userInfo.getRegion_name());
                    // commit writes synchronously, so the store and region values are stored
                    // before message 1 opens MianActivity.
                    editor.commit();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handler.sendEmptyMessage(0);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        request.setTag("login_flash");
        MyApplication.getHttpQueue().add(request);
        // Always returns true, which only means the request was queued, not that the login
        // succeeded.
        return true;
    }

    /** 覆盖onDestroy方法，取消在请求队列中相应的请求 */
    @Override
    protected void onDestroy() {
        // Cancelling by the "login_flash" tag stops a late response from posting messages.
        // Removing every handler message also drops a pending two-second message 0.
        MyApplication.getHttpQueue().cancelAll("login_flash");
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
