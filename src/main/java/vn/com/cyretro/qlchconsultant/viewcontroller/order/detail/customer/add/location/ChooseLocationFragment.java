/*
 * Shows a searchable list of locations, either merged districts or the wards of one district, and
 * hands the tapped entry back through a callback before popping itself off the back stack. A
 * factory picks the level and stores it in the arguments, which onCreate reads. Every search,
 * whether from typing, a retry or the initial call in initViews, cancels the previous background
 * task and starts a new one. That task loads the whole level from LocationCache, filters it by the
 * keyword off the main thread, and hands the result to showItems or showError. Detaching cancels
 * any pending work.
 */
package vn.com.cyretro.qlchconsultant.viewcontroller.order.detail.customer.add.location;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import vn.com.cyretro.qlchconsultant.R;
import vn.com.cyretro.qlchconsultant.cache.LocationCache;
import vn.com.cyretro.qlchconsultant.callback.SearchTextWatcher;
import vn.com.cyretro.qlchconsultant.callback.ValueCallback;
import vn.com.cyretro.qlchconsultant.common.CommonUtils;
import vn.com.cyretro.qlchconsultant.customview.LoadingHolderLayout;
import vn.com.cyretro.qlchconsultant.customview.MISAEditText;
import vn.com.cyretro.qlchconsultant.customview.adapter.Items;
import vn.com.cyretro.qlchconsultant.customview.adapter.MultiTypeAdapter;
import vn.com.cyretro.qlchconsultant.enums.AddressLevel;
import vn.com.cyretro.qlchconsultant.model.LocationClient;
import vn.com.cyretro.qlchconsultant.model.LocationClientMerge;
import vn.com.cyretro.qlchconsultant.viewcontroller.base.BaseFragment;

public class ChooseLocationFragment extends BaseFragment {

    @BindView(R.id.etSearch)
    MISAEditText etSearch;
    @BindView(R.id.rcvContent)
    RecyclerView rcvContent;
    @BindView(R.id.viewLoading)
    LoadingHolderLayout viewLoading;

    private LocationCache repository;
    /**
     * The constructor hands this same list object to the adapter, so showItems refills it in place
     * instead of replacing it.
     */
    private Items items;
    private MultiTypeAdapter adapter;

    /**
     * Text changes reach search() through this watcher; onDetach calls cancelPending on it so
     * nothing queued runs after the fragment is gone.
     */
    private SearchTextWatcher searchListener = new SearchTextWatcher() {
        @Override
        public void search(String text) {
            ChooseLocationFragment.this.search();
        }
    };

    /**
     * Only one of the two is set, by the matching factory; the item binders call them when a row
     * is tapped.
     */
    private ValueCallback<LocationClient> clientCallback;
    private ValueCallback<LocationClientMerge> mergeCallback;

    private static final String ARG_KIND = "ARG_KIND";
    private static final String ARG_DISTRICT_ID = "ARG_DISTRICT_ID";

    private AddressLevel kind;
    private String districtId;
    /**
     * Holds the most recent search so that a newer search or onDetach can cancel it.
     */
    private ChooseLocationFragment.LocationSearchTask searchTask;

    public ChooseLocationFragment() {
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        repository = new LocationCache();
    }

    /**
     * Ward mode lists the wards of the given district id. The callback is set directly on the
     * instance, while the level and the district id go through the arguments bundle.
     */
    public static ChooseLocationFragment newWardInstance(String districtId, ValueCallback<LocationClient> callback) {
        ChooseLocationFragment fragment = new ChooseLocationFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_KIND, AddressLevel.WARD);
        args.putString(ARG_DISTRICT_ID, districtId);
        fragment.setArguments(args);
        fragment.clientCallback = callback;

