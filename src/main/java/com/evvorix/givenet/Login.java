/*
 * Contributor sign-up screen. If a contributor id is already stored, it jumps straight to Wall.
 * Otherwise it builds a GoogleApiClient that connects on every start, and a sign-in tap resolves
 * the stored connection failure so an account can be chosen. Once connected, loadGooglePlusProfile
 * fills in the name and photo and swaps the sign-in frame for the profile form. From there, the
 * city list fetched at creation and the join button lead to registerContributor. The flags
 * resolvingError and signingIn, plus the saved connectionResult, carry state between the
 * connection callbacks and onActivityResult.
 */
package com.evvorix.givenet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;

public class Login extends Activity implements View.OnClickListener,
	GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener
{
	
	 private GoogleApiClient googleApiClient;
	 /**
	  * Holds the last failure that has a resolution. onConnectionFailed stores it, startResolution
	  * uses it, and it is cleared after the resolution activity returns.
	  */
	 private ConnectionResult connectionResult;
	 
	 /**
	  * True while a resolution activity is open, so further failures are not stored over the one
	  * being resolved.
	  */
	 private boolean resolvingError;
	 /**
	  * Set by a sign-in tap and cleared on connection, on a cancelled resolution or on resume;
	  * failures start a resolution only while it is set.
	  */
	 private boolean signingIn;
	 
	 private SignInButton signInButton;
	 @SuppressWarnings("deprecation")
	private ProgressDialog progressDialog;

	private Person personInfo;
	String profileImageUrl,accountName,userEmail,cityId;
	
	/*UI Elements*/
	private ImageView profileImage;
	EditText nameField,phoneField,webUrlField,aboutField;
	Spinner citySpinner;
	CheckBox enterpriseCheckBox;
	private Button joinButton;
	private TextView ngoLoginLink;
	private LinearLayout signInFrame;
	private RelativeLayout profileFrame;
	ProgressBarCircularIndeterminate progressBar;
	String[] cityNames;
	JSONArray cityList;


	
	/**
	 * Switches between the two exclusive frames; showing the profile also closes the sign-in
	 * dialog if it is still up.
	 */
	private void showProfileFrame(boolean show){
		if(show){
			if(progressDialog!=null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			signInFrame.setVisibility(View.GONE);
			profileFrame.setVisibility(View.VISIBLE);
		}else{
			signInFrame.setVisibility(View.VISIBLE);
			profileFrame.setVisibility(View.GONE);
		}
	}
	
	private void fetchCities(){
		RequestQueue queue= CacheManager.getInstance(this).getRequestQueue();
		StringRequest cityRequest = new StringRequest(Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/getCityList",
				new CityListResponseListener(this),new CityListErrorListener(this));
		// Gives the city request a 25 second timeout with the default retry count and backoff
		// multiplier.
		cityRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		
		if(UiUtils.isNetworkAvailable(this)){
			queue.add(cityRequest);
		}else{
			UiUtils.showToast(this, "Please connect to internet");
		}
	}
	
	void dismissProgress() {
		progressDialog.dismiss();
	}

	final void printDebugMarker()
	{
		System.out.println("b");
	}
	
	@SuppressWarnings("deprecation")
	private void startResolution() {
	  if (connectionResult.hasResolution()) {
	    try {
	      resolvingError = true;
	      // Request code 9000 is the one onActivityResult checks to know this resolution has
	      // finished.
	      connectionResult.startResolutionForResult(this, 9000);
	    } catch (IntentSender.SendIntentException e) {
	      // If the resolution intent cannot be sent, the flag is cleared and the client
	      // reconnects, so a fresh failure can be reported.
	      resolvingError = false;
	      googleApiClient.connect();
	    }
	  } else {
	    progressDialog.dismiss();
	  }
	}
	
	private void connectGoogle(){
		// Does nothing while a connection attempt is in progress; otherwise marks the sign-in as
		// user-started and resolves the stored failure.
		if (!googleApiClient.isConnecting()) {
		      signingIn = true;
		      progressDialog.dismiss();
		      startResolution();
		    } 
	}
	
	
	private void loadGooglePlusProfile() {
		try {
			// A null current person leaves the sign-in frame in place and shows no profile.
			if (Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {

				personInfo = Plus.PeopleApi.getCurrentPerson(googleApiClient);
				String personName = personInfo.getDisplayName();
				profileImageUrl = personInfo.getImage().getUrl();
				accountName=Plus.AccountApi.getAccountName(googleApiClient);
				int personImageSize=80;
				// Drops the last two characters of the image URL and appends the size 80, so a URL
				// ending in 50 now ends in 80. A URL shorter than two characters throws, which the
				// catch below absorbs.
				profileImageUrl = profileImageUrl.substring(0,profileImageUrl.length() - 2)+ personImageSize;
				
				nameField.setText(personName);
				
				Picasso.with(this)
		        .load(profileImageUrl)
		        .placeholder(R.drawable.default_profile)
		        .error(R.drawable.default_profile)
		        .transform(new CircleTransform())
		        .into(profileImage);
	
				showProfileFrame(true);

			}} catch (Exception e) {
			// Any failure while reading the profile is only logged, and the sign-in frame stays on
			// screen.
			e.printStackTrace();
		}

	}
	
	protected void registerContributor(){
		// Shown before the network check, so the offline branch hides it again; the request and
		// listeners are given this activity to react to the reply.
		progressBar.setVisibility(View.VISIBLE);
		RequestQueue queue= CacheManager.getInstance(this).getRequestQueue();
		LoginRequest loginRequest = new LoginRequest(this,Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/registerContributor",
				new LoginResponseListener(this),new LoginErrorListener(this));
		if(UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext())){
			queue.add(loginRequest);
		}else{
			if(progressBar!=null && progressBar.isShown()){
				progressBar.setVisibility(View.GONE);
			}
			UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
		}
	}
	
	@Override
	public void onConnectionSuspended(int arg0) {
		// Reconnects right away and returns to the sign-in frame until onConnected runs again.
		googleApiClient.connect();
		showProfileFrame(false);
		
	}
	
	@Override
	public void onConnected(Bundle arg0) {
		// Ends a user-started sign-in; onConnected can also fire from the automatic connect in
		// onStart without any tap.
		signingIn = false;
	    Toast.makeText(this, "You're logged in with G+", Toast.LENGTH_SHORT).show();
	      loadGooglePlusProfile();
		
	}
	
	/**
	 * Finds the first TextView child of the Google button, restyles it, replaces its label and
	 * stops; if there is no TextView child, the button is left unchanged.
	 */
	protected void setSignInButtonText(SignInButton signInButton, String buttonText) {
	    for (int i = 0; i < signInButton.getChildCount(); i++) {
	     
	        View v = signInButton.getChildAt(i);
	         
	        if (v instanceof TextView) {
	             
	            TextView tv = (TextView) v;
	            tv.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Medium"));
	            tv.setText(buttonText);
	            return;
	        }
	    }
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		
		  // A failure without a resolution cannot be fixed here, so the platform error dialog is
		  // shown with the same request code.
		  if (!result.hasResolution()) {
			 progressDialog.dismiss();
			 GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 9000).show();
		    
		      return;
		    }

		    // While a resolution is already running, later failures are ignored. Otherwise the
		    // failure is kept, and resolved at once only if the user has tapped sign in.
		    if (!resolvingError) {
		      connectionResult = result;
		      if (signingIn ) {
		      startResolution();
		      }
		    }
		  
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int request, int response, Intent data) {
	
			if (request == 9000) {
		      // A cancelled or failed resolution ends the sign-in attempt. In every case the state
		      // is reset and the client reconnects, which leads to onConnected or a new failure.
		      if (response != RESULT_OK) {
		    	  progressDialog.dismiss();
		    	  signingIn = false;
		    	}
		      resolvingError = false;
		      connectionResult = null;

		      if (!googleApiClient.isConnecting()) {
		        googleApiClient.connect();
		        }
		    }
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	    case R.id.signin:
	    	// The dialog is shown here; connectGoogle closes it again unless a connection is
	    	// already in progress.
	    	progressDialog.show();
			connectGoogle();
	      break;
	      
	    }
		
	}
		
	@SuppressWarnings("deprecation")
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        AppPreferences.getInstance().load(this);
	        // Any stored contributor id other than the empty string means the user has already
	        // signed up, so this screen is replaced by Wall. The return keeps the setup below from
	        // running on a finishing activity.
	        if(!"".equals(AppPreferences.getInstance().contributorId)){
	        	Intent intent = new Intent(this, Wall.class);
	    		startActivity(intent);
	    		finish();
	    		return;
	        }
	        setContentView(R.layout.activity_login);
	        // Built here, connected in onStart and disconnected in onStop, so the connection
	        // follows the activity's visible lifetime.
	        googleApiClient = new GoogleApiClient.Builder(this)
	        .addConnectionCallbacks(this)
	        .addOnConnectionFailedListener(this)
	        .addApi(Plus.API)
	        .addApi(LocationServices.API)
	        .addScope(Plus.SCOPE_PLUS_LOGIN)
	        .build();
	        
	        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
		    progressDialog.setMessage("Signing in...");
		    // Not cancelable, so only the code paths that call dismiss can close it.
		    progressDialog.setCancelable(false);
	        
	        signInButton = (SignInButton) findViewById(R.id.signin);
	        signInButton.setOnClickListener(this);
	        signInButton.setSize(SignInButton.SIZE_WIDE);
	        signInButton.setColorScheme(SignInButton.COLOR_LIGHT);
	        setSignInButtonText(signInButton,"Signup as a Contributor");
	        
	        profileImage=(ImageView)findViewById(R.id.image);
	    	phoneField=(EditText)findViewById(R.id.phoneNumber);
	    	aboutField=(EditText)findViewById(R.id.about);
	    	webUrlField=(EditText)findViewById(R.id.webURL);
	    	nameField=(EditText)findViewById(R.id.name);
	    	citySpinner=(Spinner)findViewById(R.id.citySelect);
	    	enterpriseCheckBox=(CheckBox)findViewById(R.id.isEnterprise);
	    	ngoLoginLink=(TextView)findViewById(R.id.ngoLogin);
	    	
	    	TextView appName = (TextView) findViewById(R.id.appName);
	    	appName.setTypeface(TypefaceCache.loadTtf(this, "Pacifico"));
	    	
	    	TextView appName1= (TextView) findViewById(R.id.appName1);
	    	appName1.setTypeface(TypefaceCache.loadTtf(this, "Pacifico"));
	    	
			nameField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
			phoneField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
			aboutField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
			webUrlField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
			ngoLoginLink.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Medium"));
			// ORs the underline flag into the existing paint flags instead of replacing them.
			ngoLoginLink.setPaintFlags(ngoLoginLink.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
			
	    	progressBar=(ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndeterminate);
	    	profileFrame=(RelativeLayout)findViewById(R.id.profileFrame);
	    	signInFrame=(LinearLayout)findViewById(R.id.signInFrame);
	        
	    	// Started before the join button is wired, so the city list can load while the user
	    	// signs in.
	    	fetchCities();
	    	
	    	joinButton=(Button)findViewById(R.id.join);
	    	
	    	enterpriseCheckBox.setOnCheckedChangeListener(new WebsiteToggleListener(this));
	    	joinButton.setOnClickListener(new LoginClickListener(this));
			ngoLoginLink.setOnClickListener(new OpenNgoLoginListener(this));
	    }
	
	    @Override
	    protected void onResume() {
	    	overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	    	// Resets signingIn, so a failure reported after returning does not start a resolution
	    	// until the user taps again.
	    	signingIn = false;
	    	super.onResume();
	    }
	    
	   
	    @Override
	    protected void onStart() {
			super.onStart();
			googleApiClient.connect();
		}

		@Override
		    protected void onStop() {
				super.onStop();
				// Only a connected client is disconnected.
				if (googleApiClient.isConnected()) {
					googleApiClient.disconnect();
			}
		}
	    
	}
