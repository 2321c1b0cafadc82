/*
 * Binds order-detail rows to a RecyclerView through ItemBinder. onCreateViewHolder inflates
 * item_order_detail, and onBindViewHolder casts the bound object to OrderDetailWrapper and fills
 * the holder. Each holder keeps its current wrapper as the row view's tag, so one shared click
 * listener can find the item for the add, subtract, quantity and delete controls. Quantity changes
 * and deletes are not applied here: they go to the ItemListener with the row's adapter position,
 * and the listener updates the data and totals. Exceptions raised while binding or handling clicks
 * are logged and swallowed.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;
import vn.com.cyretro.qlchconsultant.customview.calculator.CalcValueType;
import vn.com.cyretro.qlchconsultant.customview.calculator.KeyboardDialog;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;
import vn.com.cyretro.qlchconsultant.networking.api.ImageLoader;

public class OrderDetailAdapter extends ItemBinder {
    /**
     * Receives every quantity change and delete request raised by the rows.
     */
    private ItemListener listener;

    public OrderDetailAdapter(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object object) {
        // The casts assume items are OrderDetailWrapper and holders come from inflateHolder. Any
        // other type throws ClassCastException here, outside the try in bindHolder.
        bindHolder(((ViewHolder) viewHolder), (OrderDetailWrapper) object);
    }

    protected void bindHolder(ViewHolder holder, OrderDetailWrapper object) {
        // A failure inside bind is logged rather than thrown, so one bad row does not stop the
        // list. A recycled row may then still show some values from its previous item.
        try {
            holder.bind(object);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    protected ViewHolder inflateHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.item_order_detail, parent, false));
    }

    /**
     * The position passed to both methods is getAdapterPosition() taken at the time of the click
     * or confirm. RecyclerView returns NO_POSITION (-1) for that value while a row is being
     * removed.
     */
    interface ItemListener {
        void updateItemQuantity(OrderDetailWrapper item, double newQuantity, int position);

        void performItemAction(OrderDetailWrapper item, ItemAction action, int position);
    }

    enum ItemAction {
        DELETE
    }

    /**
     * An inner class, so the click listener can reach the adapter's listener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView skuView;
        TextView priceView;
        TextView childView;
        TextView quantityView;
        ImageView avatarView;
        ImageView deleteView;
        ImageView subView;
        ImageView addView;

        public ViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            // One listener serves all four controls and picks the action by the clicked view's id.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The tag is set in bind. Until the first bind it is not a wrapper, so
                        // clicks are ignored.
                        if (itemView.getTag() instanceof OrderDetailWrapper) {
                            OrderDetailWrapper item = (OrderDetailWrapper) itemView.getTag();
                            switch (view.getId()) {
                                case R.id.ivAdd:
                                    // Caps the count at 1E8 before adding one. A null quantity
                                    // counts as 0, so the first add sends 1. A quantity of
                                    // 99,999,999.5 still passes and becomes 100,000,000.5.
                                    if (CommonUtils.firstNonNull(item.getOrderDetail().getQuantity(), 0.0) >= 1E8) {
                                        CommonUtils.showWarningToast(view.getContext(), view.getContext().getString(R.string.common_msg_keyboard_quantity_max_value, NumberFormatter.formatQuantity(1E8)));
                                        return;
                                    }
                                    listener.updateItemQuantity(item, CommonUtils.firstNonNull(item.getOrderDetail().getQuantity(), 0.0) + 1, getAdapterPosition());
                                    break;
                                case R.id.ivSub:
                                    // The minus button cannot go below 1. A quantity of 1, or null
                                    // (read as 0), shows a warning instead of sending 0. A
                                    // quantity of 1.5 passes and sends 0.5.
                                    if (CommonUtils.firstNonNull(item.getOrderDetail().getQuantity(), 0.0) <= 1) {
                                        CommonUtils.showWarningToast(view.getContext(), view.getContext().getString(R.string.common_msg_keyboard_quantity_than_0));
                                        return;
                                    }
                                    listener.updateItemQuantity(item, CommonUtils.firstNonNull(item.getOrderDetail().getQuantity(), 2.0) - 1, getAdapterPosition());
                                    break;
                                case R.id.tvQuantity:
                                    // Opens the numeric keyboard in quantity mode, starting at the
                                    // current quantity (0 when null).
                                    KeyboardDialog quantityKeyboard = new KeyboardDialog(view.getContext(), view.getContext().getString(R.string.quantity), CommonUtils.firstNonNull(item.getOrderDetail().getQuantity(), 0.0), CalcValueType.QUANTITY, new KeyboardDialog.ValueListener() {
                                        @Override
                                        public void onClose(KeyboardDialog keyboardDialog, Double value) {
                                        }

                                        @Override
                                        public void onConfirm(KeyboardDialog keyboardDialog, Double value) {
                                            // A zero or negative entry keeps the dialog open with
                                            // a warning, so only positive quantities reach the
                                            // listener.
                                            if (value <= 0) {
                                                CommonUtils.showWarningToast(view.getContext(), view.getContext().getString(R.string.common_msg_keyboard_quantity_than_0));
                                            } else {
                                                keyboardDialog.dismiss();
                                                // The dialog is dismissed before the listener is
                                                // told. The position is read at confirm time, so it
                                                // reflects where the row is then.
                                                listener.updateItemQuantity(item, value, getAdapterPosition());
                                            }
                                        }
                                    });
                                    quantityKeyboard.show();
                                    // Returns because the update happens later, in onConfirm.
                                    return;
                                case R.id.ivDelete:
                                    // Only reports the delete; the listener removes the item. The
                                    // case then drops into default and returns.
                                    listener.performItemAction(item, ItemAction.DELETE, getAdapterPosition());
                                default:
                                    return;
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            };
            // Only these four controls get the listener, so the name, price and avatar do not
            // react to taps.
            addView.setOnClickListener(onClickListener);
            subView.setOnClickListener(onClickListener);
            quantityView.setOnClickListener(onClickListener);
            deleteView.setOnClickListener(onClickListener);
        }

        private void bindViews(View itemView) {
            nameView = itemView.findViewById(R.id.tvName);
            skuView = itemView.findViewById(R.id.tvSKU);
            priceView = itemView.findViewById(R.id.tvPrice);
            childView = itemView.findViewById(R.id.tvChild);
            quantityView = itemView.findViewById(R.id.tvQuantity);
            avatarView = itemView.findViewById(R.id.ivAvatar);
            deleteView = itemView.findViewById(R.id.ivDelete);
            subView = itemView.findViewById(R.id.ivSub);
            addView = itemView.findViewById(R.id.ivAdd);
        }

        /**
         * Lists combo children one per line as "quantity x name". Each child's quantity is
         * multiplied by the parent's, e.g. 2 per combo × 3 combos shows "6 x" the child's name.
         * Null quantities count as 0, and a null name shows as empty. Both branches set the
         * visibility because holders are recycled between rows with and without children.
         */
        private void bindChildren(OrderDetailWrapper item) {
            ArrayList<SAOrderDetail> children = item.getListChildInCombo();
            if (children != null && !children.isEmpty()) {
                childView.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < children.size(); i++) {
                    if (i > 0) {
                        stringBuilder.append("\n");
                    }
                    double childQuantity = CommonUtils.firstNonNull(children.get(i).getQuantity(), 0.0) * CommonUtils.firstNonNull(item.getOrderDetail().getQuantity(), 0.0);
                    stringBuilder.append(NumberFormatter.formatQuantity(childQuantity));
                    stringBuilder.append(" x ");
                    stringBuilder.append(CommonUtils.firstNonNull(children.get(i).getInventoryItemName(), ""));
                }
                childView.setText(stringBuilder.toString());
            } else {
                childView.setVisibility(View.GONE);
            }
        }

        public void bind(OrderDetailWrapper item) {
            // The tag is set first so that, after recycling, clicks act on the item now shown.
            itemView.setTag(item);
            SAOrderDetail orderDetail = item.getOrderDetail();
            String name = orderDetail.getInventoryItemName();
            // The unit is appended only when it is non-empty, giving for example "Tea - Cup".
            if (!TextUtils.isEmpty(orderDetail.getUnitName())) {
                name += " - " + orderDetail.getUnitName();
            }
            nameView.setText(name);
            skuView.setText(orderDetail.getSKUCode());
            // A null price or quantity is shown as 0.
            priceView.setText(NumberFormatter.formatUnitPrice(CommonUtils.firstNonNull(orderDetail.getUnitPrice(), 0.0)));
            quantityView.setText(NumberFormatter.formatQuantity(CommonUtils.firstNonNull(orderDetail.getQuantity(), 0.0)));
            // Loads the avatar from the detail's picture id, type and extension.
            ImageLoader.loadImageWithExtension(avatarView.getContext(), avatarView, item.getOrderDetail().getPictureID(), item.getOrderDetail().getPictureType(), item.getOrderDetail().getExtension());
            bindChildren(item);
        }
    }
}
