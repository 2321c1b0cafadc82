/*
 * Shows saved accounts as RecyclerView rows of avatar, user name and domain, and reports a tapped
 * account to an OnAccountSelectedListener. onCreateViewHolder inflates item_account_information
 * through newViewHolder. onBindViewHolder casts the item to AccountInformation, and
 * ViewHolder.bind then loads the avatar, sets the texts and attaches the click handler.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.login;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.customview.CircularImageView;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;
import vn.com.cyretro.qlchconsultant.model.AccountInformation;
import vn.com.cyretro.qlchconsultant.networking.api.ImageLoader;

public class AccountBinder extends ItemBinder {

    private Context context;
    private OnAccountSelectedListener listener;

    public AccountBinder(Context context, OnAccountSelectedListener listener) {
        this.context = context;
        setListener(listener);
    }

    @Override protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return newViewHolder(layoutInflater, parent);
    }

    @Override
    protected void onBindViewHolder(final RecyclerView.ViewHolder holder, Object item) {
        // The cast assumes every item given to this binder is an AccountInformation; any other
        // type throws ClassCastException here.
        bindHolder((ViewHolder)holder, (AccountInformation)item);
    }

    protected void bindHolder(final ViewHolder holder, final AccountInformation item) {
        holder.bind(item);
    }

    /**
     * An inner class rather than a static one, so bind can reach the enclosing binder's context
     * and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar) CircularImageView ivAvatar;
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.tvDomain) TextView tvDomain;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        void bind(AccountInformation item) {
            try {
                // The avatar is looked up from the account's avatar ID together with its domain.
                ImageLoader.loadImageByCompany(context, ivAvatar, item.getAvatarID(), item.getDomain());
                tvName.setText(item.getUserName());
                tvDomain.setText(item.getDomain());
                final AccountInformation data = item;
                // Each bind replaces the row's previous click listener, so a recycled row reports
                // only its latest account. The binder's listener field is read at click time, so a
                // later setListener also applies to rows already bound.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAccountSelected(data);
                    }
                });
            } catch (Exception e) {
                // An exception during binding is only printed, and the row may be left partly
                // filled.
                e.printStackTrace();
            }
        }
    }

    /**
     * Protected, so a subclass can supply another layout or holder type.
     */
    protected AccountBinder.ViewHolder newViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_account_information, parent, false));
    }

    public void setListener(OnAccountSelectedListener l) {
        this.listener = l;
    }

    public interface OnAccountSelectedListener {
        void onAccountSelected(AccountInformation accountInformation);
    }
}
