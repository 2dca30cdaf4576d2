/*
 * About screen: a back arrow in the top bar, the installed version name, and rows that open a
 * market: page for this app, replay FlashActivity, check for an update, or just show a toast. The
 * update check shows a progress dialog, POSTs an empty parameter map tagged "GetVersion", and
 * compares the server's retval.version with the installed versionName; a mismatch opens
 * retval.update_url in a viewer. onDestroy cancels requests under that tag.
 */
package activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout grade;
    private LinearLayout welcome;
    private LinearLayout help;
    private LinearLayout update;
    private LinearLayout clear;

    private TextView versionsid;

    private TextView tb_topLeft;
    private TextView tv_topTitle;

    /**
     * Recreated on every update tap; the response callbacks dismiss whichever instance this holds
     * at that time.
     */
    private ProgressDialog dialog;

    @Override
    protected void initToolsBar() {
        tb_topLeft = (TextView) findViewById(R.id.tb_topLeft);
        tv_topTitle = (TextView) findViewById(R.id.tv_topTitle);
        tv_topTitle.setText("关于我们");
        // Direction 0 puts the back arrow on the left of the text.
        setDrawableToTextView(tb_topLeft, R.mipmap.btn_fh_top, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acrtivity_more;
    }

    @Override
    protected void initControl() {
        grade = (LinearLayout) findViewById(R.id.grade);
        welcome = (LinearLayout) findViewById(R.id.welcome);
        help = (LinearLayout) findViewById(R.id.help);
        update = (LinearLayout) findViewById(R.id.update);
        clear = (LinearLayout) findViewById(R.id.clear);
        versionsid = (TextView) findViewById(R.id.versionsid);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

        // getVersionName declares Exception, so a lookup failure only leaves the layout's version
        // text unchanged.
        try {
            String versions = getVersionName();
            versionsid.setText("蜗宅生活 V" + versions);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        tb_topLeft.setOnClickListener(this);
        grade.setOnClickListener(this);
        welcome.setOnClickListener(this);
        help.setOnClickListener(this);
        update.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Blank intent for the cases that fill it in; the grade case replaces it outright.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.grade:

                // A market: URI built from this app's own package name; NEW_TASK is added before
                // launching it.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.welcome:

                intent.setClass(MoreActivity.this, FlashActivity.class);
                overridePendingTransition(R.anim.right_enter, R.anim.left_exit);
                startActivity(intent);
                break;
            case R.id.update:

                // A fresh dialog for each tap, shown before the request so the callbacks can
                // dismiss it.
                dialog = new ProgressDialog(this);
               dialog.setMessage(getResources().getString(R.string.progress_hint));
                dialog.show();
                Map<String, String> map = new HashMap<String, String>();
                GetVersion(map);//请求网络，检测更新
                break;
            case R.id.clear:

                // This row only shows the toast.
                Toast.makeText(MoreActivity.this, "清理成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tb_topLeft:
                finish();
                // Called right after finish so the left_enter and right_exit pair animates the
                // close.
                overridePendingTransition(R.anim.left_enter, R.anim.right_exit);
                break;
            default:
                break;
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its minimum
     * size first; without them the icon would not appear. Any dir outside 0 to 3 falls back to the
     * left side.
     */
    public void setDrawableToTextView(TextView tv, int id, int dir) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // 0: 左, 1: 上, 2: 右, 3: 下
        switch (dir) {
            case 0:
                tv.setCompoundDrawables(drawable, null, null, null);
                break;
            case 1:
                tv.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                tv.setCompoundDrawables(null, null, drawable, null);
                break;
            case 3:
                tv.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                tv.setCompoundDrawables(drawable, null, null, null);
                break;
        }
    }

    /**
     * Looks up this package's installed versionName; flags 0 requests no extra package data.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                0);
        return packInfo.versionName;
    }

     /*
       检查版本更新
        */

    public void GetVersion(Map<String, String> map) {

        // POSTs the given map as form fields; onClick always passes an empty one.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/index.php?app=api&act=version&type=store" + HttpOperation.getKey(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    // A reply without retval or version throws JSONException, which the outer
                    // catch handles by closing the dialog.
                    JSONObject object = new JSONObject(s);
                    JSONObject retVal = object.getJSONObject("retval");
                    String version = retVal.getString("version");//服务器版本号

                    try {
                        String versions = getVersionName();//手机当前版本号

                        // Plain string equality: any difference, such as server "1.1" against
                        // installed "1.0", or even a lower server value, opens update_url.
                        if (version.equals(versions)) {

                            Toast.makeText(MoreActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            // A missing update_url throws inside the inner try, after the dialog
                            // has already been dismissed.
                            String update_url = retVal.getString("update_url");
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(update_url));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failure: close the dialog and show the http_error toast.
                dialog.dismiss();
                Toast.makeText(MoreActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        stringRequest.setTag("GetVersion");
        MyApplication.getHttpQueue().add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending version check so its callbacks don't run after the screen is gone.
        MyApplication.getHttpQueue().cancelAll("GetVersion");
        super.onDestroy();
    }


}
