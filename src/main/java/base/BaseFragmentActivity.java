/*
 * Uses the same setup order as BaseActivity, but on a FragmentActivity and without a toolbar step;
 * each hook runs after setContentView.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class BaseFragmentActivity extends FragmentActivity {

	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getLayoutId());
		initControl();
		initData();
		initView();
		setListener();
	}

	/**
	 * 布局
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化成员
	 */
	protected abstract void initControl();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 初始化控件
	 */
	protected abstract void initView();

	/**
	 * 设置监听
	 */
	protected abstract void setListener();

}
