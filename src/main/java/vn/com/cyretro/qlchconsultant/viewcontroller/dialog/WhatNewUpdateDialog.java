/*
 * Shows release notes, read from a locally stored file, as HTML in a dialog the user closes with
 * its understood button. WhatNewUpdateDialog_ViewBinding injects the text views. initViews then
 * loads the content, turns off cancellation and wires the button.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.PreferencesCache;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class WhatNewUpdateDialog extends BaseDialog {

  @BindView(R.id.tvContent)
  TextView tvContent;
  @BindView(R.id.tvUnderstood)
  TextView tvUnderstood;

  public WhatNewUpdateDialog(Context context) {
    super(context);
  }

  public static WhatNewUpdateDialog create(Context context) {
    return new WhatNewUpdateDialog(context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_what_new_update;
  }

  @Override
  protected int getWidth() {
    try {
      DisplayMetrics metrics = new DisplayMetrics();
      this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // Takes 80% of the display width, e.g. 1080 gives 864. 400 is used if the lookup throws.
      return Math.round(metrics.widthPixels * 0.8f);
    } catch (Exception e) {
      CommonUtils.logException(e);
    }
    return 400;
  }

  @Override
  protected void initViews() {
    try {
      // The file name comes from a string resource. If reading or HTML parsing throws, the error
      // is logged and the rest of this block, including the button listener, is skipped.
      String content = PreferencesCache.getInstance().readFileContent(context.getString(R.string.path_what_new_update_file_name));
      tvContent.setText(Html.fromHtml(content));
      setCancelable(false);
      setCanceledOnTouchOutside(false);

      tvUnderstood.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WhatNewUpdateDialog.this.dismiss();
        }
      });
    } catch (Exception e) {
      CommonUtils.logException(e);
    }
  }

  @Override
  protected void initListeners() {

  }
}
