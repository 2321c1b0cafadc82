/*
 * A two-button confirmation dialog with a title, a description and custom button labels that back
 * presses and outside touches cannot close. initViews decides whether the cancel button shows and
 * wires both buttons. Cancel notifies onCancel and always dismisses; Accept only notifies onAccept
 * and leaves dismissing to the listener. initListeners fills in the texts, and an empty value
 * keeps the layout's default text.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.dialog;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.common.AppConstants;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDes)
    TextView tvDes;
    private String title = "";
    private String acceptLabel = "";
    private String cancelLabel = "";
    private ConfirmDialogListener listener;
    private String description;
    /**
     * Read only in initViews, so changing it after initViews has run does not change the button's
     * visibility.
     */
    private boolean showCancel = true;
    private SpannableStringBuilder styledDescription;
    /**
     * When true, a plain description is parsed as HTML. It has no effect when a styled description
     * is present.
     */
    private boolean htmlDescription = false;

    public ConfirmDialog(Context context, String title, String description, String acceptLabel, String cancelLabel) {
        super(context);

        this.title = title;
        this.description = description;
        this.acceptLabel = acceptLabel;
        this.cancelLabel = cancelLabel;
    }

    /**
     * Set listener to respond user selection
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_confirm;
    }

    @Override
    protected int getWidth() {
        // The product is truncated to an int. Example: a screen width of 1080 gives (int) 810.0 =
        // 810.
        return (int) (0.75 * AppConstants.screenWidth);
    }

    @Override
    protected void initViews() {
        try {
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);

            // Default display buttons
            if (showCancel) {
                btnCancel.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
                btnCancel.setVisibility(View.GONE);
            }

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel(ConfirmDialog.this);
                    }
                    // Dismisses even when no listener is set.
                    ConfirmDialog.this.dismiss();
                }
            });

            btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No dismiss here. Because the dialog is not cancelable, onAccept must close
                    // it or it stays open.
                    if (listener != null) {
                        listener.onAccept(ConfirmDialog.this);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    @Override
    protected void initListeners() {
        try {
            // Default display title
            if (!TextUtils.isEmpty(this.title)) {
                this.tvTitle.setText(this.title);
            }

            // Description may be in form of plain text or formatted data
            tvDes = findViewById(R.id.tvDes);
            // Priority order: the styled text wins, then the description (as HTML or plain). If
            // both are empty, the layout's text stays.
            if (this.styledDescription != null) {
                tvDes.setText(styledDescription);
            } else if (!TextUtils.isEmpty(this.description)) {
                tvDes.setText(htmlDescription ? Html.fromHtml(description) : description);
            }
            // Empty labels keep the button text from the layout.
            if (!TextUtils.isEmpty(this.cancelLabel)) {
                btnCancel.setText(this.cancelLabel);
            }
            if (!TextUtils.isEmpty(this.acceptLabel)) {
                btnAccept.setText(this.acceptLabel);
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    public interface ConfirmDialogListener {
        void onCancel(ConfirmDialog dialog);

        void onAccept(ConfirmDialog dialog);
    }
}
