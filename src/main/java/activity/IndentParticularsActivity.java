/*
 * Order-detail screen for a seller. initData takes order_id from the launching Intent and store_id
 * from the "sp_user" preferences saved at login, then posts both to the seller order-view
 * endpoint. The response's "retval" holds three parts: "order" fills the order number, status,
 * times, amounts and remark; "order_more" fills shipping fee, consignee, address and phone;
 * "order_goods" becomes IdentListItemInfo rows in a MyGridView. The phone kept from the response
 * lets the contact button place a direct call, and onDestroy cancels the request by its
 * "stop_indent" tag.
 */
package activity;

import adapter.IdentListItemAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import info.IdentListItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import view.MyGridView;

public class IndentParticularsActivity extends BaseActivity implements View.OnClickListener {

    private MyGridView fyxq_list;
    private IdentListItemAdapter adapter;
    private List<IdentListItemInfo> list;
    private TextView lxdh_text;
    private TextView tb_topLeft;
    private TextView tv_topTitle;
    private TextView ddh_text;
    private TextView ddzt_text;
    private TextView xdsj_text;
    private TextView bz_text;
    private TextView jf_text;
    private TextView lxmj_btn;
    private TextView pssj_text;
    private TextView shdz_text;
    private TextView spfy_text;
    private TextView yf_text;
    private TextView zf_text;
    private TextView zj_text;
    private TextView shr_text;
    /**
     * Null until a response arrives; onClick uses that to tell whether there is a number to call.
     */
    private String phone;
    private String store_id;
    private String order_id;

    @Override
    protected void initToolsBar() {
        tb_topLeft = (TextView) findViewById(R.id.tb_topLeft);
        tv_topTitle = (TextView) findViewById(R.id.tv_topTitle);
        tv_topTitle.setText("订单详情");
        // Position 0 puts the back-arrow drawable to the left of the top-left text.
        setDrawableToTextView(tb_topLeft, R.mipmap.btn_fh_top, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indent_particulars;
    }

    @Override
    protected void initControl() {
        ddh_text = (TextView) findViewById(R.id.ddh_text);
        ddzt_text = (TextView) findViewById(R.id.ddzt_text);
        xdsj_text = (TextView) findViewById(R.id.xdsj_text);
        pssj_text = (TextView) findViewById(R.id.pssj_text);
        fyxq_list = (MyGridView) findViewById(R.id.fyxq_list);
        yf_text = (TextView) findViewById(R.id.yf_text);
        jf_text = (TextView) findViewById(R.id.jf_text);
        zj_text = (TextView) findViewById(R.id.zj_text);
        shr_text = (TextView) findViewById(R.id.shr_text);
        shdz_text = (TextView) findViewById(R.id.shdz_text);
        lxdh_text = (TextView) findViewById(R.id.lxdh_text);
        zf_text = (TextView) findViewById(R.id.zf_text);
        bz_text = (TextView) findViewById(R.id.bz_text);
        spfy_text = (TextView) findViewById(R.id.spfy_text);
        lxmj_btn = (TextView) findViewById(R.id.lxmj_btn);
    }

    @Override
    protected void initData() {
        order_id = getIntent().getStringExtra("order_id");
        Log.i("jam", "f-------------------------------order_id-----------------------" + order_id);
        Map<String, String> map = new HashMap<>();
        SharedPreferences sharedPreferences = getSharedPreferences("sp_user", MODE_PRIVATE);
        // Falls back to an empty string if no login has saved a store_id, and the request is still
        // sent with it.
        store_id = sharedPreferences.getString("store_id", "");
        Log.i("jam", "f-------------------------------user_id-----------------------" + store_id);
        map.put("store_id", store_id);
        map.put("order_id", order_id);
        // The request fires from initData and its response writes into the views, so it relies on
        // initControl having already found them.
        getData(map);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        tb_topLeft.setOnClickListener(this);
        lxmj_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_topLeft:
                this.finish();
                // The animation is overridden right after finish, so the reverse slide plays when
                // the screen closes.
                overridePendingTransition(R.anim.left_enter, R.anim.right_exit);
                break;
            case R.id.lxmj_btn:
                // A tap before the response arrives does nothing.
                if (phone == null) {
                    break;
                }
                Intent intent = new Intent();
                // ACTION_CALL dials at once instead of opening the dialer, and Android requires
                // the CALL_PHONE permission for it.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+phone));
                startActivity(intent);
                break;
        }
    }

