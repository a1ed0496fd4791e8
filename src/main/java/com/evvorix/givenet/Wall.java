/*
 * Hosts the main screen: a four-tab ViewPager under a sliding tab strip, a navigation drawer that
 * opens other screens, and a floating add button. onCreate builds these, opens the drawer on the
 * first launch only, then checks for Google Play services and starts a background GCM
 * registration. The registration id is kept in a private SharedPreferences file with the version
 * code it was stored under. Once the installed version differs, that id counts as missing. Leaving
 * the screen takes two back presses within three seconds.
 */
package com.evvorix.givenet;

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
import com.evvorix.givenet.pager.HomePagerAdapter;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Request.Method;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.picasso.Picasso;

public class Wall extends ActionBarActivity {

	private ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	
	// Text views
	private TextView titleText;

	private String[] drawerTitles;
		
	private ButtonFloatSmall addPostButton;
		
	private HomePagerAdapter pagerAdapter;
	ViewPager contentPager;
	private PackageInfo packageInfo;
	private String[] tabTitles; 
	ImageView profileImage;

	/**
	 * Index of the tab shown first; stays 0 unless the launching intent selects tab 1.
	 */
	private int initialTab = 0;	
	/**
	 * Set by the first back press; the next press while it is still true performs the normal back
	 * action.
	 */
	boolean backPressedOnce = false;
	
	GoogleCloudMessaging gcm;
	String registrationId;
		
