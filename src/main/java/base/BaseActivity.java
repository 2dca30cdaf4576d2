/*
 * Runs subclass setup inside onCreate in a fixed order: layout, toolbar views, other views, data,
 * view state, then listeners.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every hook runs after setContentView, so findViewById works in each, and later hooks may
		// rely on fields that earlier hooks set.
		context = this;
		setContentView(getLayoutId());
		initToolsBar();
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
	 * 初始化标题栏
	 */
	protected abstract void initToolsBar();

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