        return fragment;
    }

    /**
     * District mode stores no district id, so onCreate falls back to an empty string.
     */
    public static ChooseLocationFragment newDistrictInstance(ValueCallback<LocationClientMerge> callback) {
        ChooseLocationFragment fragment = new ChooseLocationFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_KIND, AddressLevel.DISTRICT);
        fragment.setArguments(args);
        fragment.mergeCallback = callback;

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_location;
    }

    @Override
    protected void initViews(View view) {
        try {
            etSearch.setHint(kind == AddressLevel.DISTRICT ? getString(R.string.choose_location_placeholder_search) : getString(R.string.choose_location_placeholder_search_2));
            etSearch.requestFocus();
            etSearch.setTextWatcher(searchListener);
            etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // The Done key only hides the keyboard. Returning true for every action consumes the
            // event, so the editor runs no default handling.
            etSearch.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        try {
                            CommonUtils.hideKeyboard(v);
                        } catch (Exception e) {
                            CommonUtils.logException(e);
                        }
                    }
                    return true;
                }
            });

            rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));
            // Both item types are registered in both modes, but the list only holds the type the
            // current level produces, so only the matching callback is reached. A tap reports the
            // item first and then pops the fragment.
            adapter.register(LocationClient.class, new LocationClientAdapter(new ValueCallback<LocationClient>() {
                @Override
                public void accept(LocationClient item) {
                    ChooseLocationFragment.this.clientCallback.accept(item);
                    ChooseLocationFragment.this.onBack();
                }
            }));
            adapter.register(LocationClientMerge.class, new LocationClientMergeAdapter(new ValueCallback<LocationClientMerge>() {
                @Override
                public void accept(LocationClientMerge item) {
                    ChooseLocationFragment.this.mergeCallback.accept(item);
                    ChooseLocationFragment.this.onBack();
                }
            }));
            rcvContent.setAdapter(adapter);

            // Runs the first search with whatever the field holds; with empty text the whole level
            // is listed.
            search();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void showLoading() {
        try {
            viewLoading.showLoading();
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Called from onPostExecute. Posting to the RecyclerView defers the swap to that view's queue.
     * Clearing and then refilling the shared list keeps the adapter pointing at the same object
     * before refresh redraws it and the loading view is hidden.
     */
    void showItems(final Items items) {
        try {
            rcvContent.post(new Runnable() {
                @Override
                public void run() {
                    ChooseLocationFragment.this.items.clear();
                    ChooseLocationFragment.this.items.addAll(items);
                    ChooseLocationFragment.this.adapter.refresh();
                    ChooseLocationFragment.this.viewLoading.hide();
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Shows the unexpected-error message with a retry action that runs search again with the
     * current text.
     */
    private void showError() {
        try {
            viewLoading.showRetry(getString(R.string.common_msg_unexpected_error), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    search();
                }
            });
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * cancel(true) sets isCancelled on the old task, so deliverResult drops its late result. A new
     * task is built each time because an AsyncTask instance can execute only once.
     */
    void search() {
        try {
            if (searchTask != null) {
                searchTask.cancel(true);
            }

            // The task gets only a weak reference, so a slow search does not keep a closed
            // fragment reachable.
            searchTask = new LocationSearchTask(new WeakReference<>(this), repository, kind, districtId);
            String keyword = etSearch.getText();
            searchTask.execute(keyword);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Bound to the back button and also called after a pick. The keyboard is hidden first so it is
     * not left open after the pop.
     */
    @OnClick(R.id.btnBack)
    void onBack() {
        try {
            CommonUtils.hideKeyboard(etSearch.getEditText());

            // Back to previous fragment
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, kind stays null; the task then takes the ward branch, because it only
        // checks for DISTRICT.
        if (getArguments() != null) {
            kind = (AddressLevel) getArguments().getSerializable(ARG_KIND);
            districtId = getArguments().getString(ARG_DISTRICT_ID);
            // Normalised so the ward lookup is never handed null; district instances always take
            // this path.
            if (districtId == null) {
                districtId = "";
            }
        }
    }

    @Override
    public void onDetach() {
        // Stops both the pending watcher call and the running task, so neither calls back into a
        // detached fragment.
        searchListener.cancelPending();
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        super.onDetach();
    }

    /**
     * Static, so it holds no implicit reference to the fragment; it reaches the fragment only
     * through fragmentRef.
     */
    private static class LocationSearchTask extends AsyncTask<String, Void, Items> {
        private WeakReference<ChooseLocationFragment> fragmentRef;
        private LocationCache repository;
        private AddressLevel kind;
        private String districtId;

        LocationSearchTask(WeakReference<ChooseLocationFragment> fragmentRef, LocationCache repository, AddressLevel kind, String districtId) {
            this.kind = kind;
            this.districtId = districtId;
            this.fragmentRef = fragmentRef;
            // A null repository is replaced with a new LocationCache, so doSearch can call it
            // without a null check.
            this.repository = repository == null ? new LocationCache() : repository;
        }

        /**
         * Loads the entire level, then keeps only entries whose name contains the first keyword,
         * ignoring accents. Objects of any other type are kept. With no keyword or an empty one,
         * the filter is skipped and every entry is returned. Any exception is logged and null is
         * returned, which deliverResult turns into the retry view.
         */
        protected Items doSearch(final String... keywords) {
            try {
                Items items = new Items();
                if (kind == AddressLevel.DISTRICT) {
                    items.addAll(repository.getMergedLocations());
                } else {
                    items.addAll(repository.getWardsByPrefix(districtId));
                }

                if (keywords.length > 0 && !TextUtils.isEmpty(keywords[0])) {
                    items = new Items(CollectionUtils.select(items, new Predicate<Object>() {
                        @Override
                        public boolean evaluate(Object item) {
                            if (item instanceof LocationClient)
                                return CommonUtils.containsIgnoreAccent(((LocationClient) item).getLocationName(), keywords[0]);
                            if (item instanceof LocationClientMerge)
                                return CommonUtils.containsIgnoreAccent(((LocationClientMerge) item).getNameSearch(), keywords[0]);
                            return true;
                        }
                    }));
                }
                return items;
            } catch (Exception e) {
                CommonUtils.logException(e);
                return null;
            }
        }

        @Override
        protected Items doInBackground(String... strings) {
            return doSearch(strings);
        }

        /**
         * A cancelled task drops its result, and nothing happens if the fragment has already been
         * collected; otherwise a null result means failure and shows the error view.
         */
        protected void deliverResult(Items result) {
            super.onPostExecute(result);

            // break fast when task was cancelled
            if (isCancelled())
                return;

            if (fragmentRef.get() != null) {
                if (result != null) {
                    fragmentRef.get().showItems(result);
                } else {
                    fragmentRef.get().showError();
                }
            }
        }

        @Override
        protected void onPostExecute(Items items) {
            deliverResult(items);
        }

        /**
         * Runs on the main thread before doInBackground and shows the loading state that showItems
         * later hides.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (fragmentRef.get() != null) {
                fragmentRef.get().showLoading();
            }
        }
    }
}
