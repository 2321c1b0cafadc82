package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The picture of an item in the catalogue grid.
 */
public class CustomImageViewProduct extends AppCompatImageView {
    public CustomImageViewProduct(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
