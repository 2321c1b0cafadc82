/*
 * Shows branches as a single-choice list of rows, each with a name and a radio button, and reports
 * which branch is chosen. The adapter holds one selectedPosition that every row reads. bind checks
 * the radio button of the row whose position matches it, and a row click moves it and redraws both
 * the old and the new row. getSelectedBranch reads the same index, so it returns the last clicked
 * branch, or the first one before any click.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.TextView;

import vn.com.cyretro.base.adapter.AutoCompleteAdapter;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.BranchInfo;

public class BranchAdapter extends AutoCompleteAdapter<BranchInfo> {
    /**
     * Index into items of the chosen branch. It starts at 0, so the first branch counts as chosen
     * before the user taps anything.
     */
    private int selectedPosition;

    public BranchAdapter(Context context) {
        super(context);

        selectedPosition = 0;
    }

    public BranchViewHolder createBranchViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to parent, because RecyclerView attaches rows
        // itself.
        return new BranchViewHolder(inflater.inflate(R.layout.item_select_branch, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds BranchViewHolder instances.
        bindBranch((BranchViewHolder) holder, position);
    }

    public void bindBranch(BranchViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBranchViewHolder(parent, viewType);
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public BranchInfo getSelectedBranch() {
        // The list must not be empty: with no items, index 0 is out of range and get throws
        // IndexOutOfBoundsException.
        return items.get(selectedPosition);
    }

    public class BranchViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;
        private View rootView;
        private TextView branchNameView;

        public BranchViewHolder(View itemView) {
            super(itemView);

            branchNameView = itemView.findViewById(R.id.tvName);
            radioButton = itemView.findViewById(R.id.rbChecked);
            rootView = itemView;

        }

        /**
         * The click listener captures position, so a click selects the index the row had when it
         * was last bound.
         */
        public void bind(final BranchInfo branch, final int position) {
            branchNameView.setText(branch.getBranchName());

            // The check state is set on every bind, so a recycled row never keeps the radio state
            // of the branch it showed before.
            radioButton.setChecked(selectedPosition == position);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // The old position is kept before it is overwritten, so both rows are
                        // passed to notifyItemChanged. Picking row 3 while row 0 is selected passes 0, then 3.
                        int preSelectedPosition = selectedPosition;
                        selectedPosition = position;
                        BranchAdapter.this.notifyItemChanged(preSelectedPosition);
                        BranchAdapter.this.notifyItemChanged(selectedPosition);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }

                }
            });
        }
    }

}
