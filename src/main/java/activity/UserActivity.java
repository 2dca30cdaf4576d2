/*
 * Shows the signed-in user's name and region under a fixed title, and closes with a slide
 * animation when the top-left view is tapped. BaseActivity runs the hooks in order, so initData
 * and setListener can use the views that initControl and initToolsBar looked up.
 */
package activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import com.jam.activity.aijiabusiness.R;

/**
 * 用户信息：显示登录时保存的用户名和地区
 */
public class UserActivity extends BaseActivity implements View.OnClickListener {

    private TextView tb_topLeft;
    private TextView tv_topTitle;
    private TextView tv_user_name;
    private TextView tv_region_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initToolsBar() {
        tb_topLeft = (TextView) findViewById(R.id.tb_topLeft);
        tv_topTitle = (TextView) findViewById(R.id.tv_topTitle);
        tv_topTitle.setText("用户信息编辑");
    }

    @Override
    protected void initControl() {
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_region_name = (TextView) findViewById(R.id.tv_region_name);
    }

    @Override
    protected void initData() {
        // Keys missing from "sp_user" read as empty strings, so before any sign-in each label
        // shows only its prefix, e.g. "用户名：".
        SharedPreferences sp = getSharedPreferences("sp_user", MODE_PRIVATE);
        tv_user_name.setText("用户名：" + sp.getString("username", ""));
        tv_region_name.setText("地区：" + sp.getString("region_name", ""));
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListener() {
        tb_topLeft.setOnClickListener(this);
    }

    /**
     * Only tb_topLeft is given this listener, so any click means back. The transition is set right
     * after finish() so it replaces the default exit animation.
     */
    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_exit);
    }
}
