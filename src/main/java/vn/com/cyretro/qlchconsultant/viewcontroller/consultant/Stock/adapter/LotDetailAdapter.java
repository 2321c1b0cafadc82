/*
 * Shows a list of LotDetail entries in a RecyclerView, one row per lot with a quantity and a lot
 * line built from the lot number and two dates. onCreateViewHolder inflates item_lot_detail
 * through createItemViewHolder, and onBindViewHolder casts the holder and hands it to bindItem.
 * The quantity shown is the purchase quantity or the stock quantity, chosen by
 * showPurchaseQuantity, divided by conversionRate. Both values have setters, but neither setter
 * notifies the adapter, so the caller must refresh rows that are already bound.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant.Stock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.DateTimeUtils;
import vn.com.cyretro.qlchconsultant.model.service.LotDetail;

public class LotDetailAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list reference is kept and read directly by getItemCount and bindItem, so later
     * changes to that list show up on the next refresh.
     */
    List<LotDetail> lotDetails;
    Context context;
    boolean showPurchaseQuantity;
    /**
     * Divisor applied to every raw quantity at bind time; 1.0 leaves it unchanged, and a quantity
     * of 24 with a rate of 12 shows as 2. Because this is double division, a rate of 0 gives
     * Infinity or NaN rather than an exception.
     */
    double conversionRate = 1.0;
    public LotDetailAdapter(Context context, List<LotDetail> lotDetails, boolean showPurchaseQuantity) {
        this.lotDetails = lotDetails;
        this.context = context;
        this.conversionRate = 1.0;
        // nếu tồn kho theo đơn mua lấy số lượng nhập... ngược lại lấy số lượng tồn
        this.showPurchaseQuantity = showPurchaseQuantity;
    }

    @Override
    public int getItemCount() {
        return lotDetails.size();
    }

    public LotDetailViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LotDetailViewHolder viewHolder = new LotDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lot_detail, parent, false));
        return viewHolder;
    }

    /**
     * Apply set conversion rate
     */
    public void setConversionRate(double conversionRate) {
        // Only rows bound after this call use the new rate; visible rows keep the old value until
        // the adapter is notified.
        this.conversionRate = conversionRate;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder builds a LotDetailViewHolder for every view
        // type.
        LotDetailViewHolder srcViewHolder = (LotDetailViewHolder) viewHolder;
        bindItem(srcViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void bindItem(LotDetailViewHolder vh, int position) {
        // If anything here throws, the exception is logged and the recycled row keeps whatever
        // text it had from its previous binding.
        try {
            final LotDetail lotDetail = lotDetails.get(position);
            // nếu tồn kho theo đơn mua lấy số lượng nhập... ngược lại lấy số lượng tồn
            if (showPurchaseQuantity) {
                vh.quantityView.setText(CommonUtils.formatNumberDefault(lotDetail.getQuantityOfPurchase() / conversionRate));
            } else {
                vh.quantityView.setText(CommonUtils.formatNumberDefault(lotDetail.getQuantity() / conversionRate));
            }
            vh.lotView.setSelected(true);
            // The lot_detail resource is formatted with three arguments in this order: lot number,
            // sell-before date and expiry date, both dates as dd/MM/yyyy. The result is parsed as
            // HTML, so markup in the resource styles the line.
            vh.lotView.setText(Html.fromHtml(String.format(context.getString(R.string.lot_detail), lotDetail.getLotNo(),
                    DateTimeUtils.formatDate(lotDetail.getSellBeforeDate(), "dd/MM/yyyy"),
                    DateTimeUtils.formatDate(lotDetail.getExpiryDate(), "dd/MM/yyyy"))));
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Looks up the two TextViews once per inflated row, so binding does not search the view tree
     * again.
     */
    public class LotDetailViewHolder extends RecyclerView.ViewHolder {
        TextView quantityView, lotView;

        public LotDetailViewHolder(View itemView) {
            super(itemView);
            quantityView = itemView.findViewById(R.id.tvQuantity);
            lotView = itemView.findViewById(R.id.tvLot);

        }
    }

    /**
     * Set nếu tồn kho theo đơn mua lấy số lượng nhập... ngược lại lấy số lượng tồn
     * @param showPurchaseQuantity có hiển thị số lượng nhập hay không.
     */
    public void setShowPurchaseQuantity(boolean showPurchaseQuantity) {
        // As with setConversionRate, rows already on screen change only after the adapter is
        // notified.
        this.showPurchaseQuantity = showPurchaseQuantity;
    }
}
