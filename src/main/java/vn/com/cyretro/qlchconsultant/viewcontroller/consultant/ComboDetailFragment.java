/*
 * Walks the user through a combo's components, one pager page per component. onCreate reads the
 * combo item and view mode from the arguments and creates the presenter, and initViews sets up the
 * pager adapter and asks the presenter to load components. addComponent must have added every page
 * before onComponentsLoaded runs, because that method takes the header, button text and offscreen
 * limit from the page count. The bottom button advances page by page and, on the last page, hands
 * the adapter to the presenter. showMissingComponent returns the user to a page, while
 * addComboToOrder asks for a quantity and passes the confirmed OrderDetailWrapper to the listener.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.enums.ItemType;
import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.model.ItemInCombo;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.MissingAttributeDialog;
import vn.com.cyretro.qlchconsultant.viewcontroller.dialog.ComboDetailDialog;

public class ComboDetailFragment extends BaseFragment implements ComboDetailContract.ComboDetailView {


    @BindView(R.id.tvAddToCart)
    TextView tvAddToCart;
    /**
     * Found in initViews under the R.id.imgBack id rather than by annotation; it acts as the
     * previous-page arrow.
     */
    ImageView imgPrev;
    ImageView imgNext;
    ComboDetailPresenterImpl presenter;
    ConsultantPagerAdapter pagerAdapter;
    ViewPager viewPager;
    TextView tvHeader;
    /**
     * Passed only through newInstance and kept in this field, not in the arguments. An instance
     * recreated from its arguments therefore has no listener, and the null check in
     * addComboToOrder skips the result.
     */
    OnComboResultListener listener;
    private boolean viewByAttribute;
    /**
     * Zero-based index of the shown page, updated only in onPageSelected; the arrows and the
     * bottom button step from it.
     */
    int currentPosition = 0;
    private InventoryItem inventoryItem;

    public static ComboDetailFragment newInstance(InventoryItem inventoryItem, boolean viewByAttribute, OnComboResultListener listener) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_INVENTORY_ITEM", inventoryItem);
        args.putBoolean("VIEW_BY_ATTRIBUTE", viewByAttribute);
        ComboDetailFragment fragment = new ComboDetailFragment();
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes a one-based position. For total 3, position 1 hides the previous arrow, 3 hides the
     * next arrow and 2 shows both; with one page or none, both stay hidden.
     */
    private void updateArrows(int position, int total) {
        try {
            if (total > 1) {
                if (position == 1) {
                    imgPrev.setVisibility(View.GONE);
                    imgNext.setVisibility(View.VISIBLE);
                } else if (position == total) {
                    imgNext.setVisibility(View.GONE);
                    imgPrev.setVisibility(View.VISIBLE);
                } else {
                    imgNext.setVisibility(View.VISIBLE);
                    imgPrev.setVisibility(View.VISIBLE);
                }
            } else {
                imgPrev.setVisibility(View.GONE);
                imgNext.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_component;
    }

    @Override
    public void showMessage(String message) {
        try {
            // Shows the generic unexpected-error text whatever message is passed in.
            CommonUtils.showErrorToast(getContext(), getString(R.string.common_msg_unexpected_error));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    public void showMissingComponent(int position) {
        new MissingAttributeDialog(getContext(), new MissingAttributeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // position goes straight to setCurrentItem, so it is a zero-based page index.
                viewPager.setCurrentItem(position);
            }
        }).show();
    }

    @Override
    public void addComponent(ItemInCombo itemInCombo, String moreInfoId) {
        try {
            // Each page receives its component as JSON, marked CHILD_OF_COMBO. Pages are appended
            // in call order, which fixes their order in the pager.
            pagerAdapter.addFragment(SaleConsultantDetailFragment.newInstance(itemInCombo.getInventoryItemName(),moreInfoId, ItemType.CHILD_OF_COMBO, GsonHelper.getGson().toJson(itemInCombo), viewByAttribute, new OnAddListener() {
                @Override
                public void onAdd(OrderDetailWrapper orderDetailWrapper) {

                }
            }));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onComponentsLoaded() {
        // With a single component the first page is also the last, so the button reads OK from the
        // start; otherwise it keeps its layout text until a page change.
        if (pagerAdapter.getCount() == 1) {
            tvAddToCart.setText(getString(R.string.common_btn_ok));
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every component's fragment alive instead of
        // recreating pages as the user swipes.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // The header resource is filled with the one-based current page and the total, then parsed
        // as HTML; for example, "1" and "3" for a three-component combo.
        tvHeader.setText(Html.fromHtml(String.format(getString(R.string.component_combo), String.valueOf(1), String.valueOf(pagerAdapter.getCount()))));
        updateArrows(1, pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // For three pages, indexes 0 and 1 show Continue and index 2 shows OK, which
                    // matches what addToCart does on each page.
                    if (position < pagerAdapter.getCount() - 1) {
                        tvAddToCart.setText(getString(R.string.content_continue));
                    } else {
                        tvAddToCart.setText(getString(R.string.common_btn_ok));
                    }
                    setCurrentPosition(position);
                    tvHeader.setText(Html.fromHtml(String.format(getString(R.string.component_combo), String.valueOf(position + 1), String.valueOf(pagerAdapter.getCount()))));
                    updateArrows(position + 1, pagerAdapter.getCount());
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
        imgPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(getCurrentPosition() - 1, false);
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(getCurrentPosition() + 1, false);
            }
        });
    }


    @Override
    public void addComboToOrder(SAOrderDetail orderDetail, List<SAOrderDetail> details, String header) {
        try {
            new ComboDetailDialog(getContext(), details, header, orderDetail, new ComboDetailDialog.OnComboDetailListener() {
                @Override
                public void onQuantityConfirmed(double quantity) {
                    // The presenter combines the confirmed quantity with the combo line and its
                    // component lines into one wrapper.
                    OrderDetailWrapper orderDetailWrapper = presenter.buildOrderDetailWrapper(quantity, orderDetail, details);
                    if (listener != null) {
                        listener.onResult(orderDetailWrapper);
                    }
                }

                @Override
                public void onComboItemSelected(int position) {
                    try {
                        // Jumps without animation to the component the user picked in the dialog.
                        viewPager.setCurrentItem(position, false);
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            }).show();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void initViews(View rootView) {
        try {
            imgPrev = rootView.findViewById(R.id.imgBack);
            imgNext = rootView.findViewById(R.id.imgNext);
            tvHeader = rootView.findViewById(R.id.tvHeader);
            viewPager = rootView.findViewById(R.id.vp);
            // Uses the child fragment manager because the pages are fragments nested inside this
            // one.
            pagerAdapter = new ConsultantPagerAdapter(getChildFragmentManager());
            // Runs after the adapter exists. A null item, from missing arguments, throws here and
            // is only logged.
            presenter.loadComboItems(inventoryItem.getInventoryItemID());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }


    @OnClick(R.id.tvAddToCart)
    void addToCart() {
        try {
            // Before the last page the button acts as Next; only the last page submits, passing
            // the adapter that holds every component page.
            if (getCurrentPosition() < pagerAdapter.getCount() - 1){
                viewPager.setCurrentItem(getCurrentPosition() + 1, false);
            }else{
                presenter.submitComboDetails(pagerAdapter);
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, inventoryItem stays null and viewByAttribute stays false, and the
        // presenter is still created with the null item.
        if (getArguments() != null) {
            inventoryItem = getArguments().getParcelable("ARG_INVENTORY_ITEM");
            viewByAttribute = getArguments().getBoolean("VIEW_BY_ATTRIBUTE",false);
        }
        presenter = new ComboDetailPresenterImpl(this, inventoryItem);
        presenter.attachView(this);
    }


    /**
     * Receives the finished order detail once the user confirms a quantity in the combo dialog.
     */
    public interface OnComboResultListener {
        void onResult(OrderDetailWrapper orderDetailWrapper);
    }
}
