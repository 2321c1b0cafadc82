/*
 * List adapter for the sliding menu, built on InflatingArrayAdapter with item_menu_sliding rows.
 * Each MenuSlidingItem is shown either as a text-only group, when its icon is -1, or as an
 * icon-and-label group. The unread count appears as a badge only on NOTIFICATION items. Two pieces
 * of adapter state affect rendering: notificationCount, and selectedPosition, which is offset by
 * one from the list row it highlights. The item's own isSelected flag drives the background tint
 * separately.
 */
package vn.com.cyretro.qlchconsultant.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.enums.MenuItemType;
import vn.com.cyretro.qlchconsultant.model.MenuSlidingItem;
import vn.com.cyretro.qlchconsultant.viewcontroller.adapter.InflatingArrayAdapter;

public class MenuSlidingAdapter extends InflatingArrayAdapter<MenuSlidingItem> {

    /**
     * The default of -1 highlights no row, because the row check compares against selectedPosition
     * - 1.
     */
    private int selectedPosition = -1;
    private int notificationCount = 0;

    public MenuSlidingAdapter(Context context) {
        super(context, R.layout.item_menu_sliding);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Redraws at once so the badge updates. Callers of setSelectedPosition must trigger a redraw
     * themselves.
     */
    public void setNotificationCount(int count) {
        notificationCount = count;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    private static class MenuItemViewHolder {
        TextView menuLabel;
        TextView notificationBadge;
        ImageView iconView;
        TextView textLabel;
        View bottomView;
        View firstGroup;
        View secondGroup;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemViewHolder menuItemViewHolder;
        if (convertView == null) {
            // Inflated without a parent, so layout params from the row's root are not applied.
            convertView = inflater.inflate(R.layout.item_menu_sliding, null);
            menuItemViewHolder = new MenuItemViewHolder();
            menuItemViewHolder.menuLabel = convertView.findViewById(R.id.tvMenu);
            menuItemViewHolder.iconView = convertView.findViewById(R.id.ivIcon);
            menuItemViewHolder.bottomView = convertView.findViewById(R.id.viewBottom);
            menuItemViewHolder.firstGroup = convertView.findViewById(R.id.group1);
            menuItemViewHolder.secondGroup = convertView.findViewById(R.id.group2);
            menuItemViewHolder.textLabel = convertView.findViewById(R.id.tvMenuText);
            menuItemViewHolder.notificationBadge = convertView.findViewById(R.id.tvNumOfNewNotification);
            convertView.setTag(menuItemViewHolder);
        } else {
            menuItemViewHolder = (MenuItemViewHolder) convertView.getTag();
        }

        MenuSlidingItem menuSlidingItem = getItem(position);

        //set thong bao
        if (menuSlidingItem.getType() == MenuItemType.NOTIFICATION && notificationCount > 0) {
            menuItemViewHolder.notificationBadge.setVisibility(View.VISIBLE);
            menuItemViewHolder.notificationBadge.setText(String.valueOf(notificationCount));
        } else {
            menuItemViewHolder.notificationBadge.setVisibility(View.GONE);
        }

        if (menuSlidingItem.isHasViewBottom()) {
            menuItemViewHolder.bottomView.setVisibility(View.VISIBLE);
        } else {
            menuItemViewHolder.bottomView.setVisibility(View.GONE);
        }

        // An icon of -1 marks a text-only entry, so only firstGroup and textLabel are filled in.
        if (menuSlidingItem.getIcon() == -1) {
            menuItemViewHolder.firstGroup.setVisibility(View.VISIBLE);
            menuItemViewHolder.secondGroup.setVisibility(View.GONE);
            menuItemViewHolder.textLabel.setText(menuSlidingItem.getMenu());
        } else {
            menuItemViewHolder.secondGroup.setVisibility(View.VISIBLE);
            menuItemViewHolder.firstGroup.setVisibility(View.GONE);
            menuItemViewHolder.iconView.setImageResource(menuSlidingItem.getIcon());
            menuItemViewHolder.menuLabel.setText(menuSlidingItem.getMenu());
        }
        menuItemViewHolder.secondGroup.setBackgroundResource(R.drawable.bg_item_menu_sliding_tablet_selector);

        // Selected items get a flat primary_40 tint in place of the selector drawable set just
        // above.
        if (menuSlidingItem.isSelected()) {
            menuItemViewHolder.secondGroup.setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary_40));
        } else {
            menuItemViewHolder.secondGroup.setBackgroundResource(R.drawable.bg_item_menu_sliding_tablet_selector);
        }

        // The row one before selectedPosition gets the selected icon and primary text color. For
        // example, a selectedPosition of 3 highlights row 2, and 0 or -1 highlights nothing.
        if (selectedPosition - 1 == position) {
            menuItemViewHolder.iconView.setImageResource(menuSlidingItem.getIconSelected());
            menuItemViewHolder.menuLabel.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            menuItemViewHolder.iconView.setImageResource(menuSlidingItem.getIcon());
            menuItemViewHolder.menuLabel.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        return convertView;
    }
}
