/*
 * Lets the user edit a single note text and returns it to the caller through a ValueCallback. The
 * note starts as the text passed to newInstance, is shown in an EditText, and is kept up to date
 * with every edit by a TextWatcher. Save returns the current text and delete returns an empty
 * string; both first close the screen. Back closes without returning anything.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.note;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;

public class NoteFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_NOTE = "ARG_NOTE";

    /**
     * Never null: it starts empty, is replaced by the argument with null mapped to empty, and then
     * follows every edit in the EditText.
     */
    private String note;
    private EditText editText;
    private ValueCallback<String> callback;

    public NoteFragment() {
        note = "";
    }

    public static NoteFragment newInstance(String note, ValueCallback<String> callback) {
        NoteFragment fragment = new NoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NOTE, note);
        // The callback is held in the field, while the text goes into the arguments Bundle.
        fragment.callback = callback;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_note;
    }

    @Override
    protected void initViews(View view) {
        try {
            view.findViewById(R.id.ivDelete).setOnClickListener(this);
            view.findViewById(R.id.tvSave).setOnClickListener(this);
            view.findViewById(R.id.btnBack).setOnClickListener(this);
            editText = (EditText) view.findViewById(R.id.etNote);
            editText.setText(note);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    //do nothing
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    //do nothing
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Keeps note current, so onClick never has to read the EditText; a null
                    // Editable counts as empty.
                    note = editable != null ? editable.toString(): "";
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before the id is checked.
        CommonUtils.hideKeyboard(editText);
        FragmentActivity activity = getActivity();
        switch (v.getId()) {
            case R.id.ivDelete:
                // Without an activity, delete returns before the callback is called, so the caller
                // is not told anything.
                if (activity != null) {
                    activity.onBackPressed();
                } else {
                    return;
                }
                if (callback != null) {
                    // Delete reports an empty string rather than the text in the field.
                    callback.accept("");
                }
                break;
            case R.id.tvSave:
                if (activity != null) {
                    activity.onBackPressed();
                } else {
                    return;
                }
                if (callback != null) {
                    callback.accept(note);
                }
                break;
            case R.id.btnBack:
                // Back only closes the screen; the callback is not called and the edits are not
                // returned.
                if (activity != null) activity.onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                note = getArguments().getString(ARG_NOTE);
                // A missing argument falls back to empty, so setText and the save callback never
                // see null.
                note = note == null ? "" : note;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Relies on editText having been assigned in initViews; any failure here is only
            // logged.
            editText.requestFocus();
            CommonUtils.showKeyboard(editText, getContext());
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }
}
