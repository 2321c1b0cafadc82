package vn.com.cyretro.qlchconsultant.customview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlchconsultant.Styleables;

/**
 * This ViewGroup is a vertical stack of lines. Children are placed side by
 * side and if one does not fit it wraps into a new line. One line is as high
 * as the highest child in it.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup
{
	/**
	 * The description of the gravity of the elements. By default it is left
	 * horizontally and top vertically.
	 */
	private int gravity = (supportsRtl() ? Gravity.START : Gravity.LEFT) | Gravity.TOP;

	/**
	 * Contains all views of a line. Created in {@link #onLayout(boolean, int, int, int, int)}.
	 */
	private final List<List<View>> lineViews = new ArrayList<List<View>>();

	/**
	 * Contains the height of each line including the top and bottom margins of the
	 * elements. Created in {@link #onLayout(boolean, int, int, int, int)}.
	 */
	private final List<Integer> lineHeights = new ArrayList<Integer>();

	/**
	 * Contains the start x coordinate of each line. Created in
	 * {@link #onLayout(boolean, int, int, int, int)}. Note that this is measured
	 * to the left side of an item, regardless of the usage of RTL languages.
	 */
	private final List<Integer> lineStartX = new ArrayList<Integer>();

	/**
	 * Create a new Flow layout.
	 * 
	 * @param context
	 *            The context to use.
	 */
	public FlowLayout(final Context context)
	{
		this(context, null);
	}

	/**
	 * Create a new Flow layout with the attributes in the attribute set.
	 * 
	 * @param context
	 *            The context to use.
	 * @param attrs
	 *            The attributes to use.
	 */
	public FlowLayout(final Context context, final AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * Create a new Flow layout with the attributes in the attribute set and the
	 * default style
	 * 
	 * @param context
	 *            The context to use.
	 * @param attrs
	 *            The attributes to use.
	 * @param defaultStyle
	 *            The default style to use. Can be 0.
	 */
	public FlowLayout(final Context context, final AttributeSet attrs, final int defaultStyle)
	{
		super(context, attrs, defaultStyle);
		// The first attribute of the FlowLayout styleable is read as gravity.
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.Styleable.FlowLayout, defaultStyle, 0);
		try
		{
			// -1 marks "not set". Only positive values are applied, so an unset attribute or
			// NO_GRAVITY (0) keeps the default left/start and top.
			final int gravity = typedArray.getInt(0, -1);
			if (gravity > 0)
			{
				setGravity(gravity);
			}
		}
		finally
		{
			// Recycled in finally so the TypedArray is released even if reading it throws.
			typedArray.recycle();
		}
	}

	/**
	 * Checks if this device supports right-to-left (RTL) languages.
	 * 
	 * @return <code>true</code> if the device supports right-to-left languages,
	 *         otherwise <code>false</code>.
	 */
	@SuppressLint("InlinedApi")
	@SuppressWarnings("deprecation")
	private static boolean supportsRtl()
	{
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	/**
	 * @see android.view.ViewGroup#generateDefaultLayoutParams()
	 */
	protected FlowLayoutParams newDefaultLayoutParams()
	{
		// Children added without params fill the parent both ways. A MATCH_PARENT height is later
		// re-measured to the height of its line in onLayout.
		return new FlowLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * @see android.view.ViewGroup#generateLayoutParams(android.util.AttributeSet)
	 */
	public FlowLayoutParams newLayoutParams(final AttributeSet attrs)
	{
		return new FlowLayoutParams(getContext(), attrs);
	}

	/**
	 * @see android.view.ViewGroup#generateLayoutParams(android.view.ViewGroup.LayoutParams)
	 */
	protected FlowLayoutParams newLayoutParams(final LayoutParams p)
	{
		return new FlowLayoutParams(p);
	}

	/**
	 * @see android.view.ViewGroup#checkLayoutParams(android.view.ViewGroup.LayoutParams)
	 */
	@Override
	protected boolean checkLayoutParams(final LayoutParams p)
	{
		// onLayout and onMeasure cast child params to FlowLayoutParams without checking. Returning
		// false here makes ViewGroup convert other params through generateLayoutParams.
		return super.checkLayoutParams(p) && p instanceof FlowLayoutParams;
	}

	/**
	 * @see android.view.ViewGroup#generateDefaultLayoutParams()
	 */
	@Override
	protected LayoutParams generateDefaultLayoutParams()
	{
		return newDefaultLayoutParams();
	}

	/**
	 * @see android.view.ViewGroup#generateLayoutParams(android.util.AttributeSet)
	 */
	@Override
	public LayoutParams generateLayoutParams(final AttributeSet attrs)
	{
		return newLayoutParams(attrs);
	}

	/**
	 * @see android.view.ViewGroup#generateLayoutParams(android.view.ViewGroup.LayoutParams)
	 */
	@Override
	protected LayoutParams generateLayoutParams(final LayoutParams params)
	{
		return newLayoutParams(params);
	}

	/**
	 * @return The gravity with which elements are displayed.
	 */
	public int getGravity()
	{
		return gravity;
	}

	/**
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
	{
		// All three lists are rebuilt on every layout pass and stay index-aligned: entry j of each
		// describes line j.
		lineViews.clear();
		lineHeights.clear();
		lineStartX.clear();

		final int width = getWidth() - getPaddingLeft() - getPaddingRight();
		final int height = getHeight();

		int linesSumHeight = getPaddingTop();
		int lineHeight = 0;
		int lineWidth = 0;

		List<View> lineViews = new ArrayList<View>();

		float horizontalGravityFactor;
		// The mask drops the relative-direction bit, so START is treated as LEFT and END as RIGHT
		// whatever the layout direction.
		switch (this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
		{
		case Gravity.LEFT:
			horizontalGravityFactor = 0;
			break;
		case Gravity.CENTER_HORIZONTAL:
			horizontalGravityFactor = .5f;
			break;
		case Gravity.RIGHT:
			horizontalGravityFactor = 1;
			break;
		default:
			horizontalGravityFactor = 0;
		}

		for (int i = 0; i < getChildCount(); i++)
		{
			final View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
			{
				continue;
			}
			final FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
			final int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
			final int childHeight = child.getMeasuredHeight() + params.bottomMargin + params.topMargin;
			// A child starts a new line when adding its width, margins included, would pass the
			// view width.
			if (lineWidth + childWidth > width)
			{
				this.lineHeights.add(lineHeight);
				this.lineViews.add(lineViews);
				// lineWidth now holds the free space of the closed line. For example, width 300
				// with 240 used leaves 60. Centered, the line starts at 30 plus left padding.
				lineWidth = width - lineWidth;
				this.lineStartX.add((int) (lineWidth * horizontalGravityFactor) + getPaddingLeft());

				linesSumHeight += lineHeight;

				lineHeight = 0;
				lineWidth = 0;
				lineViews = new ArrayList<View>();
			}
			lineWidth += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
			lineViews.add(child);
		}
		// The open line is closed after the loop, so there is always at least one line. With no
		// visible children it is empty and 0 high.
		this.lineHeights.add(lineHeight);
		this.lineViews.add(lineViews);
		this.lineStartX.add((int) ((width - lineWidth) * horizontalGravityFactor) + getPaddingLeft());

		linesSumHeight += lineHeight;

		float verticalGravityFactor;
		switch (this.gravity & Gravity.VERTICAL_GRAVITY_MASK)
		{
		case Gravity.TOP:
			verticalGravityFactor = 0;
			break;
		case Gravity.CENTER_VERTICAL:
			verticalGravityFactor = .5f;
			break;
		case Gravity.BOTTOM:
			verticalGravityFactor = 1;
			break;
		default:
			verticalGravityFactor = 0;
		}

		int y = 0;
		final int linesCount = this.lineViews.size();
		// linesSumHeight already includes the top padding, so the free space excludes it. For
		// example, height 500, padding 10 and 200 of lines gives (500 - 210) * 0.5 = 145 when
		// centered, then + 10 = 155.
		y += (int) ((height - linesSumHeight) * verticalGravityFactor);

		y += getPaddingTop();
		for (int j = 0; j < linesCount; j++)
		{
			lineHeight = this.lineHeights.get(j);
			lineViews = this.lineViews.get(j);
			int x = this.lineStartX.get(j);
			final int lineViewCount = lineViews.size();
			for (int i = 0; i < lineViewCount; i++)
			{
				final View child = lineViews.get(i);

				if (child.getVisibility() == View.GONE)
				{
					continue;
				}

				final FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();

				// Runs after line heights are fixed, so stretching a child to its line never
				// changes wrapping. matchHeight is line height minus the child's vertical margins.
				if (params.height == LayoutParams.MATCH_PARENT)
				{
					final int matchHeight = lineHeight - params.topMargin - params.bottomMargin;
					int width2;
					int widthMode;
					if (params.width == LayoutParams.MATCH_PARENT)
					{
						width2 = width - (params.leftMargin + params.rightMargin);
						widthMode = MeasureSpec.EXACTLY;
					}
					else if (params.width < 0)
					{
						width2 = width;
						widthMode = MeasureSpec.AT_MOST;
					}
					else
					{
						width2 = params.width;
						widthMode = MeasureSpec.EXACTLY;
					}
					child.measure(MeasureSpec.makeMeasureSpec(width2, widthMode), MeasureSpec.makeMeasureSpec(matchHeight, MeasureSpec.EXACTLY));
				}

				final int childWidth = child.getMeasuredWidth();
				final int childHeight = child.getMeasuredHeight();
				int childY;
				// A child gravity of -1 (unset) is not vertical and aligns top. Only exact values
				// match, so a combination such as BOTTOM|LEFT falls to default and also aligns
				// top.
				if (Gravity.isVertical(params.gravity))
				{
					switch (params.gravity)
					{
					case Gravity.TOP:
					case Gravity.NO_GRAVITY:
						childY = 0;
						break;
					case Gravity.CENTER_VERTICAL:
					case Gravity.CENTER:
						// For example, line 60 and child 40 with no margins gives 10 here and 20
						// for BOTTOM.
						childY = (lineHeight - childHeight - params.topMargin - params.bottomMargin) / 2;
						break;
					case Gravity.BOTTOM:
						childY = lineHeight - childHeight - params.topMargin - params.bottomMargin;
						break;
					default:
						childY = 0;
						break;
					}
				}
				else
				{
					childY = 0;
				}
				// x and y mark the outer edge of the child's margin box, so the margins are added
				// here and then stepped over.
				child.layout(params.leftMargin + x, params.topMargin + y + childY, x + childWidth + params.leftMargin, childHeight + y + params.topMargin + childY);
				x += childWidth + params.leftMargin + params.rightMargin;
			}
			y += lineHeight;
		}
	}

	/**
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		// Sets only a provisional size. setMeasuredDimension at the end replaces it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Width excludes horizontal padding. Height keeps the raw spec size.
		final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		final int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		final int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		int maxWidth = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		// y starts with both vertical paddings so that after the loop it is the total height.
		int y = getPaddingTop() + getPaddingBottom();
		final int childCount = getChildCount();

		for (int i = 0; i < childCount; i++)
		{
			final View child = getChildAt(i);
			// The final line is closed inside the loop when the last child is reached, even a GONE
			// one. With no children, height is just the padding and maxWidth stays 0.
			final boolean lastChild = i == childCount - 1;
			if (child.getVisibility() == View.GONE)
			{
				if (lastChild)
				{
					maxWidth = Math.max(maxWidth, lineWidth);
					y += lineHeight;
				}
				continue;
			}
			// This first measure is superseded by the explicit measure below, whose specs decide
			// the child's size.
			measureChildWithMargins(child, widthMeasureSpec, lineWidth, heightMeasureSpec, y);
			final FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();

			int cWidth;
			int cWidthMode;
			if (params.width == LayoutParams.MATCH_PARENT)
			{
				// MATCH_PARENT takes the content width minus the child's own margins, exactly.
				cWidth = sizeWidth - (params.leftMargin + params.rightMargin);
				cWidthMode = MeasureSpec.EXACTLY;
			}
			else if (params.width < 0)
			{
				cWidth = sizeWidth;
				cWidthMode = MeasureSpec.AT_MOST;
			}
			else
			{
				cWidth = params.width;
				cWidthMode = MeasureSpec.EXACTLY;
			}

			int cHeight;
			int cHeightMode;
			if (params.height >= 0)
			{
				cHeight = params.height;
				cHeightMode = MeasureSpec.EXACTLY;
			}
			else if (modeHeight == MeasureSpec.UNSPECIFIED)
			{
				cHeight = 0;
				cHeightMode = MeasureSpec.UNSPECIFIED;
			}
			else
			{
				cHeight = sizeHeight;
				cHeightMode = MeasureSpec.AT_MOST;
			}
			child.measure(MeasureSpec.makeMeasureSpec(cWidth, cWidthMode), MeasureSpec.makeMeasureSpec(cHeight, cHeightMode));
			final int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
			lineWidth += childWidth;
			// The overflowing child opens the next line. For example, with sizeWidth 300 and
			// children of 120, 120 and 100, the third gives 340, so 240 goes into maxWidth and the
			// new line starts at 100.
			if (lineWidth > sizeWidth)
			{
				maxWidth = Math.max(maxWidth, lineWidth - childWidth);
				lineWidth = childWidth;
				y += lineHeight;
				lineHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
			}
			else
			{
				lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
			}
			if (lastChild)
			{
				maxWidth = Math.max(maxWidth, lineWidth);
				y += lineHeight;
			}
		}
		int width = maxWidth + getPaddingLeft() + getPaddingRight();
		int height = y;

		if (modeWidth == MeasureSpec.EXACTLY)
		{
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		if (modeHeight == MeasureSpec.EXACTLY)
		{
			height = sizeHeight;
		}

		setMeasuredDimension(width, height);
	}

	/**
	 * Set the gravity of the flow layout. It describes the default gravity for
	 * children (special gravity takes precedence).
	 * 
	 * @param gravity
	 *            The gravity to set.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setGravity(final int gravity)
	{
		if (this.gravity != gravity)
		{
			int gravityResult = gravity;
			// Missing axes are filled in: no horizontal bits gives start (left before API 14), and
			// no vertical bits gives top. BOTTOM alone becomes BOTTOM|START.
			if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0)
			{
				gravityResult |= supportsRtl() ? Gravity.START : Gravity.LEFT;
			}
			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0)
			{
				gravityResult |= Gravity.TOP;
			}
			this.gravity = gravityResult;
			requestLayout();
		}
	}

	/**
	 * The layout parameters for a {@link FlowLayout}.
	 */
	public static class FlowLayoutParams extends ViewGroup.MarginLayoutParams
	{
		/**
		 * The gravity of the view. This controls its vertical placement inside
		 * of its line.
		 */
		public int gravity = -1;

		/**
		 * Create a new FlowLayoutParams with the given size.
		 * 
		 * @param width
		 *            The width of the element.
		 * @param height
		 *            The height of the element.
		 */
		public FlowLayoutParams(final int width, final int height)
		{
			super(width, height);
		}

		/**
		 * Create a new FlowLayoutParams with the given attributes.
		 * 
		 * @param context
		 *            The context to use.
		 * @param attrs
		 *            The attributes to use.
		 */
		public FlowLayoutParams(final Context context, final AttributeSet attrs)
		{
			super(context, attrs);
			final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.Styleable.FlowLayout_Layout);
			try
			{
				// -1 means the child has no gravity of its own and sits at the top of its line.
				this.gravity = typedArray.getInt(0, -1);
			}
			finally
			{
				typedArray.recycle();
			}
		}

		/**
		 * Create a new FlowLayoutParams with the given layout params.
		 * 
		 * @param source
		 *            Another layout params.
		 */
		public FlowLayoutParams(final LayoutParams source)
		{
			super(source);
		}
	}
}
