/*
 * Builds the registration form parameters from the Login screen when Volley sends the request.
 * They are the text fields, the account name, the profile image URL, the selected city and an
 * enterprise flag sent as the text "true" or "false".
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class LoginRequest extends StringRequest {
    final Login login;

    LoginRequest(Login login, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.login = login;
    }

    @Override
    protected Map getParams() {
        HashMap params = new HashMap();
        AppPreferences.getInstance().load(this.login);
        params.put("name", this.login.nameField.getText().toString());
        params.put("emailId", this.login.accountName);
        params.put("about", this.login.aboutField.getText().toString());
        params.put("webURL", this.login.webUrlField.getText().toString());
        params.put("profileImageURL", this.login.profileImageUrl);
        params.put("contactNumber", this.login.phoneField.getText().toString());

        try {
            // The spinner's first entry is the "Select your city" prompt, so positions are shifted by one
            params.put("city", this.login.cityList.getJSONObject(this.login.citySpinner.getSelectedItemPosition() - 1).getString("cityName"));
            // Also keeps the city id on Login for LoginResponseListener to save. Spinner position
            // 2, for example, reads cityList entry 1 for both the name and the id.
            this.login.cityId = this.login.cityList.getJSONObject(this.login.citySpinner.getSelectedItemPosition() - 1).getString("cityId");
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        if(this.login.enterpriseCheckBox.isChecked()) {
            params.put("isEnterprise", "true");
        }
        else {
            params.put("isEnterprise", "false");
        }

        return params;
    }
}
