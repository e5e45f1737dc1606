/*
 * Shows a tabbed screen of three customer lists. initView(inflater, container) supplies the root
 * layout. The no-arg initView builds three child fragments, hands them to a pager adapter over the
 * child fragment manager and links the tab strip to the pager. Each time the fragment resumes, or
 * is shown again after being hidden, it posts a RefreshCusromeEvent on the default EventBus so
 * that any subscriber is notified.
 */
package com.belranix.studyhometeacher.fragment.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.nocache.NoCachePagerAdapter;
import com.belranix.studyhometeacher.base.NewBaseFragment;
import com.belranix.studyhometeacher.event.AddLessonDetailEvent;
import com.belranix.studyhometeacher.event.RefreshCusromeEvent;
import com.belranix.studyhometeacher.fragment.BaseFargment;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.utils.UIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我的客户
 */
public class CustomerFragment extends NewBaseFragment {

	private NoCachePagerAdapter classPagerAdapter;
	private ArrayList<BaseFargment> fragmentList;

	@Bind(R.id.go_back)
	TextView go_back;

	@Bind(R.id.bar_title)
	TextView bar_title;

	@Bind(R.id.stl_stick)
	TabLayout tab;

	@Bind(R.id.vp)
	ViewPager vp;

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false, so this returns the view unattached and the caller adds it to
		// container.
		View v = inflater.inflate(R.layout.activity_my_customers, container,
				false);
		return v;
	}

	public void onEventMainThread(AddLessonDetailEvent event) {
	}

	/**
	 * Reads vp, tab, go_back and bar_title directly, so it must run only after the view binder has
	 * filled them; before that, each of these calls would throw NullPointerException.
	 */
	@Override
	public void initView() {

		fragmentList = new ArrayList<>();
		// Each page gets a distinct integer argument, 1 to 3, in the order it is added. That list
		// order becomes the page order shown in the tabs.
		CustomerAllFragment  customerAllFragment= CustomerAllFragment.newInstance(1);
		CustomerFormalFragment  customerFormalFragment= CustomerFormalFragment.newInstance(2);
		CustomerFocusFragment  customerFocusFragment= CustomerFocusFragment.newInstance(3);
		fragmentList.add(customerAllFragment);
		fragmentList.add(customerFormalFragment);
		fragmentList.add(customerFocusFragment);

		// getChildFragmentManager nests the pages in this fragment's lifecycle rather than the
		// activity's.
		classPagerAdapter = new NoCachePagerAdapter(getChildFragmentManager(), fragmentList);
		vp.setAdapter(classPagerAdapter);
		// setupWithViewPager creates one tab per adapter page, labels it from the adapter's
		// getPageTitle, and keeps tab and page selection in step both ways.
		tab.setupWithViewPager(vp);

		UIUtil.setIndicator(tab, DensityUtil.dip2px(activity, 6), DensityUtil.dip2px(activity, 6));

		go_back.setVisibility(View.GONE);
		bar_title.setText("我的客户");

	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().post(new RefreshCusromeEvent());
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			EventBus.getDefault().post(new RefreshCusromeEvent());
		}
	}

	/**
	 * Fixed three-page adapter. titles has three entries, so getCount returns 3, and getPageTitle
	 * throws ArrayIndexOutOfBoundsException for any other position.
	 */
	private class ClassPagerAdapter extends FragmentStatePagerAdapter {
		private final String[] titles = {"全部", "正式客户", "关注者"};

		public ClassPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Fragment getItem(int position) {
			CustomerAllFragment fragment;
			// Maps positions 0, 1 and 2 to arguments 1, 2 and 3; any other position falls back to
			// argument 1. Each call builds a new fragment instance.
			switch (position) {
				case 0:
					fragment = CustomerAllFragment.newInstance(1);
					break;
				case 1:
					fragment = CustomerAllFragment.newInstance(2);
					break;
				case 2:
					fragment = CustomerAllFragment.newInstance(3);
					break;
				default:
					fragment = CustomerAllFragment.newInstance(1);
			}
			return fragment;
		}
	}
}
