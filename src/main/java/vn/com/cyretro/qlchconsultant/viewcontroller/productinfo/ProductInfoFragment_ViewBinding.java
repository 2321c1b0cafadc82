/*
 * Connects ProductInfoFragment to its layout. It assigns the four text views, then finds the help,
 * web and home views and attaches debounced click listeners that call the fragment's handlers. It
 * keeps those three views so unbind can remove the listeners. unbind clears the fields and
 * listeners and may succeed only once.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.productinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.qlchconsultant.R;

public class ProductInfoFragment_ViewBinding implements Unbinder {
    private ProductInfoFragment target;

    /**
     * Kept only so unbind can detach the listeners; the fragment itself holds no reference to
     * these views.
     */
    private View helpButton;
    private View webButton;
    private View homeButton;

    public ProductInfoFragment_ViewBinding(final ProductInfoFragment target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", TextView.class);
        target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lnHelp, "method 'onClickButtonHelp'");
        helpButton = view;
        // DebouncingOnClickListener drops further clicks until a post to the main thread runs, so
        // a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonHelp(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnWeb, "method 'onClickButtonWeb'");
        webButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonWeb(v);
            }
        });
        // The home handler takes no view, so doClick drops its argument.
        view = Utils.findRequiredView(source, R.id.ivHome, "method 'onClickButtonHome'");
        homeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButtonHome();
            }
        });
    }

    @Override
    public void unbind() {
        ProductInfoFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvWebsite = null;
        target.tvCopyright = null;
        target.tvVersion = null;

        // Removing the listeners releases the anonymous classes that capture the fragment as
        // target.
        helpButton.setOnClickListener(null);
        helpButton = null;
        webButton.setOnClickListener(null);
        webButton = null;
        homeButton.setOnClickListener(null);
        homeButton = null;
    }
}
