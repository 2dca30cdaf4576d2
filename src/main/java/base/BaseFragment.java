/*
 * Base fragment that, once its activity exists, caches the activity and root view, paints the view
 * white, then runs four subclass hooks in a fixed order.
 */
package base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment {

	protected Context context;
	protected View contentView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = this.getActivity();
		// If onCreateView gave no view, getView returns null and the next line throws;
		// findViewById only works after this point.
		contentView = this.getView();
		contentView.setBackgroundColor(Color.WHITE);
		initControl();
		initData();
		initView();
		setListener();
	}

	protected View findViewById(int id) {
		return contentView.findViewById(id);
	}

	/**
	 * Acts on the fragment passed in, not on this one, and returns it so the call can be chained.
	 */
	public BaseFragment setArguments(BaseFragment fragment, Bundle bundle) {
		fragment.setArguments(bundle);
		return fragment;
	}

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
