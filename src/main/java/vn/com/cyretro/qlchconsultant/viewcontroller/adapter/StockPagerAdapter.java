/*
 * Feeds a view pager with a caller-supplied list of stock fragments and titles each page by its
 * fragment type, current branch or other branch. The list is held by reference, so the pager and
 * the caller share it. setFragments swaps the list, and because getItemPosition reports every page
 * as gone, the pager then rebuilds all of them. setRefreshing and reloadData reach into each stock
 * fragment's own adapter: the first toggles the purchase-quantity display and the second redraws
 * the rows.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock.ItemInCurrentBranchFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock.ItemInOtherBranchFragment;

public class StockPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private List<BaseFragment> fragments;

    public StockPagerAdapter(FragmentManager childFragmentManager, List<BaseFragment> fragments, Context context) {
        super(childFragmentManager);
        // A null list becomes an empty one, so getCount reports zero pages instead of failing.
        if (fragments != null) {
            this.fragments = fragments;
        } else {
            this.fragments = new ArrayList<>();
        }
        this.context = context;
    }

    // -2 is the pager's "position none": pages are always treated as changed and rebuilt
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    /**
     * Replaces the shared list and notifies the pager; since every item reports position none, all
     * current pages are dropped and rebuilt from the new list.
     */
    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setRefreshing(boolean refreshing) {
        // Only the two stock fragment types are touched; any other BaseFragment in the list is
        // skipped, here and in reloadData.
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof ItemInCurrentBranchFragment) {
                ((ItemInCurrentBranchFragment) fragment).getAdapter().setShowPurchaseQuantity(refreshing);
            } else if (fragment instanceof ItemInOtherBranchFragment) {
                ((ItemInOtherBranchFragment) fragment).getAdapter().setShowPurchaseQuantity(refreshing);
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index outside the list throws inside the try, is logged, and falls through to the
        // empty title, as does a fragment of any other type.
        try {
            if (fragments.get(position) instanceof ItemInCurrentBranchFragment) {
                return context.getString(R.string.stock_in_branch);
            } else if (fragments.get(position) instanceof ItemInOtherBranchFragment) {
                return context.getString(R.string.stock_in_other_branch);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return "";
    }

    public void reloadData() {
        // Asks each stock fragment's adapter to redraw its rows from the data it already holds.
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof ItemInCurrentBranchFragment) {
                ((ItemInCurrentBranchFragment) fragment).getAdapter().notifyDataSetChanged();
            } else if (fragment instanceof ItemInOtherBranchFragment) {
                ((ItemInOtherBranchFragment) fragment).getAdapter().notifyDataSetChanged();
            }
        }
    }
}
