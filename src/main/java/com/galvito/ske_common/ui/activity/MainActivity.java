/*
 * Hosts two tab fragments, home and "my", inside the fragment_wrap container. setView clears any
 * fragments the manager already holds before inflating the layout. initView and initData then
 * build parallel lists in which position 0 is home and position 1 is "my", for both buttons and
 * fragments. Switching tabs only hides and shows fragments that are already added, and
 * currentIndex records which one is visible. A double back press within two seconds exits.
 */
package com.galvito.ske_common.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.galvito.ske_common.R;
import com.galvito.ske_common.dao.UserInfoDao;
import com.galvito.ske_common.ui.activity.base.BaseActivity;
import com.pelroria.commonlibrary.ui.fragment.ListModelFragment;
import com.pelroria.commonlibrary.ui.fragment.ModelFragment;
import com.pelroria.commonlibrary.util.FragmentUtils;
import com.pelroria.utillibrary.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements View.OnClickListener {
	private Fragment homeFragment, myPageFragment;
	private Button tableMy, tableHome;
	private List<Fragment> mFragmentList;
	private List<Button> mTabBar = new ArrayList<Button>();
	/**
	 * currentIndex is the visible tab and index is the tab just tapped; both are positions in
	 * mTabBar and mFragmentList.
	 */
	private int currentIndex = 0;
	private int index = 0;
	/**
	 * This holds the time of the last back press in milliseconds. It starts at 0, so the first
	 * press always shows the toast.
	 */
	private long firstTime;

	@Override
	protected void setView(Bundle bundle) {
		// Removing fragments the manager already holds, such as ones restored on recreation, stops
		// initData from adding a second pair on top of them. Any exception is printed and ignored.
		try {
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			if (EmptyUtils.isNotEmpty(fragments)) {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				for (Fragment fragment : fragments) {
					fragmentTransaction.remove(fragment);
				}
				fragmentTransaction.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_main);
		// 获取userinfo
		UserInfoDao.getInstance();
	}

	@Override
	protected void initView() {
		// 我的
		tableMy = findViewById(R.id.id_tab_we);
		// 首页
		tableHome = findViewById(R.id.id_tab_home);

		// 默认选中首页
		tableHome.setSelected(true);

		// 将底部按钮加入集合
		mTabBar.add(tableHome);
		// The order matters: index 0 is home and index 1 is "my", matching mFragmentList and the
		// ids in onTabChange.
		mTabBar.add(tableMy);
	}

	@Override
	protected void initData() {
		mFragmentList = new ArrayList<Fragment>();

		// 首页
		homeFragment = FragmentUtils.init(ListModelFragment.class).putBundle("FILENAMEMODEL", R.raw.book_city).start();
		// 我的
		myPageFragment = FragmentUtils.init(ModelFragment.class).putBundle("FILENAMEMODEL", R.raw.my_layout).start();

		mFragmentList.add(homeFragment);
		mFragmentList.add(myPageFragment);

		// Both fragments are added up front with "my" hidden, so later switches only toggle
		// visibility and each fragment keeps its views.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_wrap, homeFragment).add(R.id.fragment_wrap, myPageFragment)
				.hide(myPageFragment).show(homeFragment).commit();
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// This re-applies the highlight from currentIndex. The catch absorbs an index error if
			// mTabBar is still empty.
			resetOtherTabs();
			mTabBar.get(currentIndex).setSelected(true);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Example: with home shown (currentIndex 0), tapping "my" sets index 1, hides fragment 0 and
	 * shows fragment 1. Tapping "my" again matches currentIndex, so no transaction runs. An
	 * unknown id leaves index unchanged, but that view still gets highlighted.
	 */
	public void onTabChange(View view) {
		resetOtherTabs();
		view.setSelected(true);
		switch (view.getId()) {
		case R.id.id_tab_home:
			index = 0;
			break;
		case R.id.id_tab_we:
			index = 1;
			break;
		default:
			break;
		}

		if (currentIndex != index) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.hide(mFragmentList.get(currentIndex));
			if (!mFragmentList.get(index).isAdded()) {
				transaction.add(R.id.fragment_wrap, mFragmentList.get(index));
			}
			transaction.show(mFragmentList.get(index)).commit();
		}
		currentIndex = index;
	}

	private void resetOtherTabs() {
		for (int i = 0; i < mTabBar.size(); i++) {
			mTabBar.get(i).setSelected(false);
		}
	}

	// 权限是由页面以Activity的名义申请的,结果交给各个页面
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Every fragment receives every result, whichever fragment asked, so each must filter by
		// requestCode.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		for (Fragment fragment : mFragmentList) {
			fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onBackPressed() {
		// Example: the first press at 10000 ms fails 0+2000>10000 and shows the toast. A press at
		// 11500 passes 12000>11500 and exits. A press at 12500 would toast again.
		if (firstTime + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
		} else {
			showToast("再按一次退出" + getString(R.string.app_name));
		}
		// The timestamp updates on every press, so a late second press opens a fresh two-second
		// window.
		firstTime = System.currentTimeMillis();
	}
}
