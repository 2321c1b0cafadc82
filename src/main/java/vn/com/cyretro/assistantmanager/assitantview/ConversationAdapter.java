/*
 * Shows a list of Reply objects in a RecyclerView, one TextView row per reply. Each reply's status
 * doubles as its view type, so onCreateViewHolder styles a row once per ConversationType and
 * onBindViewHolder only fills in the text. The list is held by reference: after changing it
 * through getItems, the caller must notify the adapter itself, because only setItems calls
 * notifyDataSetChanged.
 */
package vn.com.cyretro.assistantmanager.assitantview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.assistantmanager.R;
import vn.com.cyretro.assistantmanager.ConversationType;
import vn.com.cyretro.assistantmanager.assistantservice.Reply;

/**
 * The conversation: the user's lines on the right, the assistant's on the left, a waiting row as "...".
 * getItems is the adapter's own list, which the fragment changes in place.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private List<Reply> items = new ArrayList<>();

    public ConversationAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list rather than a copy, so later changes to that list show up at the next
     * notify.
     */
    public void setItems(List<Reply> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<Reply> getItems() {
        return items;
    }

    public Reply getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Because the status is the view type, a reply whose status changes is rebound into a holder
     * styled for its new type instead of keeping its old alignment.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getStatus();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) inflater.inflate(R.layout.item_assistant_conversation, parent, false);
        ConversationType type = ConversationType.getAssistantConversionType(viewType);
        // Only the two user statuses align to the end and use bold; every other type gets the
        // assistant's start alignment and normal weight.
        boolean user = type == ConversationType.USER_ANSWER || type == ConversationType.USER_WAITING_ANSWER;
        view.setGravity(user ? Gravity.END : Gravity.START);
        view.setTypeface(null, user ? Typeface.BOLD : Typeface.NORMAL);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Reply reply = items.get(position);
        // Both waiting statuses show the placeholder whatever text the message holds.
        boolean waiting = reply.getStatus() == ConversationType.USER_WAITING_ANSWER.getValue()
                || reply.getStatus() == ConversationType.ASSISTANT_WAITING_ANSWER.getValue();
        holder.text.setText(waiting ? "..." : reply.getMessage());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
