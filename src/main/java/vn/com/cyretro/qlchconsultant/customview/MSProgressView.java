/*
 * Progress indicator that avoids flicker: show() makes it visible only after a 500 ms delay, and
 * hide() keeps it on screen for at least 500 ms once shown. Both post Runnables on the view and
 * track pending work in hideScheduled, showScheduled and hideRequested, so a hide that arrives
 * before the delayed show cancels it. Pending callbacks are removed on detach and posted again on
 * attach.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import vn.com.cyretro.qlchconsultant.R;

public class MSProgressView extends FrameLayout {

    public MSProgressView(Context context) {
        super(context);
        initView();
    }

    public MSProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MSProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    boolean hideScheduled;
    boolean showScheduled;
    boolean hideRequested;
    /**
     * Time the view became visible, or -1 when showRunnable has not shown it; hide uses it to work
     * out the remaining minimum display time.
     */
    long showStartTime = -1;

    private void initView() {
        inflate(getContext(), getLayoutID(), this);
    }

    protected int getLayoutID() {
        return R.layout.view_progress_view;
    }

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideScheduled = false;
            showStartTime = -1;
            setVisibility(GONE);
        }
    };
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showScheduled = false;
            // A hide issued after this show was posted wins, so the view stays hidden.
            if (!hideRequested) {
                showStartTime = System.currentTimeMillis();
                setVisibility(VISIBLE);
            }
        }
    };

    public synchronized void hide() {
        hideRequested = true;
        removeCallbacks(showRunnable);
        showScheduled = false;

        // Example: shown at 1000 ms and hidden at 1200 ms gives timeAlive 200, so hideRunnable is
        // posted with a 300 ms delay; with showStartTime -1 the view hides at once.
        long timeAlive = System.currentTimeMillis() - showStartTime;

        // keep the view visible for at least 500 ms once shown
        if(timeAlive < 500 && showStartTime != -1) {
            if(!hideScheduled) {
                postDelayed(hideRunnable, 500 - timeAlive);
                hideScheduled = true;
            }
        } else setVisibility(GONE);
    }

    public synchronized void show() {
        // Resets the start time, so a hide that comes before the delayed show has run skips the
        // minimum display wait.
        showStartTime = -1;
        hideRequested = false;
        removeCallbacks(hideRunnable);
        hideScheduled = false;
        if(!showScheduled) {
            postDelayed(showRunnable, 500);
            showScheduled = true;
        }
    }

    private void cancelPendingCallbacks() {
        removeCallbacks(hideRunnable);
        removeCallbacks(showRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        cancelPendingCallbacks();
        if (showScheduled) postDelayed(showRunnable, 500);
        // The show is posted again with the full 500 ms; the remaining hide wait is clamped at 0,
        // so a view attached after its deadline hides at once.
        if (hideScheduled) postDelayed(hideRunnable, Math.max(0, 500 - (System.currentTimeMillis() - showStartTime)));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPendingCallbacks();
    }
}
