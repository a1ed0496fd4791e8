/*
 * On a failed city-list request, closes the login screen's progress display and shows a
 * connection-failure toast; the city spinner keeps whatever adapter it already had.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvorix.givenet.common.UiUtils;

class CityListErrorListener implements Response.ErrorListener {
    final Login login;

    CityListErrorListener(Login login) {
        this.login = login;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.login.dismissProgress();
        UiUtils.showToast(this.login, "Could not connect to server");
    }
}
