/*
 * Main store screen: it lists orders and filters them by status tabs. Tab selection,
 * pull-to-refresh and the first load in initData each write type, store_id and page into the
 * shared map and call getOrderListData, which POSTs that map with Volley and, on a "200" code,
 * rebinds rv_order with a new adapter. Request outcomes pass through handler, which stops the
 * swipe spinner and hides the progress dialog. initData also schedules OrderService on an alarm,
 * and the exit menu item cancels that alarm and clears the login preferences. initData uses
 * sw_order and the tab listener uses map, so initControl must run before initData, and initData
 * before any tab is selected.
 */
package activity;

import adapter.FragmentAdapter;
import adapter.MyOrderListAdapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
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

import fragment.ZWFragment;

import http.HttpOperation;
import http.JSONOperation;

import info.OrderInfo;
import info.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import order.service.OrderService;
import order.service.PollingUtils;

import view.MyRoundedlmageView;

/*
* 主界面：显示订单列表
* */
public class MianActivity extends BaseActivity implements View.OnClickListener {

    //orders
    private String[] action_type = {"all_order", "submitted", "pending", "accepted", "finished", "canceled"};
    /**
     * Tab labels, index-aligned with action_type: tab i shows action_type_name[i] and requests
     * action_type[i], so position 1 sends "submitted". initView sizes its loops by action_type but
     * reads these labels, so both arrays must keep the same length and order.
     */
    private String[] action_type_name = {"全部", "待确认", "待付款", "待发货", "完成", "取消"};

    /**
     * rv_order is found in the activity layout, so the results for every tab land in this one
     * list, not inside the pager's fragments.
     */
    private ListView rv_order;//订单列表
    /**
     * Replaced by a new instance on each successful response rather than updated in place.
     */
    private MyOrderListAdapter adapter;
    private List<OrderInfo> orderInfoList;

    private TextView tb_createOrder;//创建订单
    private TextView tb_search;//搜索
    Toolbar toolbar;//标题布局
    private ProgressDialog dialog;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private SwipeRefreshLayout sw_order;
    private MyRoundedlmageView img_portrait;

    private TextView order_empty;

    /**
     * Nothing in this class changes page, so every request asks for page 1.
     */
    private int page = 1;
    /**
     * Request parameters shared by every load: built once in initData, overwritten on each tab
     * selection, and resent unchanged by pull-to-refresh.
     */
    private Map<String, String> map;

    /**
     * Read from the "sp_user" preferences in initData; stays empty if that key is absent.
     */
    private String store_id = "";

    private UserInfo userInfo;

    private static final int REFRESH = 0;//刷新
    private static final int REFRESH_ERROR = 1;//错误
    /**
     * Both messages stop the swipe spinner and close the dialog; only REFRESH_ERROR also shows the
     * http_error toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH:
                    sw_order.setRefreshing(false);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                // Sent both for a reply whose code isn't "200" and for a network failure.
                case REFRESH_ERROR:
                    sw_order.setRefreshing(false);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Toast.makeText(MianActivity.this, R.string.http_error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void initToolsBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_title_name);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        //toolbar的左右侧item的响应要用toolbar.setOnMenuItemClickListener方法，而不能用onOptionsItemSelected方法
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            String msg = "";
            switch (item.getItemId()) {
                case R.id.action_aboutus:
                    msg += "Click edit";
                    startActivity(new Intent(MianActivity.this, MoreActivity.class));
                    break;
                case R.id.action_exit:
                    msg += "Click share";
                    // Clearing every entry of "sp_login_stute" removes the saved login state.
                    SharedPreferences sp_login = getSharedPreferences("sp_login_stute", MODE_PRIVATE);
                    SharedPreferences.Editor ed = sp_login.edit();
                    ed.clear();
                    ed.commit();
                    // After opening LoginActivity, the alarm is cancelled with a PendingIntent
                    // built from the same request code 0, service class and action as in initData,
                    // so AlarmManager treats it as equal and drops the repeating alarm.
                    startActivity(new Intent(MianActivity.this, LoginActivity.class));
                    ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getService(MianActivity.this, 0,
                            new Intent(MianActivity.this, OrderService.class).setAction(OrderService.ACTION), 0));
                    // Finishing here keeps this screen out of the back stack behind LoginActivity.
                    finish();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initControl() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);//标签控件
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        tb_createOrder = (TextView) findViewById(R.id.create_order);//创建
        tb_search = (TextView) findViewById(R.id.tb_search);//搜索
        rv_order = (ListView) findViewById(R.id.rv_order);//订单列表
        sw_order = (SwipeRefreshLayout) findViewById(R.id.sw_order);
        sw_order.setColorSchemeResources(R.color.colorAccent);
        order_empty = (TextView) findViewById(R.id.order_empty);
        img_portrait = (MyRoundedlmageView) findViewById(R.id.img_portrait);//头像
    }

    @Override
    protected void initData() {

        Intent intent = new Intent(MianActivity.this, OrderService.class);//定时启动订单服务
        intent.setAction(OrderService.ACTION);
        PendingIntent pi = PendingIntent.getService(MianActivity.this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is now and the interval is 2 * 1000 = 2000 ms; ELAPSED_REALTIME_WAKEUP
        // lets the alarm fire while the device sleeps.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), 2 * 1000, pi);

        // A second scheduling path through PollingUtils, given 30000 and the same service class
        // and action.
        PollingUtils.startPollingService(MianActivity.this, 30000, OrderService.class, OrderService.ACTION);

        // The dialog is built once and later reused by showDialog, so it keeps the progress_hint
        // message.
        if (dialog == null) {
            dialog = new ProgressDialog(MianActivity.this);
            dialog.setMessage(getResources().getString(R.string.progress_hint));
        }
        dialog.show();


        userInfo = (UserInfo) getIntent().getSerializableExtra("info");

        SharedPreferences sp = getSharedPreferences("sp_user", MODE_PRIVATE);
        store_id = sp.getString("store_id", "");

        Log.i("jam", "---------------store_id-------------------" + store_id);

        //请求网络数据
        if (map == null) {
            // Only the first initData call builds map and sends the initial "all_order" request;
            // if map already exists, nothing is loaded here.
            map = new HashMap<String, String>();

            map.put("type", action_type[0]);
            map.put("store_id", store_id);
            map.put("page", page + "");
            // The spinner shows at once; handler turns it off when the reply arrives.
            sw_order.setRefreshing(true);
            getOrderListData(map);

        }

    }

    /**
     * Starts OrderService directly with an explicit intent that carries no action, unlike the
     * alarm's intent.
     */
    public void startOrderService() {
        Intent intent = new Intent(MianActivity.this, OrderService.class);
        startService(intent);
    }


