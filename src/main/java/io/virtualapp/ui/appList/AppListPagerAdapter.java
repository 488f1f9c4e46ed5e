/*
 * Supplies a two-page pager of app lists, one ListAppFragment per page, each created with its page
 * index as the selection source. The titles array sets the page count, so it has to stay in step
 * with the cases in getItem.
 */
package io.virtualapp.ui.appList;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AppListPagerAdapter extends FragmentPagerAdapter {
	private static String[] titles = new String[] {"系统", "SD卡"};

	public AppListPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
			case 0:
				fragment = ListAppFragment.newInstance(0);
				break;
			case 1:
				fragment = ListAppFragment.newInstance(1);
				break;
		}
		// Any position other than 0 or 1 returns null.
		return fragment;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
