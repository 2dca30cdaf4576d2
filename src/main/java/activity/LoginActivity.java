/*
 * Seller login screen. A click on the login button copies the username and password from two
 * TextInputLayouts into a shared map and posts them to the seller login endpoint. On a "200" code
 * it sets the "sp_login_stute" flag to "login_logged" and saves store, region, mobile and the
 * typed credentials in "sp_user". It then opens MianActivity with the parsed UserInfo.
 * FlashActivity reads these same keys on later launches to log in again without this screen. Other
 * codes and network errors show a toast and leave the screen open.
 */
package activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;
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

/**
 * 登陆界面
 * tv_topTitle      顶部标题
 * textInput_number   用户名
 * textInput_password 密码
 * tb_login         登陆按钮
 */
public class LoginActivity extends BaseActivity {

    TextView tv_topTitle;
    TextInputLayout textInput_number, textInput_password;
    TextView tb_login;
    /**
     * Reused across clicks; each click overwrites the same two keys, so it only ever holds
     * "username" and "password".
     */
    Map<String, String> map;
    private UserInfo userInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Empty because this screen sets no toolbar content.
     */
    @Override
    protected void initToolsBar() {
    }

    @Override
    protected void initControl() {
        tv_topTitle = (TextView) findViewById(R.id.tv_topTitle);
        textInput_number = (TextInputLayout) findViewById(R.id.textInput_number);
        textInput_password = (TextInputLayout) findViewById(R.id.textInput_password);
        tb_login = (TextView) findViewById(R.id.tb_login);
    }

    @Override
    protected void initData() {
        // Created once here; every request's getParams returns this same instance.
        map = new HashMap<String, String>();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        tb_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textInput_number.getEditText().getText().toString() != null && textInput_password.getEditText().getText().toString() != null) {
                    // Both fields need at least one non-space character, but the untrimmed text is
                    // sent, so " bob " is posted with its spaces.
                    if (textInput_number.getEditText().getText().toString().trim().length() > 0 && textInput_password.getEditText().getText().toString().trim().length() > 0) {
                        map.put("username", textInput_number.getEditText().getText().toString());
                        map.put("password", textInput_password.getEditText().getText().toString());
                        Log.i("jam", "---------------------------------------------" + textInput_number.getEditText().getText().toString());
                        Log.i("jam", "---------------------------------------------" + textInput_number.getEditText().getText().toString());
                        // Nothing disables the button while a request is pending, so repeated taps
                        // queue separate requests under the same tag.
                        getLoginData(map);
                    }
                }
            }
        });
    }

    public void getLoginData(final Map<String, String> map) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://shop.example/index.php?app=api&act=sellerlogin" + HttpOperation.getKey(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("jj","------------------login--------------------------"+s);
                // Success depends only on the "200" code from JSONOperation; only then is the body
                // parsed into UserInfo.
                if (JSONOperation.getHttpCode(s).equals("200")) {
                    userInfo = JSONOperation.getLoginData(s);
                    SharedPreferences preferences_stute = getSharedPreferences("sp_login_stute",MODE_PRIVATE);
                    SharedPreferences.Editor editor_stute = preferences_stute.edit();
                    // FlashActivity checks this flag to skip the login screen on later launches.
                    editor_stute.putString("login_stute", "login_logged");
                    editor_stute.commit();
                    Log.i("jj", "------------------login-ed-------------------------" + preferences_stute.getString("login_stute", "s"));
                    SharedPreferences preferences = getSharedPreferences("sp_user",MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("store_id", userInfo.getStore_id());
                    editor.putString("region_id", userInfo.getRegion_id());
                    editor.putString("region_name", userInfo.getRegion_name());
                    editor.putString("mob", userInfo.getMob());
                    // The credentials are read again from the fields when the response arrives,
                    // not taken from the map that was sent.
                    editor.putString("username",textInput_number.getEditText().getText().toString());
                    editor.putString("password",textInput_password.getEditText().getText().toString());
                    Log.i("jj","------------------login-ed----mob---------------------"+userInfo.getMob());
                    editor.commit();
                    Intent intent = new Intent(LoginActivity.this, MianActivity.class);
                    intent.putExtra("info", userInfo);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so Back from
                    // MianActivity does not return here.
                    LoginActivity.this.finish();
                } else {
                    Toast.makeText(LoginActivity.this, R.string.login_error_try_agin, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(LoginActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        request.setTag("login");
        MyApplication.getHttpQueue().add(request);
    }

    /**
     * 覆盖onDestroy方法，取消在请求队列中相应的请求
     */
    @Override
    protected void onDestroy() {
        // Cancelling by the "login" tag stops a late response from starting MianActivity after
        // this screen is destroyed.
        MyApplication.getHttpQueue().cancelAll("login");
        super.onDestroy();
    }
}
