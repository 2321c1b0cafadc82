/*
 * Keeps a from date and a to date in fields and shows them as dd/MM/yyyy. Tapping either text
 * replaces that date through a system DatePickerDialog. Accept checks the range by start of day
 * and then hands both dates to the FilterDialogCallback; Cancel only notifies the callback. Errors
 * in click handling are logged, not thrown.
 */
package vn.com.cyretro.qlchconsultant.customview.datepicker;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialogFragment;
import vn.com.cyretro.util_common.DateFormatter;

import static vn.com.cyretro.qlchconsultant.common.DateFormatter.getStartOfDay;

/**
 * Lets the user pick a from and a to date (each through a calendar). Accept passes both to the
 * callback, refusing a start after the end; the callback dismisses the dialog.
 */
public class FilterDatePickerDialog extends BaseDialogFragment {
    private FilterDialogCallback callback;
    private Date fromDate, toDate;
    private TextView tvFromDate, tvToDate;

    public FilterDatePickerDialog(FilterDialogCallback callback, Date fromDate, Date toDate) {
        this.callback = callback;
        // A missing date becomes now, so the texts and the pickers always have a value.
        this.fromDate = fromDate != null ? fromDate : new Date();
        this.toDate = toDate != null ? toDate : new Date();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_filter_date_picker;
    }

    @Override
    protected void initViews(View view) {
        tvFromDate = view.findViewById(R.id.tvFromDate);
        tvToDate = view.findViewById(R.id.tvToDate);
        tvFromDate.setOnClickListener(this);
        tvToDate.setOnClickListener(this);
        view.findViewById(R.id.tvAccept).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        // The texts are filled here once, and again after each pick.
        showDates();
    }

    private void showDates() {
        tvFromDate.setText(DateFormatter.format(fromDate, "dd/MM/yyyy"));
        tvToDate.setText(DateFormatter.format(toDate, "dd/MM/yyyy"));
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.tvFromDate:
                case R.id.tvToDate:
                    // Both date texts share one path; the boolean tells pickDate which field to
                    // read and replace.
                    pickDate(view.getId() == R.id.tvFromDate);
                    break;
                case R.id.tvAccept:
                    // Days are compared without their times, so dates on the same day pass
                    // whatever their hours. From 10/03 18:00 to 10/03 08:00 is accepted. From
                    // 11/03 to 10/03 shows the warning, and the callback is not called.
                    if (getStartOfDay(fromDate).after(getStartOfDay(toDate))) {
                        CommonUtils.showWarningToast(getContext(), getString(R.string.filter_date_msg_invalid_range));
                    } else {
                        callback.onAccept(this, fromDate, toDate);
                    }
                    break;
                case R.id.tvCancel:
                    callback.onCancel(this);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void pickDate(final boolean isFromDate) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the date the field currently holds.
        calendar.setTime(isFromDate ? fromDate : toDate);
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // clear zeroes the time fields, so a picked date is midnight in the default time
                // zone. The month is 0-based on both sides and passes through unchanged.
                picked.clear();
                picked.set(year, month, dayOfMonth);
                if (isFromDate) {
                    fromDate = picked.getTime();
                } else {
                    toDate = picked.getTime();
                }
                showDates();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public String getDialogTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected int getWidth() {
        // 90% of AppConstants.screenWidth, rounded: 1080 gives 972.
        return Math.round(AppConstants.screenWidth * 0.9f);
    }

    public interface FilterDialogCallback {
        void onCancel(FilterDatePickerDialog dialog);

        void onAccept(FilterDatePickerDialog dialog, Date fromDate, Date toDate);
    }
}
