/*
 * Shows a list of strings as HTML-rendered rows in a RecyclerView, built on the project's
 * AutoCompleteAdapter base. onCreateViewHolder inflates item_promotion_wrapper and the holder
 * binds its text view through ButterKnife. onBindViewHolder takes the string at the row's position
 * from getItem and the holder renders it as HTML.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.base.adapter.AutoCompleteAdapter;
import vn.com.cyretro.qlchconsultant.R;

public class PromotionWrapperAdapter extends AutoCompleteAdapter<String> {

    public PromotionWrapperAdapter(Context context) {
        super(context);
    }

    /**
     * Called by onCreateViewHolder, which passes the view type in the second argument; that
     * argument is not used.
     */
    public PromotionWrapperViewHolder createHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.item_promotion_wrapper, parent, false);
        return new PromotionWrapperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates PromotionWrapperViewHolder
        // instances.
        bindHolder((PromotionWrapperViewHolder) holder, position);
    }

    public void bindHolder(PromotionWrapperViewHolder holder, final int position) {
        String wrapper = getItem(position);
        holder.setContent(wrapper);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    class PromotionWrapperViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPromotionContent)
        TextView tvPromotionContent;

        PromotionWrapperViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The flags overload of Html.fromHtml exists only from Android N on, so older versions
         * fall back to the single-argument form.
         */
        public void setHtmlText(TextView textView, String html) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(html));
            }
        }


        void setContent(String content) {
            setHtmlText(tvPromotionContent, content);
        }

    }
}