	/**
	 * Returns the stored id, or "" when none is stored, it is blank, or it was stored under
	 * another version code, e.g. stored under 3 while 4 is installed. The Integer.MIN_VALUE
	 * default makes a missing version count as a mismatch.
	 */
	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString("registration_id", "");
		if(registrationId.trim().equals("")) {
			return "";
		}
		int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			return "";
		}
		return registrationId;
	}

	/**
	 * Stores the id with the current version code, so getRegistrationId accepts it until the app
	 * version changes. commit writes synchronously.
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
	 * Looks up this app's own package; a NameNotFoundException is rethrown unchecked instead of
	 * being returned as a sentinel value.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	/**
	 * The context argument is unused. The file, named after this class, is always opened through
	 * this activity in private mode.
	 */
	private SharedPreferences getGcmPreferences(Context context) {
		return getSharedPreferences(Wall.class.getSimpleName(), Context.MODE_PRIVATE);
	}

	void sendRegistrationIdToBackend(String gcmRegId) {

		RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
		// Sets the id in AppPreferences in memory only; nothing here calls save.
		AppPreferences.getInstance().gcmRegistration = gcmRegId;
		ContributorPushRegisterRequest request = new ContributorPushRegisterRequest(this, Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/registerContributorForPushNotification", new NoOpResponseListener(this), new WallErrorListener(this), gcmRegId);

		// Allows 15000 ms per attempt, with Volley's default retry count and backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Offline, the request is dropped with no message and no later retry from here.
		if(UiUtils.isNetworkAvailable(this)) {
			queue.add(request);			
		}
	}
	
	/**
	 * Must run before the HomePagerAdapter is created, because the adapter receives these four
	 * titles.
	 */
	private void initTabs() {
		
		AppPreferences.getInstance().load(this);

		tabTitles = new String[4];
		tabTitles[0] = "Give";
		tabTitles[1] = "Volunteer";
		tabTitles[2] = "Participate";
		tabTitles[3] = "Connect";
	}
	
	/**
	 * Fixed at 5, so the drawer's second entry always opens MyPosts.
	 */
	private int getMyPostsCount() {
		return 5;
	}
	
	/**
	 * Closes the drawer and clears the list selection before starting the chosen screen. Positions
	 * 0, 1 and 2 open EditProfile, MyPosts and About; any other position in drawerTitles only
	 * closes the drawer.
	 */
	void selectItem(int position) {
		
		// Has no visible effect because setTitle is overridden with an empty body.
		setTitle(drawerTitles[position]);
		drawerLayout.closeDrawer((LinearLayout) findViewById(R.id.drawerLayout));
		drawerList.clearChoices();
		switch (position) {
		case 0:
			Intent editProfileintent = new Intent(Wall.this, EditProfile.class);
			startActivity(editProfileintent);
			break;
		case 1:
			if(getMyPostsCount() > 0) {
				Intent myPosts = new Intent(Wall.this, MyPosts.class);
				startActivity(myPosts);
			} else {
				UiUtils.showToast(Wall.this, "No data to show.");
			}
			break;
		case 2:
			Intent about = new Intent(Wall.this, About.class);
			startActivity(about);
			break;

		default:
			break;
		}		
		
	}
	
	/**
	 * Empty override: any title set through the activity, including from selectItem, is discarded,
	 * so the custom action bar view stays the only title.
	 */
	@Override
	public void setTitle(CharSequence title) {
	  }
	
	/**
	 * registerInBackground runs whenever Play services are available, whether or not a stored id
	 * was found.
	 */
	private void setupGcm() {
        
		if (checkPlayServices()) {
            
			gcm = GoogleCloudMessaging.getInstance(this);
            registrationId = getRegistrationId(this);
           
            registerInBackground();
        }

	}
	
	/**
	 * A user-recoverable problem shows the Play services error dialog with request code 9000; any
	 * other failure finishes the activity. Both paths return false, so GCM setup is skipped.
	 */
	private boolean checkPlayServices() {

		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if(GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
			} else {
				finish();
			}
			return false;
		}
		return true;
	}
	
	private void registerInBackground() {
		
		// Starts ContributorGcmRegisterTask as an AsyncTask with three null parameters.
		new ContributorGcmRegisterTask(this).execute(null, null, null);
	}
	
	@Override
	public void onBackPressed() {

		if(backPressedOnce) {
			super.onBackPressed();			
		} else {
			backPressedOnce = true;
            Toast.makeText(this, "Press back once more to exit", Toast.LENGTH_SHORT).show();
            // The Handler is created on the UI thread, so ResetFlagRunnable runs there after 3000
            // ms.
            new Handler().postDelayed(new ResetFlagRunnable(this), 3000);
		}
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        // drawerToggle is created in onCreate, so it already exists when configuration changes
        // arrive.
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
       drawerToggle.onConfigurationChanged(newConfig);
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wall);

		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// A FRAGMENT_INDEX of "1" keeps tab 0 and "2" selects tab 1; anything else keeps 0. When
		// the intent has extras they must include FRAGMENT_INDEX, because a null string would
		// throw on equals.
		initialTab = 0;
		
		Tracker t = ((GiveNetApplication) getApplicationContext()).getTracker(TrackerId.APP_TRACKER);
		t.setScreenName("Wall");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		// Select the initial tab from the launching intent
		if(getIntent().getExtras() != null && getIntent().getExtras().getString("FRAGMENT_INDEX").equals("1")) {
			initialTab = 0;
		}
		else if(getIntent().getExtras() != null && getIntent().getExtras().getString("FRAGMENT_INDEX").equals("2")) {
			initialTab = 1;
		}
        
		//Obtain array of drawer items
		drawerTitles = getResources().getStringArray(R.array.drawer_array);
		
		//Obtain handles to UI objects
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		addPostButton = (ButtonFloatSmall) findViewById(R.id.addPost);
		contentPager = (ViewPager) findViewById(R.id.content_frame);
		profileImage = (ImageView) findViewById(R.id.image);

		// Init tabs for pager
		initTabs();

		// The adapter is attached before the tab strip is linked to the pager, since the strip
		// builds its tabs from the adapter's pages.
		pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), tabTitles);
		contentPager.setAdapter(pagerAdapter);

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

		tabs.setUnderlineHeight(6);
		tabs.setIndicatorColor(Color.parseColor("#A9A9A9"));
		tabs.setIndicatorHeight(4);
		tabs.setBackgroundColor(Color.parseColor("#FF4081"));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Converts 16 sp to pixels, e.g. a scaledDensity of 2.0 gives 32 px.
		tabs.setTextSize((int) (dm.scaledDensity * 16));
		tabs.setTextColor(Color.parseColor("#FFFFFF"));
		tabs.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Medium"), Typeface.NORMAL);
		tabs.setAllCaps(false);
		tabs.setShouldExpand(true);

		tabs.setViewPager(contentPager);
		// Set after setViewPager so the strip's indicator starts on the chosen page.
		contentPager.setCurrentItem(initialTab);
		
		//Set up nav drawer list
		drawerList.setAdapter(new DrawerListAdapter(this, this, drawerTitles));
		
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
		
		// Setup action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bg));
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		LayoutInflater inflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.custom_home_actionbar_layout, null);
		titleText = (TextView) v.findViewById(R.id.actionBarTitle);
		titleText.setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
		titleText.setText("GiveNet");
		getSupportActionBar().setCustomView(v);

        // Links the drawer to the action bar home icon. onConfigurationChanged, onPostCreate and
        // onOptionsItemSelected all use this toggle, so it must be created here.
        drawerToggle = new ContributorWallDrawerToggle(this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
        
        addPostButton.setOnClickListener(new AddButtonClickListener(this));
        
        //Show drawer for only first launch
        AppPreferences.getInstance().load(this);
		// firstLaunch is cleared and saved at once, so the drawer opens and the profile image
		// loads only on the first launch.
		if(AppPreferences.getInstance().firstLaunch) {
			drawerLayout.openDrawer(Gravity.LEFT);

			Picasso.with(this).load(AppPreferences.getInstance().profileImage).placeholder(R.drawable.default_profile).error(R.drawable.default_profile).transform(new CircleTransform()).into(profileImage);
			
			AppPreferences.getInstance().firstLaunch = false;
			AppPreferences.getInstance().save(this);
		}
		
		// Runs after the UI is built. If Play services are missing and the error is not
		// recoverable, the activity finishes right after setup.
		setupGcm();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}
	
    @Override
    protected void onResume() {
        super.onResume();
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wall, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// special android menu items (up navigation & drawer toggling)
		boolean consumed = false;
		// The toggle consumes the home icon tap to open or close the drawer; every other item goes
		// to the default handling.
		if (drawerToggle.onOptionsItemSelected(item)) {
			consumed = true;
		} else {
			// what you'd normally return, such as
			int id = item.getItemId();
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}
	
}
