/*
 * Fills the ViewProfile screen from a profile reply. When errorCode is 0, the name and profile
 * picture are set from responseObject. Each optional field (about, address, web URL, contact
 * number, email) is either filled in or hidden when blank. Web, phone and email text is turned
 * into tappable links with Linkify. The progress bar is removed at the end, whatever the outcome.
 */
package com.evvorix.givenet;

import android.text.util.Linkify;
import android.view.View;

import com.android.volley.Response.Listener;
import com.evvorix.givenet.common.CircleTransform;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileResponseListener implements Listener<String> {
    final ViewProfile profile;

    ProfileResponseListener(ViewProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("errorCode")) {
                int errorCode = json.getInt("errorCode");

                if (errorCode == 0) {

                    // Fields are read one at a time with getString, which throws on a missing key.
                    // The catch then skips every later field. For example, a reply with no "about"
                    // key still sets the name and picture but leaves the address, web, phone and
                    // email views untouched.
                    profile.nameView.setText(json.getJSONObject("responseObject").getString("name"));
                    // Picasso loads the URL into iconImage asynchronously. It shows
                    // default_profile while loading and on failure, and applies CircleTransform to
                    // the image.
                    Picasso.with(profile)
                            .load(json.getJSONObject("responseObject").getString("profileImageURL"))
                            .placeholder(R.drawable.default_profile)
                            .error(R.drawable.default_profile)
                            .transform(new CircleTransform())
                            .into(profile.iconImage);

                    // trim() makes text made only of whitespace count as blank, so such a field is
                    // hidden rather than shown as an empty line.
                    if (json.getJSONObject("responseObject").getString("about").trim().equals("")) {
                        profile.aboutView.setVisibility(View.GONE);
                    } else {
                        profile.aboutView.setText(json.getJSONObject("responseObject").getString("about"));
                    }

                    // The address check also accepts the text "null", which getString returns for
                    // a JSON null, so an address sent as null is hidden too.
                    if (json.getJSONObject("responseObject").getString("address").equals("null") || json.getJSONObject("responseObject").getString("address").trim().equals("")) {
                        profile.addressView.setVisibility(View.GONE);
                    } else {
                        profile.addressView.setText(json.getJSONObject("responseObject").getString("address"));
                    }

                    if (json.getJSONObject("responseObject").getString("webURL").trim().equals("")) {
                        profile.webUrlView.setVisibility(View.GONE);
                    } else {
                        profile.webUrlView.setText(json.getJSONObject("responseObject").getString("webURL"));
                        Linkify.addLinks(profile.webUrlView, Linkify.WEB_URLS);
                    }

                    if (json.getJSONObject("responseObject").getString("contactNumber").trim().equals("")) {
                        profile.contactNumberView.setVisibility(View.GONE);
                    } else {
                        profile.contactNumberView.setText(json.getJSONObject("responseObject").getString("contactNumber"));
                        Linkify.addLinks(profile.contactNumberView, Linkify.PHONE_NUMBERS);
                    }

                    if (json.getJSONObject("responseObject").getString("emailId").trim().equals("")) {
                        profile.emailView.setVisibility(View.GONE);
                    } else {
                        profile.emailView.setText(json.getJSONObject("responseObject").getString("emailId"));
                        Linkify.addLinks(profile.emailView, Linkify.EMAIL_ADDRESSES);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This runs after the catch, so the progress bar is cleared after a parse error or a
        // nonzero errorCode as well.
        if (profile.progressBar != null && profile.progressBar.isShown()) {
            profile.progressBar.setVisibility(View.GONE);
        }

    }
}
