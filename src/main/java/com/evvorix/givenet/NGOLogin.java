/*
 * Sign-in screen for NGO accounts. onCreate binds the username, password and button views and sets
 * their fonts. The button's listener receives this activity, so it can call authenticate.
 * authenticate posts an NgoLoginRequest through the shared Volley queue while the progress bar
 * spins, and dismissProgress hides the bar again.
 */
package com.evvorix.givenet;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;

public class NGOLogin extends ActionBarActivity {
	/*UI Elements*/
	EditText usernameField,passwordField;
	private Button authenticateButton;
	ProgressBarCircularIndeterminate progressBar;
	
	void dismissProgress() {
		// Hides the bar that authenticate made visible.
		progressBar.setVisibility(View.GONE);
	}

	final void printAbcMarker()
	{
		System.out.println("abc");
	}
	
	protected void authenticate(){
		// Shown before the network check, so the offline branch has to hide it again; otherwise it
		// stays visible until something calls dismissProgress.
		progressBar.setVisibility(View.VISIBLE);
		RequestQueue queue= CacheManager.getInstance(this).getRequestQueue();
		// The request and both listeners are given this activity, so they can act on the screen
		// when the POST returns.
		NgoLoginRequest loginRequest = new NgoLoginRequest(this,Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/authenticateNGO",
				new NgoLoginResponseListener(this),new NgoLoginErrorListener(this));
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ngo_login);
		usernameField=(EditText)findViewById(R.id.ngoUsername);
		passwordField=(EditText)findViewById(R.id.ngoPassword);
		authenticateButton=(Button)findViewById(R.id.authenticateNGO);
		
		TextView appName1 = (TextView) findViewById(R.id.appName);
		appName1.setTypeface(TypefaceCache.loadTtf(this, "Pacifico"));
		
		// Bound before the click listener is set, since authenticate uses it immediately.
		progressBar=(ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndeterminate);
		
		usernameField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
		passwordField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
		authenticateButton.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
		
		authenticateButton.setOnClickListener(new NgoLoginClickListener(this));

	}

}
