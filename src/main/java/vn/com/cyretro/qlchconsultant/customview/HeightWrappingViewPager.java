package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * When its height is not fixed, this ViewPager sizes itself to its tallest and widest children,
 * counting all pages it holds.
 */
public class HeightWrappingViewPager extends ViewPager {
	public HeightWrappingViewPager(Context context) {
		super(context);
	}

	public HeightWrappingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int mode = MeasureSpec.getMode(heightMeasureSpec);

		// Wrap to the largest child only when the height is not fixed.
		if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
			// super has to be called in the beginning so the child views can be
			// initialized.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int height = 0;
			int width = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// An unbounded height lets each child report its natural height. Width follows the
				// pager's own spec.
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				int h = child.getMeasuredHeight();
				if (h > height)
					height = h;
				int w = child.getMeasuredWidth();
				if (w > width)
					width = w;
			}

			// Both become EXACTLY for the final super call. With no children the pager measures 0
			// by 0.
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

}
