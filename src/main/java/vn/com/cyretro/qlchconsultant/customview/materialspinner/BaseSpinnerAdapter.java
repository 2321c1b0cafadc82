/*
 * Base adapter for the material spinner's dropdown rows, leaving item storage to subclasses
 * through getCount, getItem, itemAt and getItems. Rows come from item_view_misa_spinner and are
 * recycled through a view holder. The text comes from the optional ItemDataSource, or from
 * toString when no formatter is set. The tick is shown only when that formatter reports the item
 * as selected. Padding and background are configured by chained setters and read only when a row
 * is first inflated.
 */
package vn.com.cyretro.qlchconsultant.customview.materialspinner;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlchconsultant.R;

public abstract class BaseSpinnerAdapter<T> extends BaseAdapter {

    private final Context context;
    private MaterialSpinner.ItemDataSource itemFormatter;
    private boolean hintEnabled;
    private int hintPosition;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int itemBackgroundRes;

    public abstract T itemAt(int position);

    public abstract List<T> getItems();

    public BaseSpinnerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Applies only to rows inflated afterwards; recycled rows keep the padding they were created
     * with.
     */
    public BaseSpinnerAdapter<T> setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        return this;
    }

    public void setItemFormatter(MaterialSpinner.ItemDataSource itemFormatter) {
        this.itemFormatter = itemFormatter;
    }

    public void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
    }

    public int getHintPosition() {
        return hintPosition;
    }

    /**
     * With no formatter the item's toString is used, so a null item at this position would fail
     * here.
     */
    public String getItemText(int position) {
        if (itemFormatter != null) {
            return itemFormatter.getItemText(getItem(position));
        } else {
            return getItem(position).toString();
        }
    }

    public void setHintPosition(int hintPosition) {
        this.hintPosition = hintPosition;
    }

    public boolean isHintEnabled() {
        return hintEnabled;
    }

    /**
     * Zero means no background resource, and the row keeps the layout's default.
     */
    public BaseSpinnerAdapter<T> setItemBackgroundRes(int itemBackgroundRes) {
        this.itemBackgroundRes = itemBackgroundRes;
        return this;
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int position);

    /**
     * Uses the position as the id, so ids are not stable across data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        TextView textView;
        ImageView imageView;

        // Setup done only on inflation: black text, padding, the optional background and the RTL
        // text direction. Recycled rows reuse the views cached in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_misa_spinner, parent, false);
            textView =  view.findViewById(R.id.tvContent);
            imageView =  view.findViewById(R.id.imgTick);
            textView.setTextColor(textView.getResources().getColor(R.color.black));
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            if(itemBackgroundRes != 0) {
                textView.setBackgroundResource(itemBackgroundRes);
            }

            // The layout direction API exists only from API 17, so older devices skip the RTL
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    textView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                }
            }

            view.setTag(new ItemViewHolder(textView,imageView));
        } else {
            textView = ((ItemViewHolder) view.getTag()).textView;
            imageView = ((ItemViewHolder) view.getTag()).imageView;
        }

        textView.setText(getItemText(position));

        // The tick must be reset on every bind, because a recycled row may still show it from
        // another item.
        if (itemFormatter != null && itemFormatter.isItemSelected(getItem(position))) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Caches the two child views so that rebinding a recycled row avoids repeated findViewById
     * calls.
     */
    private static class ItemViewHolder {
        private TextView textView;
        private ImageView imageView;

        private ItemViewHolder(TextView textView, ImageView imageView) {
            this.textView = textView;
            this.imageView = imageView;
        }
    }
}
