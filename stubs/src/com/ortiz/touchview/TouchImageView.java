// Stand-in for com.ortiz.touchview.TouchImageView (a zoomable ImageView), which is not served:
// a plain ImageView without pinch zoom.
package com.ortiz.touchview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