    /**
     * Reuses the existing dialog when there is one; only if initData hasn't created it is a new
     * one made with the fixed "Loading..." text.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("Loading...");
        }
        dialog.show();

    }

    /**
     * The isShowing check lets this run when no dialog is up, as it may in onDestroy.
     */
    public void dismisDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void initView() {
        // titles become the pager's page titles, in action_type_name order.
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < action_type_name.length; i++) {
            titles.add(action_type_name[i]);
        }

        for (int i = 0; i < action_type.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(action_type_name[i]));
        }

        //fragment集合
        List<Fragment> fragments = new ArrayList<Fragment>();
        // One ZWFragment per status, in the same order as titles, so page i lines up with tab i.
        for (int i = 0; i < action_type.length; i++) {
            fragments.add(new ZWFragment());
        }

        FragmentAdapter adapter = new
                FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected void setListener() {
        tb_createOrder.setOnClickListener(this);
        tb_search.setOnClickListener(this);

        //下拉刷新
        sw_order.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resends the current map, so a refresh reloads whichever tab was last selected:
                // after tapping the tab at position 2 it requests "pending".
                getOrderListData(map);
            }
        });

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position picks the status code: position 4 sends "finished". store_id
                // and page are rewritten too, though neither changes here.
                map.put("type", action_type[tab.getPosition()]);
                map.put("store_id", store_id);
                map.put("page", page + "");
                getOrderListData(map);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Posts map as form fields through getParams and redraws the list from the reply; the dialog
     * is shown first so both callbacks can close it.
     */
    public void getOrderListData(Map<String, String> map) {
        showDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/index.php?app=api&act=getsellerorder&store_id=2" + HttpOperation.getKey(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dismisDialog();
                Log.i("jam", "--------------------------------ss------------------------" + s);
                // Only a code of "200" counts as success; any other code goes to REFRESH_ERROR.
                if (JSONOperation.getHttpCode(s).equals("200")) {
                    orderInfoList = JSONOperation.getOrderData(s);
                    adapter = new MyOrderListAdapter(MianActivity.this, orderInfoList);
                    rv_order.setAdapter(adapter);
                    // An empty result shows order_empty; any other size hides it.
                    if (orderInfoList.size() == 0) {
                        order_empty.setVisibility(View.VISIBLE);
                    } else {
                        order_empty.setVisibility(View.GONE);
                    }
                    // dismisDialog already closed the dialog; this message mainly stops the swipe
                    // spinner.
                    handler.sendEmptyMessage(REFRESH);
                } else {
                    handler.sendEmptyMessage(REFRESH_ERROR);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handler.sendEmptyMessage(REFRESH_ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the map passed in, which every caller here gives as the shared field.
                return map;
            }
        };
        // onDestroy cancels pending requests by this "order" tag.
        stringRequest.setTag("order");
        MyApplication.getHttpQueue().add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_order://创建订单
                startActivity(new Intent(MianActivity.this, CreateOrderActivity.class));
                break;
            case R.id.tb_search://用户信息编辑
                startActivity(new Intent(MianActivity.this, UserActivity.class));
                break;
            default:
                break;
        }
    }

    //菜单项布局
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the "order" requests first keeps their callbacks from updating this destroyed
        // screen, since Volley delivers no response for a cancelled request.
        MyApplication.getHttpQueue().cancelAll("order");
        // Closing the dialog here keeps its window from staying attached after the activity is
        // gone.
        dismisDialog();

        super.onDestroy();
    }
}
