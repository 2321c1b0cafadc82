/*
 * Shows the given branches in a list and, when the accept button is pressed, closes and passes the
 * adapter's selected branch to the listener. The branch list and listener are fixed at
 * construction. initViews, called by BaseDialog, hands the list to a BranchAdapter, and the accept
 * handler reads the selection back from that adapter, so initViews must have run first.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.model.BranchInfo;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.BranchAdapter;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class SelectBranchDialog extends BaseDialog {
    @BindView(R.id.rcvBranch)
    RecyclerView rcvBranch;

    private BranchAdapter adapter;
    private final List<BranchInfo> branches;
    private final OnBranchSelectedListener listener;

    public SelectBranchDialog(Context context, List<BranchInfo> branches, OnBranchSelectedListener listener) {
        super(context);
        this.branches = branches;
        this.listener = listener;
    }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_select_branch;
  }

  @Override
  protected int getWidth() {
    // 90% of the screen width in pixels, e.g. 720 px gives 648.
    DisplayMetrics outMetrics = new DisplayMetrics();
    Display display = getWindow().getWindowManager().getDefaultDisplay();
    display.getMetrics(outMetrics);
    float dpWidth = (outMetrics.widthPixels) * 0.9f;
    return Math.round(dpWidth);
  }

  @Override
  protected void initViews() {
    try {
        adapter = new BranchAdapter(getContext());
        adapter.setData(branches);

        rcvBranch.setHasFixedSize(true);
        rcvBranch.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvBranch.setAdapter(adapter);
    } catch (Exception ex) {
        CommonUtils.logException(ex);
    }
  }

  @Override
  protected void initListeners() {

  }

    /**
     * The annotation carries no id; the binding class attaches this handler to the accept button.
     * The button is disabled briefly through CommonUtils, and the dialog is dismissed before the
     * listener runs. Any exception is only logged.
     */
    @OnClick
    void onClickButtonAccept(View view) {
        try {
            CommonUtils.disableTemporarily(view);
            dismiss();
            listener.onBranchSelected(adapter.getSelectedBranch());
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public interface OnBranchSelectedListener {
        void onBranchSelected(BranchInfo branch);
    }
}
