/*
 * Filters the NGO list as the user types. Each text change goes to the adapter's filter, and the
 * other two watcher callbacks do nothing.
 */
package com.evvorix.givenet.listing;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Narrows the NGO list to the names that hold the search text, through the adapter's filter.
 */
class NgoSearchWatcher implements TextWatcher {
	final NgoListFragment fragment;

	NgoSearchWatcher(NgoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The adapter may not be set yet when typing starts, so any change made before then is not
		// filtered.
		if (fragment.adapter != null) {
			fragment.adapter.getFilter().filter(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
