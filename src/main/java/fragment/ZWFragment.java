/*
 * A tab page with no content of its own: onCreateView returns a fresh empty View, and every hook
 * shown here does nothing.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseFragment;

/**
 * 订单标签页：订单列表本身在MianActivity的rv_order中
 */
public class ZWFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(getActivity());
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
