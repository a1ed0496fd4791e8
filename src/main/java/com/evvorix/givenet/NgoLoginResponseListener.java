/*
 * Completes an NGO login. On errorCode 0 it copies the NGO profile from responseObject into the
 * preference singleton, keeps the typed username and password, marks the user logged in, saves,
 * and replaces the login screen with NGOWall. Any other code shows the server's errorMessage, or a
 * default text when that key is absent. The progress bar is hidden last in every case.
 */
package com.evvorix.givenet;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NgoLoginResponseListener implements Response.Listener<String> {
    final NGOLogin ngoLogin;

    NgoLoginResponseListener(NGOLogin ngoLogin) {
        this.ngoLogin = ngoLogin;
    }

    @Override
    public void onResponse(String response) {
        try {
            this.ngoLogin.dismissProgress();
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.has("errorCode") && jsonObject.getInt("errorCode") == 0) {
                // Each getString below throws if its key is missing. A reply lacking any profile
                // field therefore jumps to the catch before save is reached, so nothing is
                // persisted and the login screen stays.
                AppPreferences.getInstance().load(this.ngoLogin);
                AppPreferences.getInstance().ngoId = jsonObject.getJSONObject("responseObject").getString("ngoId");
                AppPreferences.getInstance().name = jsonObject.getJSONObject("responseObject").getString("name");
                AppPreferences.getInstance().email = jsonObject.getJSONObject("responseObject").getString("emailId");
                AppPreferences.getInstance().webUrl = jsonObject.getJSONObject("responseObject").getString("webURL");
                AppPreferences.getInstance().profileImage = jsonObject.getJSONObject("responseObject").getString("profileImageURL");
                AppPreferences.getInstance().about = jsonObject.getJSONObject("responseObject").getString("about");
                AppPreferences.getInstance().address = jsonObject.getJSONObject("responseObject").getString("address");
                AppPreferences.getInstance().phoneNumber = jsonObject.getJSONObject("responseObject").getString("contactNumber");
                AppPreferences.getInstance().loggedIn = true;
                AppPreferences.getInstance().city = jsonObject.getJSONObject("responseObject").getString("city");
                AppPreferences.getInstance().userName = this.ngoLogin.usernameField.getText().toString();
                AppPreferences.getInstance().password = this.ngoLogin.passwordField.getText().toString();
                AppPreferences.getInstance().save(this.ngoLogin);
                Intent intent = new Intent(this.ngoLogin, NGOWall.class);
                this.ngoLogin.startActivity(intent);
                this.ngoLogin.finish();
            }
            else {
                // optString returns the fallback text only when errorMessage is absent from the
                // reply.
                UiUtils.showToast(this.ngoLogin, jsonObject.optString("errorMessage", "Login failed!"));
            }
        }
        catch(JSONException e1) {
            e1.printStackTrace();
        }

        if(this.ngoLogin.progressBar != null && this.ngoLogin.progressBar.isShown()) {
            this.ngoLogin.progressBar.setVisibility(View.GONE);
        }
    }
}
