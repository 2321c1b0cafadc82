/*
 * Supplies a ViewPager with pages from a list filled through addFragment, and because
 * getItemPosition always returns POSITION_NONE, each notifyDataSetChanged makes the pager drop and
 * rebuild its pages.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Adapter chứa danh sách Fragment cho ViewPager
 */
public class ConsultantPagerAdapter extends FragmentPagerAdapter {

	ArrayList<Fragment> fragments = new ArrayList<>();

	public ConsultantPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	void addFragment(Fragment f) {
		fragments.add(f);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
