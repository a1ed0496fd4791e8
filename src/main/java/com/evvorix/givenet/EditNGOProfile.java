/*
 * Shows the stored profile for editing and posts changes to a server. onCreate looks up the views,
 * shows the website field only for enterprise profiles, sets the typefaces and fills the inputs
 * from AppPreferences. It then hands the update button to EditNGOProfileClickListener.
 * submitProfileUpdate shows the spinner and queues a request on the shared Volley queue; the
 * request and its listeners are built with this activity.
 */
package com.evvorix.givenet;

import com.squareup.picasso.Picasso;
import com.android.volley.RequestQueue;
import com.android.volley.Request.Method;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;
import com.evvorix.givenet.common.CircleTransform;
import com.evvorix.givenet.common.TypefaceCache;
import com.evvorix.givenet.common.UiUtils;

public class EditNGOProfile extends Activity
{
  EditText aboutInput;
  EditText addressInput;
  EditText emailInput;
  EditText nameInput;
  EditText phoneInput;
  private ImageView profileImage;
  EditText websiteInput;
  ProgressBarCircularIndeterminate progressBar;
  private Button updateButton;

  /**
   * Reloads the preferences before reading them, so the fields show the latest stored values.
   * Picasso shows the default image both while loading and on error, and crops the result to a
   * circle.
   */
  private void populateFields()
  {
    AppPreferences.getInstance().load(this);
    this.nameInput.setText(AppPreferences.getInstance().name);
    this.addressInput.setText(AppPreferences.getInstance().address);
    this.websiteInput.setText(AppPreferences.getInstance().webUrl);
    this.emailInput.setText(AppPreferences.getInstance().email);
    this.phoneInput.setText(AppPreferences.getInstance().phoneNumber);
    this.aboutInput.setText(AppPreferences.getInstance().about);
    Picasso.with(this).load(AppPreferences.getInstance().profileImage).placeholder(R.drawable.default_profile).error(R.drawable.default_profile).transform(new CircleTransform()).into(this.profileImage);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_ngo_profile);
    this.profileImage = ((ImageView)findViewById(R.id.image));
    this.phoneInput = ((EditText)findViewById(R.id.phoneNumber));
    this.aboutInput = ((EditText)findViewById(R.id.about));
    this.websiteInput = ((EditText)findViewById(R.id.webURL));
    this.nameInput = ((EditText)findViewById(R.id.name));
    this.addressInput = ((EditText)findViewById(R.id.ngoAddress));
    this.emailInput = ((EditText)findViewById(R.id.ngoEmail));
    this.updateButton = ((Button)findViewById(R.id.updateProfile));
    // The enterprise flag is read right after loading; when it is false, the website field keeps
    // its layout visibility.
    AppPreferences.getInstance().load(this);
    if (AppPreferences.getInstance().enterprise)
      this.websiteInput.setVisibility(View.VISIBLE);
    this.nameInput.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    this.phoneInput.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    this.aboutInput.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    this.websiteInput.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    this.addressInput.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    this.emailInput.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    this.updateButton.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    // The progress bar is found before the listener is attached, so a click can already use it.
    this.progressBar = ((ProgressBarCircularIndeterminate)findViewById(R.id.progressBarCircularIndeterminate));
    populateFields();
    // The listener receives this activity and can reach submitProfileUpdate, which is protected
    // and so visible within the package.
    this.updateButton.setOnClickListener(new EditNGOProfileClickListener(this));
  }

  protected void submitProfileUpdate()
  {
    this.progressBar.setVisibility(View.VISIBLE);
    RequestQueue queue = CacheManager.getInstance(this).getRequestQueue();
    EditNGOProfileRequest request = new EditNGOProfileRequest(this, Method.POST, "http://203.0.113.10:8080/GiveNet/rest/service/updateNGOProfile", new EditNGOProfileResponseListener(this), new EditNGOProfileErrorListener(this));
    // When offline, the request that was already built is dropped, and the spinner shown above is
    // hidden again before the toast.
    if (UiUtils.isNetworkAvailable(GiveNetApplication.getAppContext()))
    {
      queue.add(request);
      return;
    }
    if ((this.progressBar != null) && (this.progressBar.isShown()))
      this.progressBar.setVisibility(View.GONE);
    UiUtils.showToast(GiveNetApplication.getAppContext(), "Please connect to internet");
  }
}
