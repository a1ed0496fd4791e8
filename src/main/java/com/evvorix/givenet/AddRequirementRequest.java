/*
 * Supplies the form fields for a Volley string request that submits a requirement from the
 * AddRequirement screen. The fields are title, description, the selected type and category, the
 * start and end dates, and the stored ngoId. Preferences are reloaded first so ngoId reflects what
 * is currently stored.
 */
package com.evvorix.givenet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evvorix.givenet.common.AppPreferences;

import java.util.HashMap;
import java.util.Map;

class AddRequirementRequest extends StringRequest {
    final AddRequirement requirement;
    AddRequirementRequest(AddRequirement addRequirement, int method, String url,
                                 Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        requirement = addRequirement;
    }

    @Override
    protected Map getParams() {
        Map map = new HashMap();
        AppPreferences.getInstance().load(requirement);
        map.put("title",requirement.titleInput.getText().toString());
        map.put("description",requirement.descriptionInput.getText().toString());
        map.put("ngoId", AppPreferences.getInstance().ngoId);
        // Each spinner's selection is converted with toString, so the item's display text is what
        // gets sent.
        map.put("type", requirement.requirementTypeSpinner.getSelectedItem().toString());
        map.put("category", requirement.categorySpinner.getSelectedItem().toString());
        map.put("startDate", requirement.startDateInput.getText().toString());
        map.put("endDate", requirement.endDateInput.getText().toString());
        return map;
    }
}
