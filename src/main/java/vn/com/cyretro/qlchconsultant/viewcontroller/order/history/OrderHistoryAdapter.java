/*
 * Binds order records to rows of the order history list, each row showing the order number, money
 * total, formatted time, an optional cancel reason, an optional customer line and a colored status
 * badge. The ItemBinder base calls onCreateViewHolder and onBindViewHolder, and binding goes
 * through bindOrder, which logs any exception instead of letting one malformed order crash the
 * list. bind stores the current order as the item view's tag. The click listener, installed once
 * per holder, reads that tag back and passes it to the constructor's listener, so a recycled row
 * always reports the order it currently shows.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.history;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.DateTimeUtils;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;
import vn.com.cyretro.qlchconsultant.enums.EcomOrderStatus;
import vn.com.cyretro.qlchconsultant.enums.ReceiptStatus;
import vn.com.cyretro.qlchconsultant.model.SAOrder;

public class OrderHistoryAdapter extends ItemBinder {
    /**
     * Receives the tapped order; the click handler calls it without a null check, so it must be
     * non-null.
     */
    private ValueCallback<SAOrder> listener;

    public OrderHistoryAdapter(ValueCallback<SAOrder> listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object object) {
        bindOrder((OrderHistoryViewHolder) holder, (SAOrder) object);
    }

    /**
     * Catches and logs any failure from bind, leaving the row partly filled rather than stopping
     * the list.
     */
    protected void bindOrder(OrderHistoryViewHolder holder, SAOrder order) {
        try {
            holder.bind(order);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; the
     * parent only supplies layout params.
     */
    protected OrderHistoryViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new OrderHistoryViewHolder(inflater.inflate(R.layout.item_order_history, parent, false));
    }

    public class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView orderNoView;
        TextView statusView;
        TextView priceView;
        TextView orderDateView;
        TextView customerView;
        TextView reasonView;

        public OrderHistoryViewHolder(View itemView) {
            super(itemView);
            // find views
            orderNoView = (TextView) itemView.findViewById(R.id.tvOrderNo);
            statusView = (TextView) itemView.findViewById(R.id.tvStatus);
            priceView = (TextView) itemView.findViewById(R.id.tvPrice);
            orderDateView = (TextView) itemView.findViewById(R.id.tvOrderDate);
            customerView = (TextView) itemView.findViewById(R.id.tvCustomer);
            reasonView = (TextView) itemView.findViewById(R.id.tvReason);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag that is not an SAOrder (for example null before the first bind) fails
                    // instanceof, so such a click is ignored.
                    if (v.getTag() instanceof SAOrder) {
                        listener.accept((SAOrder) v.getTag());
                    }
                }
            });
        }

        public void bind(SAOrder order) {
            // The tag must be set on every bind because the holder is reused; the click handler
            // depends on it holding the current order.
            itemView.setTag(order);
            // set order no to orderNoView
            orderNoView.setText(order.getOrderNo());
            // format amount and set to priceView
            priceView.setText(NumberFormatter.formatMoney(order.getTotalAmount()));
            // format date
            orderDateView.setText(DateTimeUtils.formatDate(order.getOrderDate(), "HH:mm - dd/MM/yyyy"));

            // Null and empty reasons both hide the line; otherwise the reason is inserted into a
            // localized format string.
            if (TextUtils.isEmpty(order.getCancelReason())) {
                reasonView.setVisibility(View.GONE);
            } else {
                reasonView.setVisibility(View.VISIBLE);
                reasonView.setText(reasonView.getResources().getString(R.string.cancel_order_format_cancel_reason, order.getCancelReason()));
            }

            // Any non-null customer ID, even an empty one, shows the line; Html.fromHtml renders
            // markup contained in the format string.
            if (order.getCustomerID() != null) {
                customerView.setVisibility(View.VISIBLE);
                customerView.setText(Html.fromHtml(itemView.getContext().getString(R.string.order_history_format_custom_info, order.getCustomerName(), order.getCustomerTel())));
            } else {
                customerView.setVisibility(View.GONE);
            }

            // Precedence: an order status of CANCELLED always wins. A RECEIVED order status blocks
            // the ecom cancel and reject values, so RECEIVED with MOBILE_REJECT shows the receipt
            // badge. Otherwise MOBILE_CANCEL, MOBILE_CANCELED or MOBILE_REJECT shows the cancel
            // badge. Next, RECEIVED or MOBILE_RECEIPT shows the receipt badge, and anything else
            // falls to sent.
            if (order.getOrderStatus() == ReceiptStatus.CANCELLED.getValue() ||
                    (order.getOrderStatus() != ReceiptStatus.RECEIVED.getValue() &&
                            (order.getEcomOrderStatus() == EcomOrderStatus.MOBILE_CANCEL.getValue()
                                    || order.getEcomOrderStatus() == EcomOrderStatus.MOBILE_CANCELED.getValue() ||
                                    order.getEcomOrderStatus() == EcomOrderStatus.MOBILE_REJECT.getValue()))) {
                // cancelled
                statusView.setBackgroundResource(R.drawable.bg_order_cancel);
                statusView.setTextColor(ContextCompat.getColor(statusView.getContext(), R.color.order_cancel));
                statusView.setText(R.string.order_history_label_cancel);
            } else if (order.getOrderStatus() == ReceiptStatus.RECEIVED.getValue() || order.getEcomOrderStatus() == EcomOrderStatus.MOBILE_RECEIPT.getValue()) {
                // receipt color and text
                statusView.setBackgroundResource(R.drawable.bg_order_receipt);
                statusView.setTextColor(ContextCompat.getColor(statusView.getContext(), R.color.order_receipt));
                statusView.setText(R.string.order_history_label_receipt);
            } else {
                // sent
                statusView.setBackgroundResource(R.drawable.bg_order_sent);
                statusView.setTextColor(ContextCompat.getColor(statusView.getContext(), R.color.order_sent));
                statusView.setText(R.string.order_history_label_sent);
            }
        }
    }
}
