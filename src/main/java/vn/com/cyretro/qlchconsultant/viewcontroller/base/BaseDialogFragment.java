/*
 * Base for dialog fragments that cannot be dismissed by the user. onCreate stores getDialogTag as
 * the title; onCreateView removes the title bar, blocks cancel on outside touch, inflates the
 * subclass layout, binds ButterKnife fields and calls initViews. onStart sets the window width
 * from getWidth and turns off cancelling, and onDestroyView releases the binding. showDialog shows
 * it under the same tag.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import vn.com.cyretro.misalib.common.DateUtils;

public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    private Unbinder unbinder;
    protected String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs before onCreateView, so initViews can already use it.
        title = getDialogTag();
    }

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the fragment is shown as a dialog, because getDialog() returns null when it is
        // embedded in a layout instead.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        View view = getActivity().getLayoutInflater().inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // An initViews failure is logged and the view is still returned, so the dialog opens with
        // whatever was set up.
        try {
            initViews(view);
        } catch (Exception e) {
            DateUtils.logException(e);
        }
        return view;
    }


    protected abstract void initViews(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Using getDialogTag as the tag lets the FragmentManager find this dialog by the same
        // string.
        super.show(fragmentManager, getDialogTag());
    }

    public abstract String getDialogTag();

    protected abstract int getWidth();

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Runs on every start, so the width is applied again each time the dialog becomes
            // visible.
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            DateUtils.logException(e);
        }
        // Together with setCanceledOnTouchOutside(false), this blocks the back key too, so only
        // code can dismiss the dialog.
        setCancelable(false);
    }

}
