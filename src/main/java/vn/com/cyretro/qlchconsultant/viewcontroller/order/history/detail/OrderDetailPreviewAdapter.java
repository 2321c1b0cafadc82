/*
 * Binds order detail wrappers into read-only RecyclerView rows. The binder inflates the row layout
 * and casts each data model to a wrapper. The holder then fills in the name, SKU, amount, a
 * quantity-times-unit-price line and, for combos, a list of child items. Exceptions from
 * holder.bind are logged rather than thrown, so a bad row is left partly filled instead of
 * crashing the list.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history.detail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;
import vn.com.cyretro.qlchconsultant.model.OrderDetailWrapper;
import vn.com.cyretro.qlchconsultant.model.SAOrderDetail;

public class OrderDetailPreviewAdapter extends ItemBinder {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object dataModel) {
        // These casts run outside bindWrapper's try. They throw ClassCastException if the model is
        // not an OrderDetailWrapper or the holder did not come from inflateViewHolder.
        bindWrapper((OrderDetailPreviewHolder) holder, (OrderDetailWrapper) dataModel);
    }

    protected void bindWrapper(OrderDetailPreviewHolder holder, OrderDetailWrapper orderDetailWrapper) {
        try {
            holder.bind(orderDetailWrapper);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    protected OrderDetailPreviewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates with attachToRoot set to false, because RecyclerView adds the row view to the
        // parent itself.
        return new OrderDetailPreviewHolder(
            inflater.inflate(R.layout.item_order_detail_preview, parent, false));
    }

    public static class OrderDetailPreviewHolder extends RecyclerView.ViewHolder {
        TextView childListText;
        TextView nameText;
        TextView unitPriceText;
        TextView skuText;
        TextView amountText;

        public OrderDetailPreviewHolder(View itemView) {
            super(itemView);
            childListText = itemView.findViewById(R.id.tvChild);
            nameText = itemView.findViewById(R.id.tvName);
            unitPriceText = itemView.findViewById(R.id.tvUnitPrice);
            skuText = itemView.findViewById(R.id.tvSKU);
            amountText = itemView.findViewById(R.id.tvAmount);
        }

        /**
         * Visibility is set in both branches because recycled holders may carry the previous row's
         * state. A missing or empty child list hides the text. Otherwise each child becomes one
         * "quantity x name" line, joined by newlines. A null quantity falls back to 0.0 before
         * formatting and a null name to an empty string, so a child with no quantity shows a
         * formatted zero.
         */
        private void showChildItems(OrderDetailWrapper orderDetailWrapper) {
            ArrayList<SAOrderDetail> listChildInCombo = orderDetailWrapper.getListChildInCombo();
            if (listChildInCombo == null || listChildInCombo.isEmpty()) {
                childListText.setVisibility(View.GONE);
            } else {
                childListText.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < listChildInCombo.size(); i++) {
                    if (i > 0) {
                        sb.append("\n");
                    }
                    sb.append(NumberFormatter.formatQuantity(CommonUtils.firstNonNull(listChildInCombo.get(i).getQuantity(), 0.0)));

                    sb.append(" x ");
                    sb.append(CommonUtils.firstNonNull(listChildInCombo.get(i).getInventoryItemName(), ""));
                }
                childListText.setText(sb.toString());
            }
        }

        public void bind(OrderDetailWrapper orderDetailWrapper) {
            // A null order detail throws NullPointerException here. bindWrapper catches and logs
            // it, so every view in the row keeps its old text.
            nameText.setText(orderDetailWrapper.getOrderDetail().getInventoryItemName());
            skuText.setText(orderDetailWrapper.getOrderDetail().getSKUCode());
            amountText.setText(NumberFormatter.formatMoney(Double.valueOf(orderDetailWrapper.getOrderDetail().getAmount())));

            StringBuilder sbUnitPrice = new StringBuilder();
            // Unlike the child lines, quantity and unit price get no null fallback, and they are
            // joined with "x" with no spaces.
            sbUnitPrice.append(NumberFormatter.formatQuantity(orderDetailWrapper.getOrderDetail().getQuantity()))
                    .append("x")
                    .append(NumberFormatter.formatUnitPrice(orderDetailWrapper.getOrderDetail().getUnitPrice()));
            unitPriceText.setText(sbUnitPrice.toString());

            showChildItems(orderDetailWrapper);
        }
    }
}
