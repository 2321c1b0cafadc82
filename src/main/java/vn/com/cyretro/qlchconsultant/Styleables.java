package vn.com.cyretro.qlchconsultant;

/**
 * The attribute arrays of the custom views, as aapt writes them in R.styleable (sorted by attribute
 * id, as obtainStyledAttributes needs; the indexes the views read follow res/values/attrs.xml).
 */
public class Styleables {
    public static class Styleable {
        public static final int[] FlowLayout = R.styleable.FlowLayout;
        public static final int[] FlowLayout_Layout = R.styleable.FlowLayout_Layout;
        public static final int[] MSSelectionView = R.styleable.MSSelectionView;
        public static final int[] MSFreeTextView = R.styleable.MSFreeTextView;
        public static final int[] MISAEditText = R.styleable.MISAEditText;
    }
}
