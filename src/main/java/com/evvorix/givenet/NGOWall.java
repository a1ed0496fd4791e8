/*
 * Builds the main screen for a logged-in NGO user. It has a three-tab pager (Needs, Drives,
 * Surplus) under a styled tab strip, a left navigation drawer, a floating add-post button and a
 * custom action bar title. onCreate wires all of these, records a "Wall" screen view and opens the
 * drawer once on first launch. Its last step starts GCM registration when Google Play services are
 * present. The registration ID is cached in a private SharedPreferences file together with the app
 * version code, so an update forces a new registration.
 */
package com.evvorix.givenet;

import com.squareup.picasso.Picasso;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.ActionBarActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.gc.materialdesign.views.ButtonFloatSmall;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TrackerId;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;
import com.evvorix.givenet.pager.NeedsPagerAdapter;

public class NGOWall extends ActionBarActivity {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private String[] drawerTitles;

    ViewPager viewPager;
    private ButtonFloatSmall addPostButton;
    GoogleCloudMessaging gcm;
    String registrationId;
    private String[] tabTitles;
    private NeedsPagerAdapter pagerAdapter;
    private int selectedTab;
    private PackageInfo packageInfo;
    private TextView actionBarTitle;
    /**
     * Set true by the first back press; while it is true, the next back press really leaves the
     * activity.
     */
    boolean backPressedOnce = false;
    ImageView profileImage;

