/*
 * Shows a searchable list of organisations, filled from a JSON array found in the shared request
 * queue's cache and refreshed by a POST request. When the view is created and on each resume,
 * loadNgos fills the list from the cached response, or requests it if there is none. fetchNgos
 * then asks the server for fresh data. The request, response, error, search, click and scroll
 * handlers each receive this fragment to act on. context is set in onAttach and must be present
 * before any of these run.
 */
package com.evvorix.givenet.listing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.gms.analytics.HitBuilders;
import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.Request.Method;
import com.google.android.gms.analytics.Tracker;
import com.evvorix.givenet.GiveNetApplication;
import com.evvorix.givenet.R;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class NgoListFragment extends Fragment {

	JSONArray ngos;
	NgoListAdapter adapter;
	ListView dataList;
	ProgressBarCircularIndeterminate progressBar;
	private EditText searchInput;
	Context context;
	private TextView emptyView;

	/**
	 * Without a network the request is never queued; the spinner is hidden and a toast is shown
	 * instead, and nothing retries later.
	 */
	private void fetchNgos() {
		RequestQueue requestQueue = CacheManager.getInstance(context).getRequestQueue();

		NgoListRequest stringRequest1 = new NgoListRequest(this,
				Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/getNGOsByList",
				new NgoListResponseListener(this),
				new NgoListErrorListener(this));

		if (UiUtils.isNetworkAvailable(context)) {
			requestQueue.add(stringRequest1);
		} else {
			if (progressBar != null) {
				if (progressBar.isShown()) {
					progressBar.setVisibility(View.GONE);
				}
			}
			UiUtils.showToast(context, "Please connect to internet");
		}
	}

	final void printDebug() {
		System.out.println("abc");
	}

	/**
	 * The cache lookup uses the request URL as its key, so it finds data only if the response was
	 * stored under that same URL.
	 */
	private void loadNgos() {
		AppPreferences preferences = AppPreferences.getInstance();
		preferences.load(context);

		Cache.Entry entry = CacheManager.getInstance(context).getRequestQueue()
				.getCache()
				.get("http://203.0.113.10:8080/GiveNet/rest/service/getNGOsByList");
		// A missing entry triggers a network fetch; a body that is not a JSON array leaves the
		// current adapter in place and only logs the parse error.
		if (entry != null) {
			if (entry.data != null && !entry.data.toString().isEmpty()) {
				String data = new String(entry.data);

				try {
					adapter = new NgoListAdapter(this, context,
							new JSONArray(data));
					JSONArray cachedNgos = new JSONArray(data);
					dataList.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			fetchNgos();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the root's layout parameters from the XML are not applied;
		// the lint warning for this is suppressed above.
		View view = inflater.inflate(R.layout.network_datalist, null);
		dataList = (ListView) view.findViewById(R.id.dataList);
		emptyView = (TextView) view.findViewById(R.id.emptyList);
		// The empty view is shown in place of the list whenever the adapter has no rows or none is
		// set.
		dataList.setEmptyView(emptyView);

		this.searchInput = (EditText) view.findViewById(R.id.inputSearch);
		this.searchInput.addTextChangedListener(new NgoSearchWatcher(this));
		progressBar = (ProgressBarCircularIndeterminate) view
				.findViewById(R.id.progressBarCircularIndeterminate);

		// Reads the stored values into the shared preferences object; context must already have
		// been set by onAttach.
		AppPreferences preferences = AppPreferences.getInstance();
		preferences.load(context);

		// Analytics
		GiveNetApplication application = (GiveNetApplication) context
				.getApplicationContext();
		// Sends one screen-view hit to the app tracker each time the view is created.
		Tracker t = application
				.getTracker(TrackerId.APP_TRACKER);
		t.setScreenName("Student Directory");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		dataList.setOnItemClickListener(new NgoItemClickListener(this));

		dataList.setOnScrollListener(new NgoListScrollListener(this));

		// Shows cached data first; fetchNgos then asks the server for fresh data.
		loadNgos();

		fetchNgos();

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept in a field because the fetch, cache, preference and analytics calls all need it.
		context = getActivity();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hides the activity's add-post control while this page is the visible one; skipped when
		// no activity is attached.
		if (isVisibleToUser && getActivity() != null) {
			getActivity().findViewById(R.id.addPost)
					.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onResume() {
		// Reloads from the cache and requests again on every resume, so returning to the page
		// refreshes the list.
		loadNgos();
		fetchNgos();
		// A page created by a tab tap is made visible before it is attached; apply its rule now.
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
		super.onResume();
	}
}
