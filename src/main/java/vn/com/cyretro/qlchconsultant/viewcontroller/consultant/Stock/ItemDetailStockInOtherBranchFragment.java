/*
 * Shows a full-width dialog listing one branch's stock detail rows under a title and a formatted
 * quantity. newInstance stores the rows, title and quantity directly in fields and leaves the
 * arguments Bundle empty, so these values live only on this instance. initViews copies them into
 * the bound views and a StockDetailInOtherBranchAdapter, and taps on the cancel icon or the
 * background layout dismiss the dialog. onActivityCreated sets the bottom dialog animation, and
 * onStart stretches the window over the screen with a transparent background.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.StockDetailInOtherBranch;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialogFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock.adapter.StockDetailInOtherBranchAdapter;

public class ItemDetailStockInOtherBranchFragment extends BaseDialogFragment {

    @BindView(R.id.rvItemInOtherBranch)
    RecyclerView rvItemInOtherBranch;

    private List<StockDetailInOtherBranch> stockDetails = new ArrayList<>();
    private StockDetailInOtherBranchAdapter adapter;
    private String stockAndBranchName;
    /**
     * Shown as 0 unless newInstance sets it; CommonUtils.formatNumberDefault turns it into the
     * tvQuantity text.
     */
    private Double quantity = 0.0;

    @BindView(R.id.tvStockAndBranchName)
    TextView tvStockAndBranchName;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.llBackground)
    LinearLayout llBackground;

    @BindView(R.id.tvQuantity)
    TextView tvQuantity;

    @BindView(R.id.ivCancel)
    ImageView ivCancel;

    @Override
    public void onClick(View v) {

    }

    /**
     * The list, title and quantity are stored exactly as passed, including null; nothing is
     * checked here.
     */
    public static ItemDetailStockInOtherBranchFragment newInstance(List<StockDetailInOtherBranch> items, String stockAndBranchName, Double quantity) {

        Bundle args = new Bundle();

        ItemDetailStockInOtherBranchFragment fragment = new ItemDetailStockInOtherBranchFragment();
        fragment.stockDetails = items;
        fragment.stockAndBranchName = stockAndBranchName;
        fragment.setArguments(args);
        fragment.quantity = quantity;
        return fragment;
    }

    @Override
    public String getDialogTag() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_detail_stock_in_other_branch;
    }

    @Override
    protected void initViews(View view) {
        // Any exception while filling views is logged, and the steps after the failing one are
        // skipped, so the dialog can be left partly filled.
        try {
            tvStockAndBranchName.setText(stockAndBranchName);
            tvQuantity.setText(CommonUtils.formatNumberDefault(quantity));
            ivCancel.setOnClickListener(this::onCancelClick);
            llBackground.setOnClickListener(this::onBackgroundClick);

            // The adapter starts empty and receives the rows only after it is attached to the
            // RecyclerView with a vertical layout manager.
            adapter = new StockDetailInOtherBranchAdapter(getContext(), new ArrayList<>());
            rvItemInOtherBranch.setLayoutManager(new LinearLayoutManager(getContext()));
            rvItemInOtherBranch.setAdapter(adapter);
            adapter.setStockDetails(stockDetails);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected int getWidth() {
        // onStart passes this width to the window, so the dialog spans the full screen width.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // If getDialog or its window is null here, the exception is only logged and the
            // default animation stays.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Lets a touch outside the dialog cancel it, in addition to the cancel icon and
            // background listeners set in initViews.
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setLayout(getWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
