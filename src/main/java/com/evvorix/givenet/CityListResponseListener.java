/*
 * Fills the login screen's city spinner from the server's city-list reply. On errorCode "0" it
 * stores the raw responseObject array on Login, builds a name array with a prompt at index 0, and
 * binds that array to the spinner. Any other code shows the server's errorMessage instead.
 */
package com.evvorix.givenet;

import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.evvorix.givenet.common.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CityListResponseListener implements Response.Listener<String> {
    final Login login;

    CityListResponseListener(Login login) {
        this.login = login;
    }

    @Override
    public void onResponse(String response) {
        this.login.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            System.out.println(jsonObject.toString());
            if(jsonObject.has("errorCode") && jsonObject.getString("errorCode").equals("0")) {
                this.login.cityList = jsonObject.getJSONArray("responseObject");
                // One extra slot holds the prompt, so names are offset by one: three cities give a
                // length-4 array, with cityList entry 0 at cityNames[1]. LoginRequest undoes this
                // by subtracting one from the spinner position.
                this.login.cityNames = new String[this.login.cityList.length() + 1];
                this.login.cityNames[0] = "Select your city";

                for(int i = 1; i < this.login.cityNames.length; ++i) {
                    this.login.cityNames[i] = this.login.cityList.getJSONObject(i - 1).getString("cityName");
                }

                ArrayAdapter cityAdapter = new ArrayAdapter(this.login, android.R.layout.simple_spinner_dropdown_item, this.login.cityNames);
                cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.login.citySpinner.setAdapter(cityAdapter);
                return;
            }

            UiUtils.showToast(this.login, jsonObject.getString("errorMessage"));
        }
        catch(JSONException e1) {
            e1.printStackTrace();
        }
    }
}
