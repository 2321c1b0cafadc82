/*
 * Shows the locally stored notifications in a pull-to-refresh list and opens a detail screen for
 * the tapped one. Each resume runs loadData, and so does each pull once its server request
 * finishes. loadData reads all notifications through XMLHelper on a worker thread, sorts them
 * newest first and keeps at most 20. It then posts NotifyDataToListView to the UI thread, which
 * fills the adapter or shows the empty text. Opening the screen resets the unread total to zero
 * and broadcasts the new count.
 */
package vn.com.cyretro.ismaclibrary.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;
import vn.com.cyretro.ismaclibrary.MISAPulltoRefreshListView;
import vn.com.cyretro.ismaclibrary.R;
import vn.com.cyretro.ismaclibrary.UserISMAC;

public class NotificationActivity extends Activity implements AdapterView.OnItemClickListener {
	MISAPulltoRefreshListView lvData;

	LinearLayout lnBack;

	NotificaitonAdapter adapter;
	Context context;
	/**
	 * Written by the loadData worker thread and read by NotifyDataToListView on the UI thread;
	 * each load replaces it with a fresh list.
	 */
	ArrayList<NotificationEntity> datasource;
	TextView txtEmpty;
	MISAPulltoRefreshListView.OnRefreshListener pull_refresh = new MISAPulltoRefreshListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			try {
				// A pull only starts the server request; the list itself is refreshed afterwards,
				// in onPostExecute.
				new LoadFromServerAsyn().execute();
			} catch (Exception e) {

			}

		}
	};

	public class LoadFromServerAsyn extends AsyncTask<Void, Void, Object> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Object doInBackground(Void... params) {

			try {
				UserISMAC user = new UserISMAC(0, 1, "vi-VN");
				// The return value is ignored; what the list shows comes from loadData's later
				// read through XMLHelper.
				ISMAC.getNotificationFromiSMAC(context, user, "", ISMAC.GetAppID(context));
			} catch (Exception ex) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Object items) {
			try {
				// Stops the pull indicator first, then reloads from the local store one second
				// later.
				lvData.onRefreshComplete();
				lvData.postDelayed(new Runnable() {

					@Override
					public void run() {
						loadData(context);

					}
				}, 1000);
			} catch (Exception e) {
			}

		}
	}

	private View.OnClickListener onBack_Press = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				NotificationActivity.this.onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	void loadData(Context _context) {
		// The loading dialog is shown here on the caller's thread and dismissed by the worker once
		// it finishes or fails.
		final MISADialogLoading dialog = new MISADialogLoading(NotificationActivity.this);
		dialog.show();
		final Context context = _context;
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					datasource = new ArrayList<NotificationEntity>();

					XMLHelper helper = new XMLHelper();
					datasource = helper.getAllNotifications(context);
					if (datasource != null && datasource.size() > 0) {
						Collections.sort(datasource, new Comparator<NotificationEntity>() {
							@Override
							public int compare(NotificationEntity lhs, NotificationEntity rhs) {
								// Compares rhs to lhs so the newest creation date sorts first.
								return (MISAISMACCommon.convertISOStringToDate(rhs.getCreateDate())
										.compareTo(MISAISMACCommon.convertISOStringToDate(lhs.getCreateDate())));
							}
						});
					}
					if (datasource.size() > 20) {
						// Removes from the end down to index 20 so earlier indices do not shift;
						// with 25 items, indices 24 to 20 go and 20 remain.
						for (int i = datasource.size() - 1; i >= 20; i--) {
							datasource.remove(i);
						}
					}
					// Adapter and view changes must happen on the UI thread, so the finished list
					// is handed over through runOnUiThread.
					runOnUiThread(NotifyDataToListView);
				} catch (Exception ex) {
					dialog.dismiss();
				}
				dialog.dismiss();
			}

		});
		thread.start();

	}

	private Runnable NotifyDataToListView = new Runnable() {

		@Override
		public void run() {
			try {
				if (datasource != null && datasource.size() > 0) {
					txtEmpty.setVisibility(View.GONE);
					lvData.setVisibility(View.VISIBLE);
					adapter.setListData(datasource);
					adapter.notifyDataSetChanged();
				} else {
					txtEmpty.setVisibility(View.VISIBLE);
					lvData.setVisibility(View.GONE);
					// With no data the adapter's existing list is emptied in place, so the hidden
					// list view holds no stale rows.
					adapter.getListData().clear();
					adapter.notifyDataSetChanged();
				}

			} catch (Exception ex) {
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification);
		try {
			context = this;
			lvData = (MISAPulltoRefreshListView) findViewById(R.id.pull_to_refresh_listview);
			lvData.setOnItemClickListener(this);
			lvData.setOnRefreshListener(pull_refresh);
			lvData.setLockScrollWhileRefreshing(true);

			txtEmpty = (TextView) findViewById(R.id.txtEmpty);
			lnBack = (LinearLayout) findViewById(R.id.lnBack);
			lnBack.setOnClickListener(onBack_Press);
			// The unread total is set to zero when the list opens, and a local broadcast announces
			// the new count.
			ISMAC.SetTotalNotification(this, 0);
			MISAISMACCommon.raiseLocalBroadcast_CountNotifycation(this);
			adapter = new NotificaitonAdapter(this);
			lvData.setAdapter(adapter);

		} catch (Exception ex) {
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			NotificationEntity entity = adapter.getItem(position);
			if (entity != null) {
				Intent intent = new Intent(view.getContext(), NotificationDetail.class);
				intent.putExtra("ID", entity.getNotificationID());
				intent.putExtra("TITLE", entity.getTitle());
				intent.putExtra("DETAILURI", entity.getDetailUri());
				intent.putExtra("ISFORCEREAD", entity.isForceRead());
				// The body is handed to NotificationDetail through ISMAC storage rather than as an
				// extra. A null or blank body is stored as an empty string, which makes the detail
				// screen try DETAILURI instead.
				ISMAC.SetContentDetail(this, entity.getContentDetail() != null
						? (entity.getContentDetail() != null) && (entity.getContentDetail().trim().length() != 0) ? entity.getContentDetail() : ""
						: "");
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Reloading on each resume refreshes the list after returning from the detail screen,
			// which may have added or updated a stored notification.
			loadData(this);
		} catch (Exception e) {

		}
	}
}
