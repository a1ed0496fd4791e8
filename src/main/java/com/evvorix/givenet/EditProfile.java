/*
 * Lets a signed-in contributor edit the profile stored in AppPreferences. onCreate binds the
 * views, sets their fonts and calls populateFields to copy the saved values into the form. The
 * update button's listener is given this activity, so it can start submitProfile. submitProfile
 * posts an EditProfileRequest through the shared Volley queue and shows the progress bar until a
 * listener responds or the network check fails.
 */
package com.evvorix.givenet;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;
import com.squareup.picasso.Picasso;

public class EditProfile extends Activity{
	
	/*UI Elements*/
	private ImageView profileImage;
	EditText nameField,phoneField,webUrlField,aboutField;
	private Button updateButton;
	private EditText cityField;
	ProgressBarCircularIndeterminate progressBar;
	
	/**
	 * Reloads the preferences first, so the form shows the latest saved values rather than
	 * whatever the singleton held earlier.
	 */
	private void populateFields(){

		AppPreferences.getInstance().load(this);
		
		nameField.setText(AppPreferences.getInstance().name);
		cityField.setText(AppPreferences.getInstance().city);
		webUrlField.setText(AppPreferences.getInstance().webUrl);
		phoneField.setText(AppPreferences.getInstance().phoneNumber);
		aboutField.setText(AppPreferences.getInstance().about);
		
		// A null key listener stops the keyboard from editing the city, so it stays as stored.
		cityField.setKeyListener(null);
		
		// Picasso shows the default profile drawable while loading and on failure, and crops the
		// picture to a circle.
		Picasso.with(this)
		.load(AppPreferences.getInstance().profileImage)
		.placeholder(R.drawable.default_profile)
		.error(R.drawable.default_profile)
		.transform(new CircleTransform())
		.into(profileImage);
	}
	
	protected void submitProfile(){
		// The bar is made visible before the network check, so the offline branch below has to
		// hide it again.
		progressBar.setVisibility(View.VISIBLE);
		RequestQueue queue= CacheManager.getInstance(this).getRequestQueue();
		// Both listeners are given this activity, so they can act on the screen when the POST
		// returns.
		EditProfileRequest profileRequest = new EditProfileRequest(this,Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/updateContributorProfile",
				new EditProfileResponseListener(this),new EditProfileErrorListener(this));
		if(UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext())){
			queue.add(profileRequest);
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
		setContentView(R.layout.activity_edit_profile);
		profileImage=(ImageView)findViewById(R.id.image);
		phoneField=(EditText)findViewById(R.id.phoneNumber);
		aboutField=(EditText)findViewById(R.id.about);
		webUrlField=(EditText)findViewById(R.id.webURL);
		nameField=(EditText)findViewById(R.id.name);
		cityField=(EditText)findViewById(R.id.city);
		updateButton=(Button)findViewById(R.id.updateProfile);
		AppPreferences.getInstance().load(this);
		// The website field is made visible only for enterprise accounts; otherwise it keeps
		// whatever visibility the layout gives it.
		if(AppPreferences.getInstance().enterprise){
			webUrlField.setVisibility(View.VISIBLE);
		}
		
		nameField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
		phoneField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
		aboutField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
		webUrlField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
		cityField.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
		updateButton.setTypeface(TypefaceCache.loadOtf(this,"HelveticaNeueCE-Light"));
		// Bound before populateFields and the click listener, because submitProfile uses it
		// straight away.
		progressBar=(ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndeterminate);
			
		populateFields();
		
		updateButton.setOnClickListener(new EditProfileClickListener(this));
	}
	
}
