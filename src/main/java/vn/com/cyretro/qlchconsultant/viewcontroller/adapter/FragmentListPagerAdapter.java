/*
 * Feeds a pager from an ordered list of fragments, in the order addFragment was called. The page
 * count and each page's fragment come straight from that list. addFragment itself does not notify
 * the pager of the change.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;
    private Context context;

    public FragmentListPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // Page position maps one-to-one to list index, so position must be below getCount.
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
