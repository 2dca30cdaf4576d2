/*
 * Builds a list of commodity entries typed into four text fields and shows them in a vertical
 * RecyclerView. The add-commodity row reveals the input form. Confirm reads name, price, size and
 * quantity into a CommodityInfo, appends it through the adapter only when all four fields are
 * non-empty, then hides the form. The adapter wraps the list made in initData, and initView
 * attaches that adapter, so initView depends on initData having run. The submit button only shows
 * a toast and sends nothing.
 */
package activity;

import adapter.CreateRecyclerViewAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseFragmentActivity;

import com.jam.activity.aijiabusiness.R;

import info.CommodityInfo;

import java.util.ArrayList;
import java.util.List;

import tools.SyLinearLayoutManager;

public class CreateOrderActivity extends BaseFragmentActivity implements View.OnClickListener {

    private TextView tb_finish;
    private TextView tb_created;
    private TextView tb_confirm;
    private EditText ed_name;
    private EditText ed_price;
    private EditText ed_size;
    private EditText ed_num;
    private LinearLayout add_layout;
    private RelativeLayout tb_add;
    private RecyclerView mRecyclerView;
    private CreateRecyclerViewAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; new entries reach it only through mAdapter.add.
     */
    private List<CommodityInfo> commodityInfoList;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void initControl() {
        tb_finish = (TextView) findViewById(R.id.tb_finish);
        tb_confirm = (TextView)findViewById(R.id.tb_confirm);
        add_layout = (LinearLayout)findViewById(R.id.add_commodity_content);
        tb_add = (RelativeLayout)findViewById(R.id.add_commodity);
        tb_created = (TextView) findViewById(R.id.tb_created);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_price = (EditText)findViewById(R.id.ed_price);
        ed_size = (EditText)findViewById(R.id.ed_size);
        ed_num = (EditText)findViewById(R.id.ed_num);
        mRecyclerView = (RecyclerView) findViewById(R.id.add_recyclerView);
    }

    @Override
    protected void initData() {
        commodityInfoList = new ArrayList<>();
        mAdapter = new CreateRecyclerViewAdapter(context,commodityInfoList);
    }

    @Override
    protected void initView() {
        // Vertical orientation, not reversed, so the newest entry appears at the bottom.
        mRecyclerView.setLayoutManager(new SyLinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        tb_finish.setOnClickListener(this);
        tb_confirm.setOnClickListener(this);
        tb_created.setOnClickListener(this);
        tb_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_finish:
                finish();
                break;
            case R.id.add_commodity:
                // Only reveals the form; the fields are never cleared, so reopening shows the last
                // values typed.
                add_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.tb_confirm:
                // Each getEditTextString call shows its own toast for an empty field, so two empty
                // fields queue two toasts before the check below drops the item.
                CommodityInfo commodityInfo = new CommodityInfo();
                commodityInfo.setCommodity_name(getEditTextString(ed_name));
                commodityInfo.setCommodity_price(getEditTextString(ed_price));
                commodityInfo.setCommodity_size(getEditTextString(ed_size));
                commodityInfo.setCommodity_num(getEditTextString(ed_num));
                // Any empty field leaves the form open and discards the item; the length is not
                // trimmed, so a field holding only spaces counts as filled.
                if (ed_name.length() == 0 || ed_price.length() == 0 || ed_size.length() == 0 || ed_num.length() == 0) {
                    break;
                }
                mAdapter.add(commodityInfo);
                add_layout.setVisibility(View.GONE);
                break;
            case R.id.tb_created:
                Toast.makeText(CreateOrderActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Returns the raw, untrimmed field text; for an empty field it shows an input-error toast but
     * still returns the empty string and leaves the decision to the caller.
     */
    public String getEditTextString(EditText editText){
        if(editText.getText().length() == 0){
            Toast.makeText(CreateOrderActivity.this,"你的输入有误",Toast.LENGTH_SHORT).show();
        }
        return editText.getText().toString();
    }
}
