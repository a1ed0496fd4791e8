/*
 * Fragment that lists drives. It fills the list from the Volley cache entry for the drives URL
 * when there is one, and asks the server for a fresh list on creation and on each resume. context
 * is set in onAttach and used by every later step, including the adapter and the click and scroll
 * listeners, which read this fragment's fields.
 */
package com.evvorix.givenet.listing;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.android.volley.RequestQueue;
import com.android.volley.Cache;
import com.android.volley.Request.Method;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.evvorix.givenet.GiveNetApplication;
import com.evvorix.givenet.R;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class NgoDriveListFragment extends Fragment {
	/**
	 * Holds the host activity. It is set in onAttach before onCreateView, so it is non-null in the
	 * view and request code.
	 */
	Context context;
	ListView dataList;
	ProgressBarCircularIndeterminate progressBar;
	private TextView emptyView;

	private void requestDrives() {
		RequestQueue queue = CacheManager.getInstance(
				context).getRequestQueue();
		DriveListRequest getFeeds = new DriveListRequest(this,
				Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/getDrivesList",
				new DriveResponseListener(this), new DriveErrorListener(this));
		// Without a network the request is dropped rather than queued, and the user is told to
		// connect.
		if (UiUtils.isNetworkAvailable(context))
			queue.add(getFeeds);
		else {
			if (progressBar != null && progressBar.isShown())
				progressBar.setVisibility(View.GONE);
			UiUtils.showToast(context, "Please connect to internet");
		}
	}

	final void printDebug() {
		System.out.println("abc");
	}

	/**
	 * Turns "2015-03-04" into "4 Mar, 2015" with US month names; a value that does not parse is
	 * returned as given.
	 */
	String formatDate(String inputDate) {
		SimpleDateFormat stf = new SimpleDateFormat(
				"yyyy-MM-dd", Locale.US);
		Date dateValue = null;
		try {
			dateValue = stf.parse(inputDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return inputDate;
		}
		stf = new SimpleDateFormat("d MMM, yyyy", Locale.US);
		return stf.format(dateValue);
	}

	private void loadDrives() {

		AppPreferences.getInstance().load(context);

		// The cache key is the published URL, the same one requestDrives uses, since only outgoing
		// URLs are rewritten.
		Cache.Entry entry = CacheManager.getInstance(context).getRequestQueue()
				.getCache().get("http://203.0.113.10:8080/GiveNet/rest/service/getDrivesList");

		// A cached entry is shown at once, and the network request made in onCreateView and
		// onResume then refreshes it.
		if (entry != null) {

			if (entry.data != null && !entry.data.toString().isEmpty()) {
				// The bytes are decoded with the platform default charset and must hold a JSON
				// array; otherwise the list is left unchanged.
				String data = new String(entry.data);
				try {
					NgoDriveListAdapter adapter = new NgoDriveListAdapter(this,
							context, new JSONArray(data));
					JSONArray articles = new JSONArray(data);
					dataList.setAdapter(adapter);
					adapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		} else {
			requestDrives();
		}

	}

	// Builds the list view, reports the screen and loads the drives.
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the fragment's container attaches the view itself.
		View parentView = inflater.inflate(R.layout.fragment_datalist, null);
		dataList = (ListView) parentView.findViewById(R.id.dataList);
		emptyView = (TextView) parentView.findViewById(R.id.emptyList);
		// While the adapter is empty or missing, emptyList is shown in place of the list.
		dataList.setEmptyView(emptyView);
		progressBar = (ProgressBarCircularIndeterminate) parentView
				.findViewById(R.id.progressBarCircularIndeterminate);
		AppPreferences.getInstance().load(context);

		// Get tracker.
		Tracker t = ((GiveNetApplication) context.getApplicationContext())
				.getTracker(TrackerId.APP_TRACKER);

		// Set screen name.
		t.setScreenName("Stories List");

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());

		// Both listeners keep this fragment and read its context field when events arrive.
		dataList.setOnItemClickListener(new NgoDriveItemClickListener(this));
		dataList.setOnScrollListener(new NgoDriveScrollListener(this));
		loadDrives();
		requestDrives();

		return parentView;
	}

	// Keeps the host activity as context.
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Once super.onAttach has run, getActivity returns the attached activity.
		context = getActivity();
	}

	// Shows the add-post button of the host activity when the flag is set.
	@Override
	public void setUserVisibleHint(boolean isFragmentVisible_) {
		super.setUserVisibleHint(isFragmentVisible_);
		// Before attachment getActivity is null, so a hint given early is skipped here and applied
		// again in onResume.
		if (isFragmentVisible_ && getActivity() != null) {
			getActivity().findViewById(R.id.addPost).setVisibility(
					View.VISIBLE);
		}
	}

	// Reloads the cached list and requests a fresh one.
	@Override
	public void onResume() {
		loadDrives();
		requestDrives();
		// A page created by a tab tap is made visible before it is attached; apply its rule now.
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
		super.onResume();
	}
}
