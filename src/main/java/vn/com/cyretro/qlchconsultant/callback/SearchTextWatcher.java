/*
 * Debounces typing into searches: each text change cancels the queued task, stores the latest text
 * in the one shared DelayedSearchTask and reposts it, so search runs only after edits pause for
 * 300 ms. cancelPending drops a queued search without running it.
 */
package vn.com.cyretro.qlchconsultant.callback;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

public abstract class SearchTextWatcher implements TextWatcher {

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that built
	 * the watcher.
	 */
	private Handler handler = new Handler();

	private DelayedSearchTask delayedTask = new DelayedSearchTask();

	public void cancelPending() {
		handler.removeCallbacks(delayedTask);
	}


	@Override
	public void afterTextChanged(Editable s) {
		handler.removeCallbacks(delayedTask);
		// Null text becomes an empty query, so search never receives null from this path.
		delayedTask.query = s != null?s.toString():"";
		handler.postDelayed(delayedTask, 300);
	}

	public abstract void search(String search);

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	class DelayedSearchTask implements Runnable {

		String query;

		@Override
		public void run() {
			search(query);
		}

	}

}
