/*
 * Displays a single inventory item full screen: its picture in a zoomable image view, its name and
 * its description. The item is read from intent extras in `initViews` and kept in `inventoryItem`.
 * A long press on the image then uses the same item to open a download dialog. Failures in either
 * step are logged and swallowed.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.ortiz.touchview.TouchImageView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.assistantmanager.common.GsonHelper;
import vn.com.cyretro.qlchconsultant.model.InventoryItem;
import vn.com.cyretro.qlchconsultant.networking.api.ImageLoader;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;

public class SaleConsultantViewProductActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivBackDrop)
    TouchImageView ivBackDrop;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    private InventoryItem inventoryItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        try {
            setSupportActionBar(toolbar);
            // The empty title keeps the toolbar from showing the activity label, so only the up
            // arrow appears.
            this.getSupportActionBar().setTitle("");
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The item arrives as JSON in the intent extras
            String gsonData = getIntent().getStringExtra("KEY_INVENTORY_ITEM");
            // Gson returns null for a null string, so a missing extra leaves `inventoryItem` null.
            // The next line then throws, the exception is logged, and the name and description
            // stay unset.
            inventoryItem = GsonHelper.getGson().fromJson(gsonData, InventoryItem.class);
            ImageLoader.loadImageWithExtension(this, ivBackDrop, inventoryItem.getPictureID(), inventoryItem.getPictureType(), inventoryItem.getExtension());
            tvName.setText(inventoryItem.getInventoryItemName());
            tvDescription.setText(inventoryItem.getDescription());

        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_consultant_view_product;
    }

    @OnLongClick({R.id.ivBackDrop})
    boolean onLongClickBackdrop(View view) {
        try {
            DownloadDialogFragment fragment = DownloadDialogFragment.newInstance(inventoryItem.getPictureID(), inventoryItem.getPictureType(), inventoryItem.getExtension());
            // If `inventoryItem` is still null because `initViews` failed, this throws, and the
            // catch below only logs it.
            fragment.show(getSupportFragmentManager(), "");
        } catch (Exception exception) {
            CommonUtils.logException(exception);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in `initViews` arrives as `android.R.id.home` and is handled as
            // a normal back press.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
