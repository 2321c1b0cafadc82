/*
 * Lists NotificationEntity rows in a RecyclerView, using ButterKnife to fill each holder's views.
 * onBindViewHolder shows the title, a read or unread icon and a relative time from
 * parseCreateDate, and wires the row click to update read state or the stored total before
 * forwarding to OnNotificationClickListener. setNotifications replaces the list and
 * addNotifications appends to it, and both refresh every row.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.NotificationType;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.DateTimeUtils;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private Context context;
    /**
     * The constructor overwrites this default and may set it to null; getItemCount and
     * addNotifications both tolerate null.
     */
    private List<NotificationEntity> notifications = new ArrayList<>();

    public NotificationAdapter(List<NotificationEntity> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size() : 0;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NotificationViewHolder(inflater.inflate(R.layout.item_ismac_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, final int position) {
        try {

            // The entity and position are captured at bind time and used later by the click
            // handler.
            final NotificationEntity notification = notifications.get(position);

            holder.llNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An unread entry is only marked read locally. An already-read entry instead
                    // raises the stored total by one, for example from 5 to 6.
                    if (!notification.isRead()) {
                        notification.setRead(true);
                    }
                    else {
                        int totalNotifications = ISMAC.GetTotalNotification(context);
                        ISMAC.SetTotalNotification(context, totalNotifications+1);
                    }

                    // Not null-checked, so setOnNotificationClickListener must be called before
                    // any row can be clicked.
                    listener.onItemClick(notification, position);
                }
            });

            holder.ivStatus.setImageResource(notification.isRead() ? R.drawable.bg_notification_status_read : R.drawable.bg_notification_status_unread);
            holder.tvTitle.setText(notification.getTitle());

            // A date that fails to parse throws into the catch, which clears the time. The title
            // and icon set above remain.
            holder.tvTime.setText(DateTimeUtils.formatTimeAgo(context, parseCreateDate(notification)));
        } catch (Exception e) {
            // Cleared so a recycled holder does not keep the previous row's time.
            holder.tvTime.setText("");
            CommonUtils.logException(e);
        }
    }

    /**
     * ISMAC-type entries use a 12-hour format with an AM/PM marker; all others use an ISO-style
     * 24-hour format with a literal T. Locale.US makes AM/PM parse in English whatever the device
     * locale.
     */
    static Date parseCreateDate(NotificationEntity notification) throws ParseException {
        String pattern = notification.getNotificationType() == NotificationType.ISMAC.getValue()
                ? "yyyy-MM-dd hh:mm:ss a" : "yyyy-MM-dd'T'HH:mm:ss";
        return new SimpleDateFormat(pattern, Locale.US).parse(notification.getCreateDate());
    }

    public void setNotifications(List<NotificationEntity> notifications) {
        // The caller's list is stored as-is, so later changes to it show up here and can also
        // receive appended items.
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the current list, creating one if it is null. A null argument still
     * refreshes the view.
     */
    void addNotifications(List<NotificationEntity> notifications) {

        try {
            if (this.notifications == null) this.notifications = new ArrayList<>();

            if (notifications != null) this.notifications.addAll(notifications);

            notifyDataSetChanged();
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public interface OnNotificationClickListener {
        void onItemClick(NotificationEntity notification, int position);
    }

    private OnNotificationClickListener listener;
    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        this.listener = listener;
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llNotification)
        LinearLayout llNotification;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivStatus)
        android.widget.ImageView ivStatus;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated ViewBinding class, which throws if
            // a view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

}
