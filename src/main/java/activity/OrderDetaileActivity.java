/*
 * Order detail screen: it only gives BaseFragmentActivity its layout, activity_order_details;
 * every init and listener hook is empty, so no data or handlers are attached.
 */
package activity;

import base.BaseFragmentActivity;

import com.jam.activity.aijiabusiness.R;

/*
* 订单详情界面
* */
public class OrderDetaileActivity extends BaseFragmentActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initControl() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }
}
