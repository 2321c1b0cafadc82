/*
 * Builds a search box from an inflated layout with a text field, a search icon and a clear icon,
 * and drives an adapter and a RecyclerView that callers supply. setup must run before any search,
 * because search and onFilterComplete use the activity and the callback it stores. setRecyclerView
 * must be called before onFilterComplete is reached. When setup gets true, each text change
 * toggles the clear icon and restarts a 500 ms Timer. When the Timer fires, search runs on the
 * activity's UI thread: it reports the keyword to the callback, filters the adapter and shows the
 * list.
 */
package vn.com.cyretro.qlchconsultant.customview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import vn.com.cyretro.base.adapter.AutoCompleteAdapter;
import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.callback.IndexTextCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.util_common.KeyboardUtils;

/**
 * Autocomplete recycler view
 */
public class MISAAutoCompleteRecycleView extends RelativeLayout implements Filter.FilterListener {

	/**
	 * May be null; search then skips filtering but still notifies the callback.
	 */
	private AutoCompleteAdapter adapter;
	private Activity activity;
	private boolean autoCompletionDynamic;
	private RecyclerView recyclerView;
	private ImageView clearIcon;
	private int clearDrawableId;
    /**
     * Null while the constructor runs initView, so the field starts with an empty hint until
     * setHint is called.
     */
    private String hint;
    /**
     * Holds the Timer for the pending search. It is replaced on each text change and cancelled on
     * detach. Each Timer runs its task on its own background thread.
     */
    private Timer debounceTimer;
    private IndexTextCallback listener;
    private ImageView searchIcon;
    private int searchDrawableId;
    private EditText editText;

    /**
     * While false, text changes do not schedule a search. setup sets it to true, and so does every
     * completed search.
     */
    private boolean loadAfterCheck;
    private String text;
    /**
     * Minimum keyword length that triggers real filtering. Both the constructor and setThreshold
     * keep it at least 1.
     */
    private int threshold;

    /**
	 * Constructor
	 *
	 * @param context Context
	 */
	public MISAAutoCompleteRecycleView(Context context) {
		this(context, null);
	}

