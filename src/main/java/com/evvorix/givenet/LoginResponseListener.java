/*
 * Completes contributor registration. On errorCode 0 it loads the preference singleton, overwrites
 * it with the server's contributor id and the values still in the login form, marks the user
 * logged in, saves, and replaces the login screen with Wall. Other codes leave the form as it is.
 * The progress bar is hidden last in every case.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.evvorix.givenet.common.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<String> {
    final Login login;

    LoginResponseListener(Login login) {
        this.login = login;
    }

    @Override
    public void onResponse(String response) {
        try {
            this.login.dismissProgress();
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("errorCode") && jsonObject.getInt("errorCode") == 0) {
                this.login.dismissProgress();
                AppPreferences.getInstance().load(this.login);
                // SplashRunnable later checks this id: a non-empty value sends a logged-in user to
                // Wall instead of NGOWall.
                AppPreferences.getInstance().contributorId = jsonObject.getString("responseObject");
                AppPreferences.getInstance().name = this.login.nameField.getText().toString();
                AppPreferences.getInstance().email = this.login.accountName;
                AppPreferences.getInstance().profileImage = this.login.profileImageUrl;
                // The city is saved as the spinner's display name. city_id comes from the cityId
                // that LoginRequest set while building its parameters, so that getParams call must
                // have run first.
                AppPreferences.getInstance().city = this.login.citySpinner.getSelectedItem().toString();
                if(this.login.enterpriseCheckBox.isChecked()) {
                    AppPreferences.getInstance().enterprise = true;
                }
                else {
                    AppPreferences.getInstance().enterprise = false;
                }

                AppPreferences.getInstance().city_id = this.login.cityId;
                AppPreferences.getInstance().phoneNumber = this.login.phoneField.getText().toString();
                AppPreferences.getInstance().webUrl = this.login.webUrlField.getText().toString();
                AppPreferences.getInstance().about = this.login.aboutField.getText().toString();
                AppPreferences.getInstance().loggedIn = true;
                AppPreferences.getInstance().save(this.login);
                Intent intent = new Intent(this.login, Wall.class);
                this.login.startActivity(intent);
                this.login.finish();
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        if(this.login.progressBar != null && this.login.progressBar.isShown()) {
            this.login.progressBar.setVisibility(View.GONE);
        }
    }
}
