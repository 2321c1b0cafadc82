// Stand-in for uk.co.deanwild:materialshowcaseview (MaterialShowcaseView), which is not served:
// a plain overlay with the content text over the activity, removed on touch. Called members only,
// under the shortened names the app calls (a(View) setTarget, a(int) setDelay, a(String)
// setDismissText, b(String) setContentText, a() withRectangleShape, a(boolean) setDismissOnTouch,
// b() build, b(Activity) show).
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private View target;
    private boolean dismissOnTouch;

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        setBackgroundColor(0xB3000000);
    }

    public View getTarget() {
        return target;
    }

    public void b(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(dismissOnTouch ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(MaterialShowcaseView.this);
            }
        } : null);
    }

    public static class Builder {
        private final MaterialShowcaseView view;
        private final TextView content;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
            content = new TextView(activity);
            content.setTextColor(Color.WHITE);
            view.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public Builder a(View target) {
            view.target = target;
            return this;
        }

        public Builder a(int delayMillis) {
            return this;
        }

        public Builder a(String dismissText) {
            return this;
        }

        public Builder b(String contentText) {
            content.setText(contentText);
            return this;
        }

        public Builder a() {
            return this;
        }

        public Builder a(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public MaterialShowcaseView b() {
            return view;
        }
    }
}
