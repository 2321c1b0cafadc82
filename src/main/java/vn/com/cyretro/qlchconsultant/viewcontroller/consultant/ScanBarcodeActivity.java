/*
 * Full-screen barcode scanner built on zxing-android-embedded's CaptureManager and
 * DecoratedBarcodeView. The activity forwards its lifecycle, saved state and key events to them
 * and adds a back button that finishes it. initViews must run before any lifecycle method uses
 * captureManager, since that is where it is created.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.consultant;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseActivity;

public class ScanBarcodeActivity extends BaseActivity {

    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeScanner;

    private ImageView backButton;

    @Override
    public int getLayoutId() { 
        return R.layout.activity_scan_barcode; 
    }

    @Override
    public void initViews() {
        try {
            barcodeScanner = (DecoratedBarcodeView) findViewById(R.id.bcScanner);
            backButton = (ImageView) findViewById(R.id.imgBack);
            // If a lookup in this block fails, the exception is logged and captureManager stays
            // null, so the calls to it in onCreate throw.
            captureManager = new CaptureManager(this, barcodeScanner);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        finish();
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();

        // Reads scan options from the launching intent and restores saved state before decode
        // starts scanning.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The camera preview follows the activity: it resumes here and pauses in onPause.
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets the capture manager store its own state next to the activity's, for
        // initializeFromIntent to restore on recreation.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the scanner view consumes return true there and skip the activity's default
        // handling.
        return barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
