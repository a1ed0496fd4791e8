/*
 * Shows an NGO's requirements in a list, first from the Volley cache and then from a POST to the
 * requirements service. onAttach must run first, because it stores the host activity as the
 * context every other step uses. onCreateView and onResume both load any cached array into the
 * list and then send a fresh request. The response listener replaces the adapter and rewrites the
 * cache entry that the next load reads. Connection failures only hide the progress bar and show a
 * toast.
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

import org.json.JSONArray;
import org.json.JSONException;

public class RequirementListFragment extends Fragment {
	/**
	 * These fields are package-visible so the request, listeners and adapters here can read the
	 * context, replace the list's adapter and hide the progress bar.
	 */
	Context context;
	ListView dataList;
	ProgressBarCircularIndeterminate progressBar;
	private TextView emptyView;

	/**
	 * A new request is built on each call but queued only when UiUtils reports a network.
	 * Otherwise the bar is hidden if shown, and a toast asks the user to connect.
	 */
	private void requestRequirements() {
		RequestQueue queue = CacheManager.getInstance(context)
				.getRequestQueue();
		RequirementRequest getFeeds = new RequirementRequest(this,
				Method.POST,
				"http://203.0.113.10:8080/GiveNet/rest/service/getNGORequirements",
				new RequirementResponseListener(this),
				new RequirementErrorListener(this));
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
	 * The cache key is the URL the response listener writes under, so after one successful reply
	 * this shows that list without the network. A request is sent from here only when no entry
	 * exists at all.
	 */
	private void loadRequirements() {

		AppPreferences.getInstance().load(context);

		Cache.Entry entry = CacheManager.getInstance(context).getRequestQueue()
				.getCache().get("http://203.0.113.10:8080/GiveNet/rest/service/getNGORequirements");

		if (entry != null) {

			if (entry.data != null && !entry.data.toString().isEmpty()) {
				String data = new String(entry.data);
				try {
					NgoRequirementListAdapter adapter = new NgoRequirementListAdapter(this, context,
							new JSONArray(data));
					JSONArray articles = new JSONArray(data);
					dataList.setAdapter(adapter);
					adapter.notifyDataSetChanged();

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		} else {
			requestRequirements();
		}

	}

	// Builds the list view, reports the screen and loads the requirements.
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.fragment_datalist, null);
		dataList = (ListView) parentView.findViewById(R.id.dataList);
		emptyView = (TextView) parentView.findViewById(R.id.emptyList);
		// With an empty view set, the ListView shows emptyList whenever its adapter has no rows,
		// including before any adapter is set.
		dataList.setEmptyView(emptyView);
		progressBar = (ProgressBarCircularIndeterminate) parentView
				.findViewById(R.id.progressBarCircularIndeterminate);
		AppPreferences.getInstance().load(context);

		// Get tracker.
		Tracker t = ((GiveNetApplication) context.getApplicationContext())
				.getTracker(TrackerId.APP_TRACKER);

		// Set screen name.
		t.setScreenName("Feeds List");

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());

		dataList.setOnItemClickListener(new RequirementItemClickListener(this));
		dataList.setOnScrollListener(new RequirementScrollListener(this));
		loadRequirements();
		requestRequirements();

		return parentView;
	}

	// Keeps the host activity as context.
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = getActivity();
	}

	// Shows the add-post button of the host activity when the flag is set.
	@Override
	public void setUserVisibleHint(boolean isFragmentVisible_) {
		// super runs first so getUserVisibleHint reflects the new flag, and the null check skips
		// the lookup while no activity is attached.
		super.setUserVisibleHint(isFragmentVisible_);
		if (isFragmentVisible_ && getActivity() != null) {
			getActivity().findViewById(R.id.addPost).setVisibility(
					View.VISIBLE);
		}
	}

	// Reloads the cached list and requests a fresh one.
	@Override
	public void onResume() {
		loadRequirements();
		requestRequirements();
		// A page created by a tab tap is made visible before it is attached; apply its rule now.
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
		super.onResume();
	}
}
