/*
 * Backs a ListView with a list of NotificationEntity objects, inflating one row layout and
 * refilling its title, time and read-status image in getView. setListData swaps the list reference
 * without notifying, so callers must call notifyDataSetChanged afterwards; changes made to the
 * list returned by getListData likewise show only after that call.
 */
package vn.com.cyretro.ismaclibrary.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.com.cyretro.ismaclibrary.R;

/**
 * Rows of the library's notification list: read-status dot, title and push date as stored.
 */
public class NotificaitonAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<NotificationEntity> listData = new ArrayList<>();

    public NotificaitonAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<NotificationEntity> getListData() {
        return listData;
    }

    public void setListData(ArrayList<NotificationEntity> listData) {
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public NotificationEntity getItem(int position) {
        return listData.get(position);
    }

    /**
     * The row id is the entity's notification id; the adapter does not declare stable ids, so the
     * list view does not rely on these ids being unique.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getNotificationID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled row is reused when one is passed in, so every field must be set on each
        // call, or an old row's text and image would remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_ismac_notification, parent, false);
        NotificationEntity entity = getItem(position);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(entity.getTitle());
        ((TextView) view.findViewById(R.id.tvTime)).setText(entity.getCreateDate());
        ((ImageView) view.findViewById(R.id.ivStatus)).setImageResource(entity.isRead()
                ? R.drawable.bg_notification_status_read : R.drawable.bg_notification_status_unread);
        return view;
    }
}