    @Override
    public void onBackPressed() {
        // Two-step exit: the first press only arms the flag and shows a toast, and a
        // ClearFlagRunnable holding this activity is posted to run 3000 ms later.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Press back once more to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ClearFlagRunnable(this), 3000);
        }
    }

    /**
     * Deliberately empty, so titles passed here, such as the drawer labels from selectDrawerItem,
     * never reach the action bar, whose text comes from the custom view set in onCreate.
     */
    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle must see configuration changes so its indicator matches the new screen
        // size; this relies on onCreate having assigned drawerToggle.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Returns the cached GCM ID, or "" to mean a fresh registration is needed; a stored value that
     * is empty or only whitespace counts as missing.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(
                "registration_id",
                "");
        if (registrationId.trim().equals("")) {
            return "";
        }

        // An ID stored by another app version is not returned.
        int registeredVersion = prefs.getInt(
                "appVersion",
                Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);

        // If the lookup fails, only the stack trace is printed and packageInfo stays null.
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        selectedTab = 0;
        Tracker tracker = ((GiveNetApplication) getApplicationContext()).getTracker(TrackerId.APP_TRACKER);
        tracker.setScreenName("Wall");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Extra FRAGMENT_INDEX "1" picks tab 0 and "2" picks tab 1; any other value keeps the
        // default tab 0 set above.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("FRAGMENT_INDEX").equals("1"))
            selectedTab = 0;
        else if (getIntent().getExtras() != null && getIntent().getExtras().getString("FRAGMENT_INDEX").equals("2"))
            selectedTab = 1;

        drawerTitles = getResources().getStringArray(R.array.ngo_drawer_array);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        addPostButton = (ButtonFloatSmall) findViewById(R.id.addPost);
        viewPager = (ViewPager) findViewById(R.id.content_frame);
        profileImage = (ImageView) findViewById(R.id.image);

        // Set up tabs
        setupTabs();

        pagerAdapter = new NeedsPagerAdapter(getSupportFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setUnderlineHeight(6);
        tabs.setIndicatorColor(Color.parseColor("#A9A9A9"));
        tabs.setIndicatorHeight(4);
        tabs.setBackgroundColor(Color.parseColor("#FF4081"));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Converts 16 sp to pixels, e.g. scaledDensity 2.0 gives 32.
        tabs.setTextSize((int) (dm.scaledDensity * 16));
        tabs.setTextColor(Color.parseColor("#FFFFFF"));
        tabs.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Medium"), Typeface.NORMAL);
        tabs.setAllCaps(false);

        tabs.setShouldExpand(true);
        // Attached after viewPager has its adapter, since the strip builds its tabs from the
        // pager's adapter.
        tabs.setViewPager(viewPager);
        // Applies the tab chosen from the intent extra.
        viewPager.setCurrentItem(selectedTab);

        // Set up drawer
        drawerList.setAdapter(new DrawerAdapter(this, this, drawerTitles));
        drawerList.setOnItemClickListener(new NgoWallItemClickListener(this));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bg));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        LayoutInflater li = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View newView = li.inflate(R.layout.custom_home_actionbar_layout, null);
        actionBarTitle = (TextView) newView.findViewById(R.id.actionBarTitle);
        actionBarTitle.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
        actionBarTitle.setText("GiveNet");
        getSupportActionBar().setCustomView(newView);

        // Created after drawerLayout is found; onPostCreate, onConfigurationChanged and
        // onOptionsItemSelected all use this field.
        drawerToggle = new NgoWallDrawerToggle(this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);

        addPostButton.setOnClickListener(new AddPostClickListener(this));
        // Preferences are loaded before firstLaunch is read.
        AppPreferences.getInstance().load(this);

        // On first launch only, the drawer is shown open and the profile image is loaded with a
        // circular crop, using the default picture as placeholder and on error. The flag is then
        // cleared and saved so later launches skip this.
        if (AppPreferences.getInstance().firstLaunch) {
            drawerLayout.openDrawer(Gravity.LEFT);
            Picasso.with(this)
                    .load(AppPreferences.getInstance().profileImage)
                    .placeholder(R.drawable.default_profile)
                    .error(R.drawable.default_profile)
                    .transform(new CircleTransform())
                    .into(profileImage);
            AppPreferences.getInstance().firstLaunch = false;
            AppPreferences.getInstance().save(this);
        }
        // Kept last so the UI exists before checkPlayServices may show an error dialog or finish
        // the activity.
        registerGcmIfAvailable();
    }

    /**
     * The version code is the key that invalidates a cached registration ID; failing to find its
     * own package is rethrown as an unchecked exception.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * One private preferences file, named after this class's simple name, is shared by
     * getRegistrationId and storeRegistrationId.
     */
    private SharedPreferences getGcmPreferences(Context context) {
        return getSharedPreferences(NGOWall.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * Positions follow the order of R.array.ngo_drawer_array: 0 edits the profile, 1 opens About,
     * 2 logs out. Any other valid index only closes the drawer.
     */
    void selectDrawerItem(int position) {
        setTitle(drawerTitles[position]);
        drawerLayout.closeDrawer((LinearLayout) findViewById(R.id.drawerLayout));
        drawerList.clearChoices();
        Intent intent;
        switch (position) {
            case 0:
                intent = new Intent(this, EditNGOProfile.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(this, About.class);
                startActivity(intent);
                break;
            case 2:
                // Logout reloads preferences before changing them so the save writes current
                // values for the other fields. It clears loggedIn and the password, opens the
                // login screen and finishes so back cannot return here.
                AppPreferences.getInstance().load(this);
                AppPreferences.getInstance().loggedIn = false;
                AppPreferences.getInstance().password = "";
                AppPreferences.getInstance().save(this);
                intent = new Intent(this, NGOLogin.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Saves the ID with the current version code so getRegistrationId rejects it after an app
     * update; commit writes synchronously.
     */
    void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
    }

    /**
     * The ID is set on AppPreferences in memory only, since no save follows. The POST uses a 15 s
     * timeout with the default retry count and backoff. When no network is available the request
     * is dropped, not queued for later.
     */
    void sendPushIdToServer(String regId) {
        CacheManager cacheManager = CacheManager.getInstance(NGOWall.this);
        final RequestQueue requestQueue = cacheManager.getRequestQueue();
        AppPreferences.getInstance().gcmRegistration = regId;
        String url = "http://203.0.113.10:8080/GiveNet/rest/service/registerNGOForPushNotification";
        NgoPushRegisterRequest request = new NgoPushRegisterRequest(this, Method.POST, url,
                new NgoWallResponseListener(this),
                new NgoWallErrorListener(this), regId);
        request.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (UiUtils.isNetworkAvailable(this)) {
            requestQueue.add(request);
        }
    }

    /**
     * The array order fixes the tab indices 0 to 2 that selectedTab refers to.
     */
    private void setupTabs() {
        AppPreferences.getInstance().load(this);
        tabTitles = new String[3];
        tabTitles[0] = "Needs";
        tabTitles[1] = "Drives";
        tabTitles[2] = "Surplus";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wall, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home/up action.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced after the activity's state is restored so the indicator matches whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Nothing happens without Play services; otherwise the cached ID is read into registrationId
     * and the registration task starts whether or not that ID is empty.
     */
    private void registerGcmIfAvailable() {
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(this);
            registrationId = getRegistrationId(NGOWall.this);
            runRegistrationTask();
        }
    }

    /**
     * If services are missing, a user-recoverable error shows the Play services dialog with
     * request code 9000 and any other error finishes the activity. Both paths return false so no
     * GCM setup follows.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    private void runRegistrationTask() {
        // The task receives this activity and three null parameters.
        new NgoGcmRegisterTask(this).execute(null, null, null);
    }
}
