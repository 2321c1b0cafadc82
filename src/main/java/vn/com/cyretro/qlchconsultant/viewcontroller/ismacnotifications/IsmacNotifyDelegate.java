package vn.com.cyretro.qlchconsultant.viewcontroller.ismacnotifications;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.notification.NotificationEntity;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.common.DateTimeUtils;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;

/**
 * Binder for NotificationEntity rows in a multi-type list. Each bound entity is stored as the row
 * view's tag, so the click handler always reads the item currently shown.
 */
public class IsmacNotifyDelegate extends ItemBinder {

    Context context;
    public IsmacNotifyDelegate(Context context, NotificationClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface NotificationClickListener {
        void onItemClick(NotificationEntity notification, int position);
    }

    NotificationClickListener listener;

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume only NotificationEntity items reach this binder. A ClassCastException
        // here is outside the try in bindNotification.
        bindNotification((DelegateNotificationViewHolder)holder, (NotificationEntity) item);
    }

    protected void bindNotification(final DelegateNotificationViewHolder holder, final NotificationEntity notification) {
        try {
            holder.bind(notification);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    protected DelegateNotificationViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new DelegateNotificationViewHolder(inflater.inflate(R.layout.item_ismac_notify, parent, false));
    }

    public class DelegateNotificationViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        TextView dateView;

        public void bind(NotificationEntity notification) {
            try {
                // The tag is set first so that the click handler still finds the item if a later
                // step throws. An untagged row would fail in onClick.
                itemView.setTag(notification);
                // Unread rows get the light primary background, read rows white.
                itemView.setBackgroundResource(notification.isRead() ? R.color.white : R.color.color_primary_super_light);
                contentView.setText(notification.getTitle());

                // Same two date layouts as NotificationAdapter.
                dateView.setText(DateTimeUtils.formatTimeAgo(context, NotificationAdapter.parseCreateDate(notification)));
            } catch (Exception e) {
                dateView.setText("");
                CommonUtils.logException(e);
            }
        }

        public DelegateNotificationViewHolder(View view) {
            super(view);

            contentView = (TextView)view.findViewById(R.id.tvContent);
            dateView = (TextView)view.findViewById(R.id.tvDate);

            // Attached once per holder rather than per bind. It stays correct across recycling
            // because the item comes from the tag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final NotificationEntity notification = (NotificationEntity)v.getTag();

                    if (!notification.isRead()) {
                        notification.setRead(true);
                        // The whole adapter is redrawn so this row's background switches to white.
                        IsmacNotifyDelegate.this.getAdapter().notifyDataSetChanged();
                    }
                    else {
                        int totalNotifications = ISMAC.GetTotalNotification(context);
                        ISMAC.SetTotalNotification(context, totalNotifications+1);
                    }

                    // The listener is optional; the read-state change above happens either way.
                    if (listener != null)
                        listener.onItemClick(notification, getAdapterPosition());
                }
            });
        }
    }
}
