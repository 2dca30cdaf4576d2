/*
 * Search screen that only supplies activity_search as its layout to BaseFragmentActivity; its init
 * and listener hooks do nothing.
 */
package activity;

import base.BaseFragmentActivity;

import com.jam.activity.aijiabusiness.R;

public class SearchActivity extends BaseFragmentActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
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
