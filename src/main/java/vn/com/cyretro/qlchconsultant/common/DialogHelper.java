/*
 * Shows a two-button confirmation dialog built from a custom layout. Both buttons are wired before
 * the dialog exists, so each finds the dialog through its view tag, which is set after create and
 * before show.
 */
package vn.com.cyretro.qlchconsultant.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;

public class DialogHelper {
    public static void showConfirmationDialog(Activity activity, String title, String message, final View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent because the builder attaches the view itself as the dialog
        // content.
        @SuppressLint("InflateParams") View viewConfirmDialog = inflater.inflate(R.layout.dialog_confirmation, null);

        ((TextView) viewConfirmDialog.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) viewConfirmDialog.findViewById(R.id.tvMessage)).setText(message);


        final TextView btnCancel = viewConfirmDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ((AlertDialog) view.getTag()).dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        btnCancel.requestFocus();

        final TextView btnOk = viewConfirmDialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The listener runs before dismissal and receives the OK button as its view;
                    // if it throws, the dismiss is skipped and the dialog stays open.
                    if (listener != null) listener.onClick(view);
                    ((AlertDialog) view.getTag()).dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        builder.setView(viewConfirmDialog);
        // create builds the dialog without showing it, giving a reference the tags can hold before
        // show.
        AlertDialog dialog = builder.create();

        // The buttons find the dialog to dismiss through their tag
        btnCancel.setTag(dialog);
        btnOk.setTag(dialog);
        dialog.show();
    }
}
