/*
 * Renders order notifications as list rows through the ItemBinder contract. createViewHolder
 * inflates item_mshop_notify, and onBindViewHolder casts the item to MshopNotifyModel and calls
 * the holder's bind. bind parses the model's JSON data string into MshopNotifyData, builds the
 * text with the outer buildMessage, and attaches a click handler that reports the reference id,
 * reference number and position to MshopNotifyClickListener. Exceptions are logged and swallowed
 * at each level, so a bad row is left partly filled instead of crashing the list.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.enums.MshopNotifyType;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.DateTimeUtils;
import vn.com.cyretro.qlchconsultant.common.NumberFormatter;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;
import vn.com.cyretro.qlchconsultant.model.MshopNotifyData;
import vn.com.cyretro.qlchconsultant.model.MshopNotifyModel;
import vn.com.cyretro.util_common.GsonHelper;

public class MshopNotifyDelegate extends ItemBinder {

    /**
     * Used only to load the message format strings in buildMessage.
     */
    Context context;
    public MshopNotifyDelegate(Context context, MshopNotifyClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface MshopNotifyClickListener {
        void onItemClick(String refId, String refNo, int position);
    }

    /**
     * May be null; clicks are then ignored.
     */
    MshopNotifyClickListener listener;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * Picks a template by notification type and by whether a customer name exists. For example,
     * PROCESS_ORDER with customer "An" fills process_order with four arguments, while an empty
     * name uses process_order_no_customer with three. Any other type, or any exception (for
     * example null data), yields an empty string.
     */
    String buildMessage(MshopNotifyType notificationType, MshopNotifyData data) {
        try {

            String cashierName = data.getCashierName();
            String refNo = data.getRefNo();
            // Formatting happens before the switch, so a failure here also ends in the
            // empty-string result.
            String totalAmount = NumberFormatter.formatNumber(data.getTotalAmount());
            String customerName = data.getCustomerName();

            switch (notificationType) {
                case PROCESS_ORDER:
                    if (!MISAISMACCommon.isNullOrEmpty(customerName))
                        return String.format(context.getString(R.string.process_order), cashierName, refNo, totalAmount, customerName);
                    else
                        return String.format(context.getString(R.string.process_order_no_customer), cashierName, refNo, totalAmount);

                case REJECT_ORDER:

                    if (!MISAISMACCommon.isNullOrEmpty(customerName))
                        return String.format(context.getString(R.string.reject_order), cashierName, refNo, totalAmount, customerName);
                    else
                        return String.format(context.getString(R.string.reject_order_no_customer), cashierName, refNo, totalAmount);

                default:
                    break;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        return "";
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindModel((MshopNotifyViewHolder)holder, (MshopNotifyModel)item);
    }

    protected void bindModel(MshopNotifyViewHolder holder, MshopNotifyModel notify) {
        try {
            holder.bind(notify);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    protected MshopNotifyViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new MshopNotifyViewHolder(inflater.inflate(R.layout.item_mshop_notify, parent, false));
    }

    public class MshopNotifyViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView dateView;

        public MshopNotifyViewHolder(View view) {
            super(view);

            contentView = (TextView)view.findViewById(R.id.tvContent);
            dateView = (TextView)view.findViewById(R.id.tvDate);
        }

        public void bind(MshopNotifyModel entity) {
            try {
                // Reset on every bind because holders are recycled; otherwise a previous row's
                // read colour would remain.
                itemView.setBackgroundResource(entity.isRead() ? R.color.white : R.color.color_primary_super_light);
                // Gson returns null for a null JSON string. buildMessage then fails inside its own
                // try and returns an empty message, and the click handler below skips the
                // listener.
                final MshopNotifyData data = GsonHelper.createGson().fromJson(entity.getData(), MshopNotifyData.class);
                String message = MshopNotifyDelegate.this.buildMessage(MshopNotifyType.getType(entity.getNotificationType()), data);
                // Parsed as HTML, so the string resources may carry markup.
                contentView.setText(Html.fromHtml(message));
                // Twelve-hour clock with an AM/PM marker.
                dateView.setText(DateTimeUtils.formatDate(entity.getModifiedDate(), "yyyy-MM-dd hh:mm:ss a"));

                // Replaced on each bind so the handler captures the data of the row currently
                // shown.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null && data != null)
                            listener.onItemClick(data.getRefID(), data.getRefNo(), getAdapterPosition());
                    }
                });
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }
}
