/*
 * Binds items of type T into spinner rows for a RecyclerView through the app's ItemBinder. Each
 * row is inflated from one layout and filled from an ItemProvider, which supplies the label,
 * optional icon and tick state, and also receives clicks. The holder stores the bound item as the
 * row view's tag. Because of this, the click listener, created once per holder, reports the item
 * currently shown even after the row is recycled.
 */
package vn.com.cyretro.qlchconsultant.customview.spinner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.customview.adapter.ItemBinder;

public class SpinnerAdapter<T> extends ItemBinder {
  private ItemProvider<T> provider;

  public SpinnerAdapter(ItemProvider<T> provider) {
    this.provider = provider;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
    return createItemHolder(inflater, parent);
  }

  @Override
  protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
    // The cast to T is unchecked at runtime, so a mismatched item type only surfaces inside the
    // provider's methods during bind, where bindItem catches and logs it.
    bindItem((ItemHolder) holder, (T) item);
  }

  protected void bindItem(ItemHolder holder, T item) {
    try {
      // Any exception from the provider is logged and swallowed, leaving the row partly bound
      // instead of ending the bind with an error.
      holder.bind(item);
    } catch (Exception e) {
      CommonUtils.logException(e);
    }
  }

  protected ItemHolder createItemHolder(LayoutInflater inflater, ViewGroup parent) {
    return new ItemHolder(inflater.inflate(R.layout.item_view_misa_spinner, parent, false));
  }

  public abstract static class ItemProvider<T> {
    public abstract String getLabel(T item);

    public abstract void onItemClick(T item);

    /**
     * Returning null hides the icon view; a non-null value is used as a drawable resource id.
     */
    public Integer getIcon(T item) {
      return null;
    }

    public boolean isChecked(T item) {
      return false;
    }
  }

  public class ItemHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView label;
    ImageView tick;

    public ItemHolder(View itemView) {
      super(itemView);
      label = (TextView) itemView.findViewById(R.id.tvContent);
      icon = (ImageView) itemView.findViewById(R.id.imgIcon);
      tick = (ImageView) itemView.findViewById(R.id.imgTick);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          provider.onItemClick((T) v.getTag());
        }
      });
    }

    void bind(T item) {
      itemView.setTag(item);

      label.setText(provider.getLabel(item));
      tick.setVisibility(provider.isChecked(item) ? View.VISIBLE : View.GONE);

      Integer icon = provider.getIcon(item);
      if (icon != null) {
        this.icon.setVisibility(View.VISIBLE);
        this.icon.setImageResource(icon);
      } else {
        this.icon.setVisibility(View.GONE);
      }
    }
  }
}