    /**
     * setCompoundDrawables needs explicit bounds, so each drawable is sized to its minimum width
     * and height. Positions 0 to 3 map to left, top, right and bottom, and any other value falls
     * back to left.
     */
    public void setDrawableToTextView(TextView tv, int drawableRes, int position) {
        Drawable drawable = this.getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switch (position) {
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
     * Posts map as form parameters. The success listener writes straight into views, which works
     * because Volley delivers responses on the main thread by default.
     */
    public void getData(final Map<String, String> map) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://shop.example/index.php?app=api&act=sellervieworder&store_id=2&order_id=89store_id" +
                HttpOperation.getKey(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    Log.i("jam", "f-------------------------------sssss-----------------------" + s);
                    // A fresh list for each response, so a second response does not append
                    // duplicate rows.
                    list = new ArrayList<IdentListItemInfo>();
                    // Any missing key throws a JSONException, which is caught below and stops the
                    // rest of the parsing; views already filled keep their new text.
                    JSONObject response = new JSONObject(s);
                    JSONObject retval = response.getJSONObject("retval");
                    JSONObject order = retval.getJSONObject("order");
                    ddh_text.setText(order.getString("order_sn"));
                    ddzt_text.setText(order.getString("status"));
                    xdsj_text.setText(order.getString("add_time"));
                    pssj_text.setText(order.getString("ship_time"));
                    zf_text.setText(order.getString("pay_time"));
                    // Amounts are shown as received strings with a yuan sign prefixed, with no
                    // numeric formatting.
                    spfy_text.setText("¥" + order.getString("goods_amount"));
                    bz_text.setText(order.getString("postscript"));
                    jf_text.setText(order.getString("integral_pay"));
                    zj_text.setText("应付：¥" + order.getString("order_amount"));
                    JSONObject order_more = retval.getJSONObject("order_more");
                    Log.i("shadow", order_more.toString());
                    yf_text.setText("¥" + order_more.getString("shipping_fee"));
                    shr_text.setText(order_more.getString("consignee"));
                    // Region name and address are joined with no separator; for example region "A"
                    // and address "B" show as "AB".
                    shdz_text.setText(order_more.getString("region_name") + order_more.getString("address"));
                    lxdh_text.setText(order_more.getString("phone_mob"));
                    // phone is read back from the view, so it is exactly the "phone_mob" string.
                    phone = lxdh_text.getText().toString();
                    JSONArray order_goods = retval.getJSONArray("order_goods");
                    // An empty "order_goods" array sets no new adapter, so the grid shows no rows
                    // from this response.
                    for (int i = 0; i < order_goods.length(); i++) {
                        IdentListItemInfo itemInfo = new IdentListItemInfo();
                        JSONObject single_order = order_goods.getJSONObject(i);
                        itemInfo.setGoodsname(single_order.getString("goods_name"));
                        itemInfo.setPrice(single_order.getString("price"));
                        itemInfo.setGoodsnum(single_order.getString("quantity"));
                        Log.i("shadow", single_order.getString("goods_name") + single_order.getString("price") + single_order.getString("quantity"));
                        list.add(itemInfo);
                        // The adapter is rebuilt and attached on every pass, so after the loop the
                        // grid shows the full list; with three goods it is set three times.
                        adapter = new IdentListItemAdapter(list, context);
                        fyxq_list.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Shows only a toast; the views keep their layout defaults.
                Toast.makeText(IndentParticularsActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        request.setTag("stop_indent");
        //将请求加入全局队列中
        MyApplication.getHttpQueue().add(request);
    }

    /**
     * 覆盖onDestroy方法，取消在请求队列中相应的请求
     */
    @Override
    protected void onDestroy() {
        MyApplication.getHttpQueue().cancelAll("stop_indent");
        super.onDestroy();
    }
}
