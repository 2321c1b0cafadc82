/*
 * Inflates a layout holding a progress indicator, a message and a retry label into this
 * RelativeLayout, then switches it between three states: hidden, loading and retry. showLoading
 * and showRetry first make the holder VISIBLE, then swap which inner views show. The root view
 * gets the caller's click listener only in retry mode, and showLoading replaces it with null.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.com.cyretro.qlchconsultant.R;

public class LoadingHolderLayout extends RelativeLayout {

	private View rootView;
	private ProgressBar progressBar;
	private TextView messageView;
	private TextView retryView;

	/**
	 * Constructor
	 *
	 * @param context  Context
	 * @param attributeSet AttributeSet
	 */
	public LoadingHolderLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView();
	}

	/**
	 * Initialize LoadingHolderLayout
	 */
	private void initView() {
		// Passing this as the root attaches the inflated views as children, so the findViewById
		// calls below can find them and must run after it.
		inflate(getContext(), R.layout.view_loading_holder, this);

		this.rootView = findViewById(R.id.root);
		this.progressBar = findViewById(R.id.prbLoadingIndicator);
		this.messageView = findViewById(R.id.tvMessage);
		this.retryView = findViewById(R.id.tvRetry);
	}

	/**
	 * Set visibility INVISIBLE
	 */
	public void hide() {
		rootView.setClickable(false);
		// INVISIBLE keeps the holder's space in its parent, unlike GONE.
		setVisibility(View.INVISIBLE);

	}

	/**
	 * Show load retry
	 * @param message message
	 * @param listener OnClickListener
	 */
	public void showRetry(String message, OnClickListener listener) {
		if (this.getVisibility() != View.VISIBLE) {
			this.setVisibility(View.VISIBLE);
		}
		rootView.setClickable(true);

		progressBar.setVisibility(View.INVISIBLE);
		messageView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.VISIBLE);

		messageView.setText(message);

		// The listener goes on the whole root, so a tap anywhere in the holder triggers a retry,
		// not only a tap on the retry label.
		rootView.setOnClickListener(listener);
	}

	/**
	 * Show loading indicator
	 */
	public void showLoading() {
		if (this.getVisibility() != View.VISIBLE) {
			this.setVisibility(View.VISIBLE);
		}
		rootView.setClickable(false);

		// The old retry message is emptied so it cannot reappear while loading.
		messageView.setText(null);

		rootView.setOnClickListener(null);

		messageView.setVisibility(View.INVISIBLE);
		retryView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}
}