	/**
	 * Constructor
	 *
	 * @param context Context
	 * @param attrs AttributeSet
	 */
	public MISAAutoCompleteRecycleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Constructor
	 *
	 * @param context Context
	 * @param attrs AttributeSet
	 * @param defStyleAttr int
	 */
	public MISAAutoCompleteRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
        debounceTimer = null;
        this.threshold = 1;
		initView();
	}

	/**
	 * Initialize a autocomplete RecyclerView
	 */
	private void initView() {
		// With a null root, the layout_ attributes of the inflated root are not applied; addView
		// below gives it this RelativeLayout's default params.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_autocomplete_search, null, false);
		this.editText = view.findViewById(R.id.etAutoCompleteSearch);
		this.searchIcon = view.findViewById(R.id.ivAutoCompleteSearch);
		this.clearIcon = view.findViewById(R.id.ivClear);
		this.editText.setHint(TextUtils.isEmpty(hint) ? "" : hint);
		this.searchIcon.setOnClickListener(searchClickListener);
		this.clearIcon.setOnClickListener(clearClickListener);
		this.addView(view);
	}

	/**
	 * Set onclick clear text
	 */
	private OnClickListener clearClickListener = new OnClickListener() {
		@Override
		public void onClick(View v)
		{
			try {
				clearText();
			} catch (Exception ex) {
				CommonUtils.logException(ex);
			}
		}
	};

	/**
	 * Clear text
	 */
	public void clearText() {
		// With the watcher from setup installed, this fires afterTextChanged: the clear icon hides
		// and a search for an empty keyword is scheduled.
		this.editText.setText("");
	}

	/**
	 * Search data
	 * @param keyword String
	 */
    public void search(final String keyword) {
        // search is called from the Timer's background thread, so the work is posted to the UI
        // thread before any view or adapter is touched.
        activity.runOnUiThread(new Runnable() {
            public void run() {
				// listener must be set here, and it hears the keyword length and text even when no
				// adapter is set.
				listener.selectIndexWithText(keyword.length(),keyword);
            	if (MISAAutoCompleteRecycleView.this.adapter != null) {

            		// Example with threshold 3: "ab" takes the else branch, which filters with ""
            		// and reports 0. "abc" reports 1 first, then starts an asynchronous filter
            		// whose completion calls onFilterComplete again with the result count.
            		if (!keyword.isEmpty() && keyword.length() >= threshold) {
            			MISAAutoCompleteRecycleView.this.onFilterComplete(1);
                        if (MISAAutoCompleteRecycleView.this.adapter != null) {
                            MISAAutoCompleteRecycleView.this.adapter.getFilter().filter(keyword, MISAAutoCompleteRecycleView.this);
                        }
                    } else {
                        MISAAutoCompleteRecycleView.this.adapter.getFilter().filter("", MISAAutoCompleteRecycleView.this);
                        MISAAutoCompleteRecycleView.this.onFilterComplete(0);
                    }
                }

                // Re-enables scheduling in case setLoadAfterCheck(false) turned it off.
                loadAfterCheck = true;
			}
		});

	}

    /**
     * Focus the text box and show the keyboard when the text is empty
     */
    private OnClickListener searchClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
        	try {
				// Only acts when the field is empty and setup has supplied an activity.
				if (TextUtils.isEmpty(MISAAutoCompleteRecycleView.this.editText.getText().toString()) && MISAAutoCompleteRecycleView.this.activity != null) {
					MISAAutoCompleteRecycleView.this.editText.requestFocus();
					KeyboardUtils.showKeyboard(MISAAutoCompleteRecycleView.this.getContext(), MISAAutoCompleteRecycleView.this.editText);
				}
			} catch (Exception ex) {
        		CommonUtils.logException(ex);
			}
        }
    };

    /**
     * Set the callback and activity; when isSever is true, searching starts
     * shortly after the text changes
     *
     * @param isSever boolean
     * @param indexTextCallback IndexTextCallback
     * @param act Activity
     */
    public void setup(boolean isSever, IndexTextCallback indexTextCallback, Activity act) {
		try {
			this.listener = indexTextCallback;
			this.activity = act;
			this.loadAfterCheck = true;
			// When false, no watcher is added, so typing neither toggles the clear icon nor starts
			// a search.
			if (isSever)
			{
				this.editText.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}
					public void afterTextChanged(final Editable editable) {
						try {
							if (editable.length() == 0) {
								MISAAutoCompleteRecycleView.this.clearIcon.setVisibility(View.GONE);
								MISAAutoCompleteRecycleView.this.clearIcon.setClickable(false);
							} else {
								MISAAutoCompleteRecycleView.this.clearIcon.setClickable(true);
								MISAAutoCompleteRecycleView.this.clearIcon.setVisibility(View.VISIBLE);
							}

                            // Cancelling the previous Timer means only the last change in a burst
                            // fires. If "a" and then "ab" are typed 200 ms apart, only "ab" is
                            // searched, 500 ms after the second key.
                            if (debounceTimer != null) {
                                debounceTimer.cancel();
                            }
                            if(loadAfterCheck) {
                                // A cancelled Timer cannot take new tasks, so each change needs a
                                // fresh one.
                                debounceTimer = new Timer(); // At this line a new Timer Object is created
                                debounceTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        try {
                                            // editable is the field's live text, so toString reads
                                            // whatever is in the field when the Timer fires.
                                            search(editable.toString());
                                        } catch (Exception ex) {
                                            CommonUtils.logException(ex);
                                        }
                                    }
                                }, 500);
                            }

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
			}
		} catch (Exception ex) {
			CommonUtils.logException(ex);
		}
	}

	/**
	 *
	 * @return adapter
	 */
	public AutoCompleteAdapter getAdapter() {
		return adapter;
	}

	/**
	 *
	 * @return editext
	 */
	public EditText getEditText() {
		return editText;
	}

	/**
	 *
	 * @return hint
	 */
	public String getHint() {

		return hint;
	}

	/**
	 *
	 * @return RecyclerView
	 */
	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	/**
	 *
	 * @return text on editext
	 */
	public String getText(){
		return this.editText.getText().toString();
	}

	/**
	 * Show or hide recyclerview when data was filtered
	 *
	 * @param i int
	 */
	public void onFilterComplete(int i) {
		// An empty field always reports index 0, whatever i is. Otherwise i is passed through. The
		// list is made visible in both cases.
		if (this.editText.getText().toString().equals("")) {
			recyclerView.setVisibility(View.VISIBLE);
			listener.selectIndex(0);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			if(listener != null) {
				listener.selectIndex(i);
			}
		}
	}

	/**
	 * Set adapter for AutoCompleteRecyclerView
	 *
	 * @param adapter AutoCompleteAdapter
	 */
	public void setAdapter(AutoCompleteAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Set auto completion dynamic
	 * @param autoCompletionDynamic boolean
	 */
	public void setAutoCompletionDynamic(boolean autoCompletionDynamic) {
		this.autoCompletionDynamic = autoCompletionDynamic;
	}

	/**
	 *
	 * @param drawabledID int
	 */
	public void setClearDrawableID(int drawabledID) {
		this.clearDrawableId = drawabledID;
	}

	/**
	 * Set hint for RecyclerView
	 *
	 * @param hint String
	 */
	public void setHint(String hint) {
		this.hint = hint;
		// A null or empty hint leaves the current hint unchanged.
		if (!TextUtils.isEmpty(this.hint)) {
			this.editText.setHint(this.hint);
		}
	}

	/**
	 *
	 * @param value boolean
	 */
	public void setLoadAfterCheck(boolean value) {
		this.loadAfterCheck = value;
	}

	/**
	 * Set recyclerView
	 *
	 * @param recyclerView RecyclerView
	 */
	public void setRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	/**
	 *
	 * @param drawabledID int
	 */
	public void setSearchDrawableID(int drawabledID) {
		this.searchDrawableId = drawabledID;
	}

	/**
	 * Set visibility for searchIcon
	 *
	 * @param visibility int
	 */
	public void setSearchVisibility(int visibility) {
		this.searchIcon.setVisibility(visibility);
	}

	/**
	 *
	 * @param text String
	 */
	public void setText(String text) {
		this.text = text;
		// Null or empty text leaves the field as it is; clearText is what empties it. Setting text
		// also fires the text watcher.
		if (!TextUtils.isEmpty(this.text)) {
			this.editText.setText(this.text);
		}
	}

	/**
	 *
	 * @param threshold
	 */
    public void setThreshold(int threshold) {
        // Values of zero or below become 1: setThreshold(0) stores 1 and setThreshold(3) stores 3.
        this.threshold = threshold <= 0 ? 1 : threshold;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending Timer so no search is posted after the view leaves the window.
        if (debounceTimer != null) {
            debounceTimer.cancel();
        }
    }
}
