/*
 * Lets the user choose how many of a combo to take and shows each component's quantity scaled by
 * that count. initListeners first copies each item's current quantity into quantityInCombo; then
 * the minus and plus buttons, or a KeyboardDialog opened by tapping the quantity text, change the
 * quantity field and call applyQuantities, which sets every item's quantity to quantityInCombo
 * times that count and refreshes the adapter. OK reports the count through
 * OnComboDetailListener.onQuantityConfirmed, a row tap reports onComboItemSelected, and both then
 * close the dialog. The items are changed in place, so the caller's list holds the scaled
 * quantities afterwards.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;
import vn.com.cyretro.qlchconsultant.customview.calculator.CalcValueType;
import vn.com.cyretro.qlchconsultant.customview.calculator.KeyboardDialog;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class ComboDetailDialog extends BaseDialog {
    /**
     * Same list the adapter shows; its SAOrderDetail objects are modified directly.
     */
    private List<SAOrderDetail> items;
    private RecyclerView recyclerView;
    private ComboDetailAdapter adapter;
    private String title;
    private TextView headerText;
    private OnComboDetailListener listener;
    /**
     * Combo count, starting at 1; the buttons move it in whole steps, while the keyboard can set
     * any positive value, fractions included.
     */
    private double quantity = 1;
    private TextView quantityText;
    private ImageView minusButton;
    private ImageView plusButton;
    private SAOrderDetail comboItem;

    /**
     * At or below 1 this only shows a warning; otherwise it steps down by one but not under 1, so
     * 1.5 becomes 1 rather than 0.5.
     */
    private void decrementQuantity() {
        try {
            if (quantity <= 1) {
                CommonUtils.showWarningToast(getContext(), getContext().getString(R.string.common_msg_keyboard_quantity_than_0));
            } else {
                quantity = Math.max(1, quantity - 1);
                quantityText.setText(NumberFormatter.format(Double.valueOf(quantity)));
                // Minus is dimmed and disabled exactly when the count reaches 1, matching the
                // lower bound.
                if (quantity > 1) {
                    minusButton.setEnabled(true);
                    minusButton.setAlpha(1f);
                } else {
                    minusButton.setEnabled(false);
                    minusButton.setAlpha(0.3f);

                }
                applyQuantities();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Scales from quantityInCombo rather than the current quantity, so changes never compound: an
     * item with 2 per combo shows 6 at a count of 3 and 4 after stepping back to 2.
     */
    private void applyQuantities() {
        try {
            for (SAOrderDetail orderDetail : items) {
                orderDetail.setQuantity(orderDetail.getQuantityInCombo() * quantity);
            }
            // A full refresh is used because every row's quantity may have changed.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void incrementQuantity() {
        try {
            // At or above 1e8 the plus button only warns and leaves the count unchanged.
            if (quantity >= 100000000) {
                CommonUtils.showWarningToast(getContext(), getContext().getString(R.string.common_msg_keyboard_quantity_max_value, NumberFormatter.format(Double.valueOf(1e8))));
            } else {
                // A fractional count keeps its fraction, so 0.5 becomes 1.5.
                quantity++;
                quantityText.setText(NumberFormatter.format(Double.valueOf(quantity)));
                // Needed when the count was under or at 1, for example stepping from 0.5 to 1.5
                // must re-enable minus.
                if (quantity > 1) {
                    minusButton.setEnabled(true);
                    minusButton.setAlpha(1f);
                }
                applyQuantities();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public ComboDetailDialog(Context context, List<SAOrderDetail> items, String title, SAOrderDetail comboItem, OnComboDetailListener listener) {
        super(context);
        this.items = items;
        this.title = title;
        this.comboItem = comboItem;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_combo_detail;
    }

    @Override
    protected int getWidth() {
        // The dialog is 80% of the screen width held in AppConstants.
        return (int) (AppConstants.screenWidth * 0.8);
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected void initListeners() {
        try {
            recyclerView = findViewById(R.id.rvData);
            adapter = new ComboDetailAdapter(items, new ComboDetailAdapter.OnItemClickListener() {
                @Override
                public void onItemSelected(int position) {
                    if (listener != null) {
                        listener.onComboItemSelected(position);
                    }
                    dismiss();
                }
            });
            // Remember the per-combo quantity so it can be scaled later
            for (SAOrderDetail item : items) {
                // This runs once per setup, before any scaling, so each item's quantity at this
                // point is taken as its per-combo amount.
                item.setQuantityInCombo(item.getQuantity());
            }
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            headerText = findViewById(R.id.tvHeader);
            headerText.setText(title);
            findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onQuantityConfirmed(quantity);
                    }
                    dismiss();
                }
            });
            quantityText = findViewById(R.id.tvQuantity);
            quantityText.setText(NumberFormatter.format(Double.valueOf(quantity)));
            quantityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View viewClick) {
                    KeyboardDialog keyboardDialog = new KeyboardDialog(getContext(),
                            getContext().getString(R.string.quantity), quantity,
                            CalcValueType.QUANTITY, new KeyboardDialog.ValueListener() {
                        @Override
                        public void onConfirm(final KeyboardDialog dialog, Double result) {
                            // Zero or negative results only warn and keep the keyboard open; a
                            // positive result closes it and becomes the new count.
                            if (result <= 0) {
                                CommonUtils.showWarningToast(viewClick.getContext(),
                                        viewClick.getContext().getString(R.string.common_msg_keyboard_quantity_than_0));
                            } else {
                                dialog.dismiss();
                                quantity = result;
                                if (quantity > 1) {
                                    minusButton.setEnabled(true);
                                    minusButton.setAlpha(1f);
                                } else {
                                    minusButton.setEnabled(false);
                                    minusButton.setAlpha(0.3f);
                                }
                                // The text is set from the raw result, so a fractional count such
                                // as 0.5 is shown as entered.
                                quantityText.setText(NumberFormatter.format(result));
                                applyQuantities();
                            }
                        }

                        @Override
                        public void onClose(KeyboardDialog dialog, Double result) {

                        }
                    });

                    keyboardDialog.show();
                }
            });
            // These buttons are looked up after the keyboard listener is built, which is fine
            // because that listener only touches them when clicked.
            minusButton = findViewById(R.id.icMinus);
            plusButton = findViewById(R.id.icAdd);
            // Minus starts disabled because the count starts at 1.
            minusButton.setAlpha(0.3f);
            minusButton.setEnabled(false);
            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    decrementQuantity();
                }
            });
            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    incrementQuantity();
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    public interface OnComboDetailListener {
        void onQuantityConfirmed(double quantity);

        void onComboItemSelected(int position);
    }
}
