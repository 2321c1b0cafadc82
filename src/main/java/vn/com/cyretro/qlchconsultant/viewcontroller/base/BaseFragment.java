/*
 * Fragment base that owns the ButterKnife binding for the lifetime of its view. The binding is
 * made in onCreateView and released in onDestroyView after the superclass call, so bound fields
 * stop referring to a destroyed view.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import vn.com.cyretro.qlchconsultant.common.CommonUtils;

/**
 * Subclasses supply the layout and view setup: the view is inflated and bound first, then
 * initViews runs, as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // A failure in initViews is logged, not thrown, so the view is still returned, possibly
        // only partly set up.
        try {
            initViews(view);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never reached the bind step.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
