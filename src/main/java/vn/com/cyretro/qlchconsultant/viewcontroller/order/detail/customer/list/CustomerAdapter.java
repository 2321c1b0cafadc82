/*
 * Renders one customer per list row and reports taps through a ValueCallback. On bind, each holder
 * stores its Customer as the row view's tag, and the click handler reads that tag back, so a tap
 * reports the customer shown now even after the row is recycled. Binding builds a name-and-phone
 * line, a colored initial avatar, a joined address and optional membership lines, and hides any
 * line whose data is empty. Whether the phone is masked is decided once per adapter, in the
 * constructor.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.list;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConfig;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.model.Customer;

public class CustomerAdapter extends ItemBinder<Customer, CustomerAdapter.CustomerViewHolder> {

    public class CustomerViewHolder extends RecyclerView.ViewHolder {

        ImageView imgAvatar;
        TextView tvAvatar;
        TextView tvCustomerInfo;
        TextView tvAddress;
        TextView tvMemberCardNo;
        TextView tvMemberId;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.ivAvatar);
            tvAvatar = itemView.findViewById(R.id.tvAvatar);
            tvCustomerInfo = itemView.findViewById(R.id.tvCustomerInfo);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvMemberCardNo = itemView.findViewById(R.id.tvMemberCardNo);
            tvMemberId = itemView.findViewById(R.id.tvMemberId);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // Before the first bind the tag is not a Customer, so a tap on such a row does
            // nothing; a null listener also drops the tap.
            if (view.getTag() instanceof Customer) {
                if (listener != null) {
                    listener.accept((Customer) view.getTag());
                }
            }
        }

        /**
         * Any exception here, including one from a null customer, is caught and logged, which can
         * leave the row partly filled.
         */
        public void bind(Customer customer) {
            try {
                itemView.setTag(customer);

                // A null phone is treated as empty.
                int lengthTel = customer.getTel() == null ? 0 : customer.getTel().length();
                String strTel = "";
                // Mask the last four digits unless the full number may be shown
                if(!hidePhone && lengthTel > 4){
                    strTel = customer.getTel().substring(0,lengthTel - 4) + "****";
                }else {
                    strTel = customer.getTel() == null ? "" : customer.getTel();
                }
                // With an empty phone the line is just the name, with no trailing dash.
                String strCustomer = customer.getCustomerName() + (strTel.isEmpty() ? "" : " - " + strTel);
                tvCustomerInfo.setText(strCustomer);

                if (lengthTel == 0) {
                    imgAvatar.setBackgroundResource(R.drawable.bg_circle_color_random_default);
                } else {

                    // Avatar color is picked from the last digit of the phone number
                    final int index = NumberUtils.toInt(customer.getTel().substring(lengthTel - 1), 0);
                    // NumberUtils.toInt falls back to 0 when the last character is not a digit, so
                    // a phone ending in "8" gives index 8 and one ending in "x" gives 0.
                    imgAvatar.setBackgroundResource(CommonUtils.getRandomCircleColorRes(index));
                }
                tvAvatar.setText(CommonUtils.getInitial(customer.getCustomerName()));

                // Parts are collected from most specific to broadest and joined with ", ". For
                // example, an address "12 Main St" plus a province "North Province" and nothing
                // else gives "12 Main St, North Province".
                List<String> addressList = new ArrayList<>();
                if (!TextUtils.isEmpty(customer.getAddress())) {
                    addressList.add(customer.getAddress());
                }

                if (!TextUtils.isEmpty(customer.getExportVillage())) {
                    addressList.add(customer.getExportVillage());
                }

                if (!TextUtils.isEmpty(customer.getExportDistrict())) {
                    addressList.add(customer.getExportDistrict());
                }

                if (!TextUtils.isEmpty(customer.getExportProvince())) {
                    addressList.add(customer.getExportProvince());
                }

                // A reused row hides what this customer lacks.
                if (addressList.size() > 0) {
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText(TextUtils.join(", ", addressList));
                } else {
                    tvAddress.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(customer.getMemberCardNo())) {
                    tvMemberCardNo.setVisibility(View.VISIBLE);
                    tvMemberCardNo.setText(customer.getMemberCardNo());
                } else {
                    tvMemberCardNo.setVisibility(View.GONE);
                }

                // The icon beside the membership code depends on app-wide AppConfig flags. When
                // neither flag holds, the current drawable is left unchanged.
                if(AppConfig.getInstance().is5Shop()) {
                    tvMemberId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_5shop, 0, 0, 0);
                }
                else if(AppConfig.getInstance().isLomas()) {
                    tvMemberId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lomas, 0, 0, 0);
                }

                if (!TextUtils.isEmpty(customer.getMembershipCode())) {
                    tvMemberId.setVisibility(View.VISIBLE);
                    tvMemberId.setText(customer.getMembershipCode());
                } else {
                    tvMemberId.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                CommonUtils.logException(e);
            }
        }
    }

    /**
     * May be null; onItemClick checks it before calling it.
     */
    private final ValueCallback<Customer> listener;
    /**
     * Read once from CommonUtils.canAccessAdminFeatures, so a later change in that access is seen
     * only by a new adapter. When this is true, bind shows the full phone number.
     */
    private final boolean hidePhone;

    public CustomerAdapter(ValueCallback<Customer> listener) {
        this.listener = listener;
        this.hidePhone = CommonUtils.canAccessAdminFeatures();
    }

    @Override
    protected CustomerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createCustomerViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(CustomerViewHolder holder, Customer item) {
        bind(holder, item);
    }

    /**
     * Wraps holder.bind, which already catches its own exceptions; a subclass may override this to
     * change how rows are bound.
     */
    protected void bind(CustomerViewHolder holder, Customer item) {
        try {
            holder.bind(item);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    protected CustomerViewHolder createCustomerViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new CustomerViewHolder(inflater.inflate(R.layout.item_customer, parent, false));
    }
}
