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

/**
 * Lists either the city's drives or the contributor's own drives, chosen by whether the host's
 * class name contains "Wall". Each list shows its cached copy first, then asks the server.
 */
public class DriveListFragment extends Fragment
{
    private TextView emptyView;
    ListView listView;
    /**
     * Set in onAttach and read by the requests, listeners and adapter, so it must be set before
     * onCreateView runs.
     */
    Context context;
    ProgressBarCircularIndeterminate progressBar;

    /**
     * Reads the entry keyed by the getListOfMyDrives URL, the key MyDrivesResponseListener writes,
     * so the two URLs must change together. With no entry, this fetches from the server instead.
     */
    private void loadMyDrivesCached()
    {
        AppPreferences.getInstance().load(context);

        // Checking cache for my drives list
        Cache.Entry entry = CacheManager.getInstance(context).getRequestQueue().getCache()
                .get("http://203.0.113.10:8080/GiveNet/rest/service/getListOfMyDrives");

        // If found in cache, load from it. If not, fetch it from server.
        if(entry != null)
        {
            // Retrieve cached data
            String data = null;
            // if the cached entry holds data
            if(entry.data != null && !entry.data.toString().isEmpty())
            {
                // The cached bytes are the bare responseObject array, so they parse straight into
                // a JSONArray.
                data = new String(entry.data);
                try
                {
                    DriveListAdapter adapter = new DriveListAdapter(this, context, new JSONArray(data));
                    JSONArray jsonArray = new JSONArray(data);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                catch (JSONException e)
                {
                    // A cached value that is not a JSON array leaves the list unchanged; the
                    // server fetch that follows can still fill it.
                    e.printStackTrace();
                }
            }
        }
        else
        {
            fetchMyDrives();
        }
    }

    /**
     * When offline, nothing is queued, the spinner is hidden and a message is shown. The response
     * is cached under the same URL that loadDrivesCached reads.
     */
    private void fetchDrives()
    {
        // Obtaining RequestQueue
        RequestQueue requestQueue = CacheManager.getInstance(context).getRequestQueue();

        // Preparing POST request
        DrivesListRequest drivesListRequest = new DrivesListRequest(this,
                Method.POST,
                "http://203.0.113.10:8080/GiveNet/rest/service/getDrivesList",
                new DrivesResponseListener(this),
                new DrivesErrorListener(this));

        // Checking if device is online
        if(UiUtils.isNetworkAvailable(context))
        {
            requestQueue.add(drivesListRequest);
        }
        else
        {
            // progressBar stays null until onCreateView assigns it.
            if(progressBar != null && progressBar.isShown())
            {
                progressBar.setVisibility(View.GONE);
            }
            UiUtils.showToast(context, "Please connect to internet");
        }
    }

    private void fetchMyDrives()
    {
        // Obtaining RequestQueue
        RequestQueue requestQueue = CacheManager.getInstance(context).getRequestQueue();

        // Preparing POST request
        MyDrivesRequest myDrivesRequest = new MyDrivesRequest(this,
                Method.POST,
                "http://203.0.113.10:8080/GiveNet/rest/service/getListOfMyDrives",
                new MyDrivesResponseListener(this),
                new MyDrivesErrorListener(this));

        // Checking if device is online
        if(UiUtils.isNetworkAvailable(context))
        {
            requestQueue.add(myDrivesRequest);
        }
        else
        {
            if(progressBar != null && progressBar.isShown())
            {
                progressBar.setVisibility(View.GONE);
            }
            UiUtils.showToast(context, "Please connect to internet");
        }
    }

    final void logDebugMark()
    {
        System.out.println("abc");
    }

    /**
     * Reformats a "yyyy-MM-dd" string for display, e.g. "YYYY-03-07" becomes "7 Mar, YYYY"; text in
     * any other form is returned as it is.
     * Locale.US keeps English month names on any device locale.
     */
    String formatDate(String inputDate)
    {
        // Setting date formatter instance
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Parse date
        Date parsedDate = null;
        try
        {
            parsedDate = currentFormat.parse(inputDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return inputDate;
        }

        // Output format
        SimpleDateFormat postFormater = new SimpleDateFormat("d MMM, yyyy", Locale.US);

        // Formatting into string
        String newDateStr = postFormater.format(parsedDate);

        return newDateStr;
    }

    /**
     * Same as loadMyDrivesCached, but for the getDrivesList key, which DrivesResponseListener
     * writes.
     */
    private void loadDrivesCached()
    {
        AppPreferences.getInstance().load(context);

        // Checking cache for drives list
        Cache.Entry entry = CacheManager.getInstance(context).getRequestQueue().getCache()
                .get("http://203.0.113.10:8080/GiveNet/rest/service/getDrivesList");

        // If found in cache, load from it. If not, fetch it from server.
        if(entry != null)
        {
            // Retrieve cached data
            String data = null;
            // if the cached entry holds data
            if(entry.data != null && !entry.data.toString().isEmpty())
            {
                data = new String(entry.data);
                try
                {
                    DriveListAdapter adapter = new DriveListAdapter(this, context, new JSONArray(data));
                    JSONArray jsonArray = new JSONArray(data);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            fetchDrives();
        }
    }

    /**
     * The views are assigned before any load because the cache loaders and response listeners
     * write to listView and progressBar.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated view
        View view = inflater.inflate(R.layout.fragment_datalist, null);

        // Initializing ListView
        listView = (ListView)view.findViewById(R.id.dataList);

        // Setting empty view
        emptyView = (TextView)view.findViewById(R.id.emptyList);

        // Showing empty view
        listView.setEmptyView(emptyView);

        // Initializing progress bar
        progressBar = (ProgressBarCircularIndeterminate)view.findViewById(R.id.progressBarCircularIndeterminate);

        // Reading application data
        AppPreferences.getInstance().load(context);

        // Obtaining tracker instance
        Tracker tracker = ((GiveNetApplication) context.getApplicationContext()).getTracker(TrackerId.APP_TRACKER);

        // Setting analytics screen name
        tracker.setScreenName("Stories List");

        // Sending analytics screen view
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Registering item click listener
        listView.setOnItemClickListener(new DriveItemClickListener(this));

        // Setting listeners on scroll events
        listView.setOnScrollListener(new DriveScrollListener(this));

        // Loading drives list from cache, then from server
        if(getActivity().getClass().getName().contains("Wall"))
        {
            // The cached list shows at once, and the fetch replaces the adapter when the server
            // answers. The test is a substring match, so any host name containing "Wall" takes
            // this branch.
            loadDrivesCached();

            fetchDrives();
        }
        // Loading contributor's drives list from cache, then from server
        else
        {
            loadMyDrivesCached();

            fetchMyDrives();
        }

        // Returning inflated view
        return view;
    }

    @Override
    public void onAttach(Activity context)
    {
        super.onAttach(context);
        // onAttach runs before onCreateView, so context is ready when the view is built.
        this.context = getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        if(visible && getActivity() != null)
        {
            // Reading application data
            AppPreferences.getInstance().load(GiveNetApplication.getAppContext());

            if(getActivity().getClass().getName().contains("Wall"))
            {
                // On Wall hosts, only enterprise users see addPost; other hosts keep its current
                // visibility.
                if(AppPreferences.getInstance().enterprise)
                {
                    getActivity().findViewById(R.id.addPost).setVisibility(View.VISIBLE);
                }
                else
                {
                    getActivity().findViewById(R.id.addPost).setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Override
    public void onResume()
    {
        // Loading drives list from cache, then from server
        if(getActivity().getClass().getName().contains("Wall"))
        {
            // Same cache-then-server order as onCreateView, so the list is reloaded each time q
            // runs.
            loadDrivesCached();

            fetchDrives();
        }
        // Loading contributor's drives list from cache, then from server
        else
        {
            loadMyDrivesCached();

            fetchMyDrives();
        }

        // A page created by a tab tap is made visible before it is attached; apply its rule now.
        if(getUserVisibleHint())
        {
            setUserVisibleHint(true);
        }

        super.onResume();
    }
}
